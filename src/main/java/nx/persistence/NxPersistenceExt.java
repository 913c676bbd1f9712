package nx.persistence;

import java.util.List;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.Nx;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Tells, for a statement, which node ids it needs, modifies and brings in; statements that are
 * not managed add none.
 */
public class NxPersistenceExt {

	/**
	 * Handed each local statement that a statement translates into.
	 */
	public interface TranslateLocalStatementCallback {
		public void onTranslated(AbstractNetworkStatement<?, ?> statement);
	}

	/**
	 * The hook's URI, then the URIs of the nodes a modifying statement modifies.
	 */
	public static void addRequiredNodeIds(final List<String> ids, final AbstractNetworkStatement<?, ?> statement,
			final Network network) {
		if (statement instanceof AddressableStatement<?>) {
			ids.add(((AddressableStatement<?>) statement).getHook().getURI());
		}
		addModifiedNodeIds(ids, statement, network);
	}

	public static void addModifiedNodeIds(final List<String> ids, final AbstractNetworkStatement<?, ?> statement,
			final Network network) {
		if (statement instanceof ModifyingStatement) {
			for (final Addressable node : ((ModifyingStatement) statement).getModifiedNodeIds()) {
				ids.add(node.getURI());
			}
		}
	}

	/**
	 * Run after the statement, so that a plain value already has the URI the network gave it.
	 */
	public static void addNewNodeIds(final List<String> ids, final AbstractNetworkStatement<?, ?> statement,
			final Network network) {
		if (statement instanceof ModifyingStatement) {
			for (final Object node : ((ModifyingStatement) statement).getNewNodes()) {
				ids.add(Nx.get().uriOf(node).in(network));
			}
		}
	}

	public static UndoableVersion asVersion(final ModifyingStatement doStatement,
			final ModifyingStatement undoStatement) {
		return new UndoableVersion(doStatement, undoStatement);
	}

}
