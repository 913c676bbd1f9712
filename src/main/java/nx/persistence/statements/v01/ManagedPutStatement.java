/*
 * Managed wrapper for a PutStatement, which adds a node to the network. The put node is the hook
 * and is listed as new, while no existing node is reported as modified. isPossible refuses a node
 * that is already defined. defineDo is the managed put of the same node, and defineUndo removes it
 * from the network as a node without parent.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.NxExt;
import nx.core.statements.v01.PutStatement;
import nx.core.utils.NxUtils;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedPutStatement extends ManagedModifiyingStatement<PutStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public Addressable getHook() {
		return (Addressable) this.getStatement().getNode();
	}

	@Override
	public List<Addressable> getModifiedNodeIds() {

		return NxUtils.emptyAddressableList();
	}

	@Override
	public List<Object> getNewNodes() {
		return Arrays.asList(this.getStatement().getNode());
	}

	public ManagedPutStatement(final PutStatement statement) {
		super(statement);
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		// The check result is used as a boolean; true means the node is already defined, so the
		// put is refused.
		if (inNetwork.processStatement(ForNetwork.check().ifNode(this.getStatement().getNode()).isDefined())) {
			return ValidationMessages.nodeAlreadyDefined();
		} else {
			return ValidationMessages.possible();
		}
	}

	@SuppressWarnings({"boxing", "unused"})
	@Override
	public ModifyingStatement defineDo(final PutStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getNode()));
		return ForManagedNetwork.put().node((Addressable) statement.getNode());
	}

	@SuppressWarnings("boxing")
	@Override
	public ModifyingStatement defineUndo(final PutStatement forStatement) {
		Preconditions.checkArgument(NxExt.isAddressable(forStatement.getNode()));
		// Mirrors ManagedRemoveFromNetworkStatement.defineDo, just as that class's undo mirrors
		// this defineDo.
		return ForManagedNetwork.remove()
				.nodeWithoutParent((Addressable) forStatement.getNode())
				.fromNetwork();
	}

	@Deprecated
	private ManagedPutStatement() {
		// Ctor for serialization
	}

}
