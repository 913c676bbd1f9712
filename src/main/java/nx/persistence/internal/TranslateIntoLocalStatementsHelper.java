/*
 * Rewrites a network statement into a matching local statement built with ForNetwork, and hands it
 * to a callback instead of returning it. The public entry point unwraps managed modifying
 * statements to their inner statement and rejects managed retrieving ones. It then dispatches by
 * statement type to one translator per kind. Each translator reads the statement's operands,
 * normalises them through assertNode or assertUndecorated, and passes the rebuilt statement to
 * onTranslated once. Unsupported types throw instead of calling the callback.
 */
package nx.persistence.internal;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.core.nodes.v01.Reference;
import nx.core.statements.IsModifiying;
import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.core.statements.v01.LeaveUnchangedStatement;
import nx.core.statements.v01.PutStatement;
import nx.core.statements.v01.RemoveStatement;
import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.NxPersistenceExt.TranslateLocalStatementCallback;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.statements.v01.ManagedRetrievingStatement;

public class TranslateIntoLocalStatementsHelper {

	public static <GPResult> void translateIntoLocalStatement(AbstractNetworkStatement<?, ?> statement,
			Network inNetwork, TranslateLocalStatementCallback callback) {

		// Managed modifying statements are unwrapped first, so only the type of the wrapped
		// statement decides the translation below.
		if (statement instanceof ManagedModifiyingStatement<?>) {
			translateIntoLocalStatement((ManagedModifiyingStatement<IsModifiying<?>>) statement,
					inNetwork, callback);
			return;
		} else if (statement instanceof ManagedRetrievingStatement<?, ?>) {
			// todo support retrieving statements that retrieve entire subgraphs!!!
			throw new RuntimeException(
					"Translation of statement [" + statement + "] not supported yet.");
		} else {
			// Anything that is neither managed kind is treated as a plain statement; an unknown
			// plain type ends in IllegalArgumentException.
			translateUnmanagedStatement(statement, inNetwork, callback);
			return;
		}

	}

	private static <GPResult> void translateIntoLocalStatement(
			ManagedModifiyingStatement<IsModifiying<?>> statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {

		IsModifiying<?> unmanagedStatement = statement.getStatement();

		translateUnmanagedStatement(unmanagedStatement, inNetwork, callback);
	}

	private static void translateUnmanagedStatement(AbstractNetworkStatement<?, ?> unmanagedStatement, Network inNetwork,
			TranslateLocalStatementCallback callback) {

		// The instanceof chain is tried top to bottom and the first match wins.
		if (unmanagedStatement instanceof InsertStatement) {
			translateInsertStatement((InsertStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else if (unmanagedStatement instanceof AppendStatement) {
			translateAppendStatement((AppendStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else if (unmanagedStatement instanceof PutStatement) {
			translatePutStatement((PutStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else if (unmanagedStatement instanceof ReplaceStatement) {
			translateReplaceStatement((ReplaceStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else if (unmanagedStatement instanceof RemoveStatement) {
			translateRemoveStatement((RemoveStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else if (unmanagedStatement instanceof LeaveUnchangedStatement) {
			translateLeaveUnchangedStatement((LeaveUnchangedStatement) unmanagedStatement, inNetwork, callback);
			return;
		} else {
			throw new IllegalArgumentException(
					"Statement [" + unmanagedStatement + "] cannot be translated into a local statement.");
		}
	}

	private static void translateLeaveUnchangedStatement(
			LeaveUnchangedStatement unmanagedStatement, Network inNetwork,
			TranslateLocalStatementCallback callback) {

		// There are no operands to normalise; a fresh leave-unchanged statement stands in for the
		// original.
		callback.onTranslated(ForNetwork.leaveUnchanged());
	}

	private static void translateInsertStatement(InsertStatement statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {
		Object whichNode = statement.getWhichNode();
		Object toNode = statement.getToNode();
		Integer atIndex = statement.getAtIndex();

		// Both endpoints go through assertNode, so an Addressable operand is swapped for the node
		// the target network holds under it; the index passes through unchanged, including null.
		whichNode = assertNode(whichNode, inNetwork);
		toNode = assertNode(toNode, inNetwork);

		callback.onTranslated(ForNetwork.insert().node(whichNode).to(toNode).atIndex(atIndex));
	}

	private static void translateAppendStatement(AppendStatement statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {
		Object whichNode = statement.getWhichNode();
		Object toNode = statement.getToNode();

		whichNode = assertNode(whichNode, inNetwork);
		toNode = assertNode(toNode, inNetwork);

		callback.onTranslated(ForNetwork.append().node(whichNode).to(toNode));
	}

	private static void translatePutStatement(PutStatement statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {
		Object node = statement.getNode();

		node = assertNode(node, inNetwork);

		callback.onTranslated(ForNetwork.put().node(node));
	}

	private static void translateReplaceStatement(ReplaceStatement statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {
		Object toReplace = statement.getToReplace();
		Object replaceWith = statement.getReplaceWith();

		// Unlike insert, append and put, replace only strips temporary decorators and never looks
		// operands up in the network.
		toReplace = assertUndecorated(toReplace);
		replaceWith = assertUndecorated(replaceWith);

		callback.onTranslated(ForNetwork.replace().theNode(toReplace).withNode(replaceWith));
	}

	private static void translateRemoveStatement(RemoveStatement statement, Network inNetwork,
			TranslateLocalStatementCallback callback) {
		Addressable fromNode = statement.getFromNode();
		Addressable whichNode = statement.getWhichNode();

		// The removed node is passed as given, while the parent is turned into a reference built
		// from it, so the local statement names the parent by address.
		callback.onTranslated(ForNetwork.remove().node(whichNode).fromNode(Nx.reference(fromNode)));
	}

	private static final Object assertUndecorated(Object node) {
		// Only one layer is removed; a decorator wrapping another decorator yields the inner
		// decorator.
		if (node instanceof TemporaryAddressableDecorator) {
			return ((TemporaryAddressableDecorator)node).getNode();
		} else {
			return node;
		}
	}
	
	private static final Object assertNode(Object node, Network inNetwork) {
		// Reference is tested before Addressable, so any Reference, even one that is also
		// Addressable, skips the network lookup and falls through to decorator unwrapping.
		if (node instanceof Reference<?>) {

		} else if (node instanceof Addressable) {
			// The looked-up node is returned directly, without decorator unwrapping.
			return Nx.get().node(node).in(inNetwork);
		}

		return assertUndecorated(node);
	}

}
