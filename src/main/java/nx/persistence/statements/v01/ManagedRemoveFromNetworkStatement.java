/*
 * Managed wrapper for a RemoveNodeFromNetworkStatement, the inverse of ManagedPutStatement. The
 * node is both the hook and the single modified node, no new nodes are listed, and isPossible
 * requires the node to be defined. defineDo removes it from the network as a node without parent,
 * and defineUndo puts it back.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.NxExt;
import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.core.utils.NxUtils;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedRemoveFromNetworkStatement extends ManagedModifiyingStatement<RemoveNodeFromNetworkStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public Addressable getHook() {
		return (Addressable) this.getStatement().getNode();
	}

	@Override
	public List<Addressable> getModifiedNodeIds() {
		// The cast throws ClassCastException if the node is not Addressable, as in getHook.
		return Arrays.asList((Addressable) this.getStatement().getNode());
	}

	@Override
	public List<Object> getNewNodes() {
		return NxUtils.emptyNodeList();
	}

	public ManagedRemoveFromNetworkStatement(final RemoveNodeFromNetworkStatement statement) {
		super(statement);
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		// Existence is the only condition checked.
		if (!inNetwork.processStatement(ForNetwork.check().ifNode(this.getStatement().getNode()).isDefined()))
			return ValidationMessages.nodeNotDefined();
		else
			return ValidationMessages.possible();

	}

	@Override
	public ModifyingStatement defineDo(final RemoveNodeFromNetworkStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getNode()));
		return ForManagedNetwork.remove()
				.nodeWithoutParent(NxExt.asAddressable(statement.getNode()))
				.fromNetwork();
	}

	@Override
	public ModifyingStatement defineUndo(final RemoveNodeFromNetworkStatement forStatement) {
		// Same precondition as defineDo, since the put needs an Addressable.
		Preconditions.checkArgument(NxExt.isAddressable(forStatement.getNode()));
		return ForManagedNetwork.put()
				.node(NxExt.asAddressable(forStatement.getNode()));
	}

	@Deprecated
	private ManagedRemoveFromNetworkStatement() {
		// Ctor for serialization
	}

}
