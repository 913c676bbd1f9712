/*
 * Adapts an AppendStatement to the managed, undoable statement model. The target node (toNode) is
 * both the hook and the only modified node, and the appended node is listed as new. isPossible
 * checks that the target exists and, when the appended node is addressable, that the link is not
 * already there. defineDo and defineUndo supply the append and its inverse remove, which the base
 * class's now() packs into an UndoableVersion.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import mx.gwtutils.MxroGWTUtils;
import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.core.NxExt;
import nx.core.statements.v01.AppendStatement;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedAppendStatement extends ManagedModifiyingStatement<AppendStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<Addressable> getModifiedNodeIds() {

		return MxroGWTUtils.asList((Addressable) this.getStatement().getToNode());
	}

	public ManagedAppendStatement(final AppendStatement statement) {

		super(statement);

	}

	@Override
	public Addressable getHook() {
		return (Addressable) this.getStatement().getToNode();
	}

	@Override
	public List<Object> getNewNodes() {
		// Holds whatever was appended, which may be a non-addressable value; Arrays.asList gives a
		// fixed-size list.
		return Arrays.asList(this.getStatement().getWhichNode());
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {

		if (!Nx.test().ifNode(this.getStatement().getToNode()).isDefined().in(inNetwork))
			return ValidationMessages.nodeToBeAppendedToNotDefined();
		else
			if (this.getStatement().getWhichNode() instanceof Addressable) {
				// Reached only for an addressable child: the check query, wrapped by
				// NxExt.leaveUntranslated, is processed in the given network, and true means the
				// child link already exists.
				if (inNetwork.processStatement(NxExt.leaveUntranslated(ForNetwork.check()
						.ifNode(this.getStatement().getToNode())
						.hasChild(this.getStatement().getWhichNode())))) {
					return ValidationMessages.connectionAlreadyDefined();
				} else
					return ValidationMessages.possible();
			} else
				return ValidationMessages.possible();

	}

	@Override
	@SuppressWarnings("boxing")
	public ModifyingStatement defineDo(final AppendStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getToNode()));

		return ForManagedNetwork.append()
				.node(statement.getWhichNode())
				.to((Addressable) statement.getToNode());
	}

	@Override
	@SuppressWarnings("boxing")
	public ModifyingStatement defineUndo(final AppendStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getToNode()));
		// Undo removes the appended node by address, so appending a non-addressable value fails
		// this precondition and gets no undo.
		Preconditions.checkArgument(NxExt.isAddressable(statement.getWhichNode()));
		return ForManagedNetwork.remove()
				.node(NxExt.asAddressable(statement.getWhichNode()))
				.fromNode((Addressable) statement.getToNode());
	}

	@Deprecated
	public ManagedAppendStatement() {

		// default ctor for serialization
	}

}
