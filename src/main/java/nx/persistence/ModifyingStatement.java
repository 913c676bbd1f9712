package nx.persistence;

import java.util.List;

import nx.core.Addressable;
import nx.core.statements.IsModifiying;

/**
 * A managed statement that changes the network; running it returns the do and the undo statement.
 */
public interface ModifyingStatement extends AddressableStatement<UndoableVersion> {

	public IsModifiying<?> getStatement();

	public IsModifiying.Modification getKind();

	/**
	 * The nodes the statement changes or removes.
	 */
	public List<Addressable> getModifiedNodeIds();

	/**
	 * The nodes the statement brings into the network.
	 */
	public List<Object> getNewNodes();

}
