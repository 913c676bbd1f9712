/*
 * Managed wrapper for a ReplaceStatement that swaps the node toReplace for replaceWith. toReplace
 * is the hook and the only modified node, replaceWith is listed as new, and isPossible requires
 * toReplace to be defined. defineDo repeats the managed replace. defineUndo replaces the new node
 * with the old one, so it needs an address for the new node.
 */
package nx.persistence.statements.v01;

import java.util.Arrays;
import java.util.List;

import mx.gwtutils.Preconditions;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.NxExt;
import nx.core.domain.Tree;
import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedReplaceStatement extends ManagedModifiyingStatement<ReplaceStatement> {

	private static final long serialVersionUID = 1L;

	/**
	 * Leaves the wrapped statement null.
	 */
	@Deprecated
	public ManagedReplaceStatement() {
	}

	@Override
	public List<Addressable> getModifiedNodeIds() {
		return Arrays.asList((Addressable) this.getStatement().getToReplace());
	}

	public ManagedReplaceStatement(final ReplaceStatement statement) {
		super(statement);
	}

	public ManagedReplaceStatement(final Addressable nodeToReplace, final Object replaceWith) {
		// replaceWith may be any object; only defineUndo later restricts its type.
		super(ForNetwork.replace().theNode(nodeToReplace).withNode(replaceWith));
	}

	@Override
	public Addressable getHook() {
		return (Addressable) this.getStatement().getToReplace();
	}

	@Override
	public List<Object> getNewNodes() {
		return Arrays.asList(this.getStatement().getReplaceWith());
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {
		if (!inNetwork.processStatement(ForNetwork.check().ifNode(this.getStatement().getToReplace()).isDefined()))
			return ValidationMessages.nodeToBeReplacedNotDefined();
		else
			return ValidationMessages.possible();
	}

	@SuppressWarnings({"boxing", "unused"})
	@Override
	public ModifyingStatement defineDo(final ReplaceStatement statement) {
		Preconditions.checkArgument(NxExt.isAddressable(statement.getToReplace()));
		return ForManagedNetwork.replace()
				.node(NxExt.asAddressable(statement.getToReplace()))
				.with(statement.getReplaceWith());
	}

	@Override
	public ModifyingStatement defineUndo(final ReplaceStatement forStatement) {

		// The node to revert is chosen by the type of replaceWith: an Addressable is used
		// directly, and for a Tree its root node is cast to Addressable, so replacing A with a
		// Tree rooted at B gives the undo "replace B with A". Anything else throws
		// IllegalArgumentException; since now() calls defineUndo after processing, this happens
		// after the replace has already run.
		if (forStatement.getReplaceWith() instanceof Addressable)
			return ForManagedNetwork.replace()
					.node(NxExt.asAddressable(forStatement.getReplaceWith()))
					.with(forStatement.getToReplace());
		else
			if (forStatement.getReplaceWith() instanceof Tree<?>) {
				return ForManagedNetwork
						.replace()
						.node((Addressable) ((Tree<?>) forStatement.getReplaceWith()).getRootNode())
						.with(forStatement.getToReplace());
			} else
				throw new IllegalArgumentException(new StringBuilder()
						.append("Cannot define undo statement for [")
						.append(forStatement)
						.append("]. Replace with must be Addressable or Tree<?>")
						.toString());
	}

}
