/*
 * Adapts an InsertStatement, which places a node into a target at an index, to the managed model.
 * Validation matches ManagedAppendStatement, including the not-defined message it returns. The
 * redo is a fresh ManagedInsertStatement around a plain insert at the same index, and the undo is
 * a ManagedRemoveConnectionStatement unlinking the inserted node from the target.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.core.NxExt;
import nx.core.statements.v01.InsertStatement;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedInsertStatement extends ManagedModifiyingStatement<InsertStatement> {

	private static final long serialVersionUID = 1L;

	public ManagedInsertStatement(final InsertStatement statement) {
		super(statement);
	}

	@Override
	@SuppressWarnings("boxing")
	public ModifyingStatement defineDo(final InsertStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getToNode()));
		// Built by wrapping a plain ForNetwork insert in a new ManagedInsertStatement, carrying
		// over the index from getAtIndex.
		return new ManagedInsertStatement(ForNetwork.insert()
				.node(statement.getWhichNode())
				.to((Addressable) statement.getToNode())
				.atIndex(statement.getAtIndex()));
	}

	@Override
	public ModifyingStatement defineUndo(final InsertStatement statement) {
		// No precondition here: the cast throws ClassCastException if toNode is not Addressable.
		return new ManagedRemoveConnectionStatement(
				(Addressable) statement.getToNode(),
				NxExt.asAddressable(statement.getWhichNode()));
	}

	@Override
	public Addressable getHook() {
		return (Addressable) this.getStatement().getToNode();
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		if (!Nx.test().ifNode(this.getStatement().getToNode()).isDefined().in(inNetwork))
			return ValidationMessages.nodeToBeAppendedToNotDefined();
		else
			if (this.getStatement().getWhichNode() instanceof Addressable) {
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
	public List<Addressable> getModifiedNodeIds() {
		return Arrays.asList((Addressable) this.getStatement().getToNode());
	}

	@Override
	public List<Object> getNewNodes() {
		return Arrays.asList(this.getStatement().getWhichNode());
	}

	@Deprecated
	private ManagedInsertStatement() {
		// used for serialization
	}
}
