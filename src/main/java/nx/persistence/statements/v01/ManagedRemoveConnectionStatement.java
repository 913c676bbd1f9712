/*
 * Managed wrapper for a RemoveStatement that unlinks one node (whichNode) from another (fromNode).
 * Both ends are reported as modified, nothing is reported as new, and fromNode is the hook.
 * isPossible checks in order that both nodes exist, that the link exists, and, when fromNode is
 * the removed node's primary parent, that the removed node has no children. defineDo repeats the
 * managed remove and defineUndo appends the node back to fromNode.
 */
package nx.persistence.statements.v01;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nx.core.Addressable;
import nx.core.ForNetwork;
import nx.core.Network;
import nx.core.Nx;
import nx.core.NxExt;
import nx.core.statements.v01.RemoveStatement;
import nx.core.utils.NxUtils;
import nx.persistence.ForManagedNetwork;
import nx.persistence.ModifyingStatement;
import nx.persistence.validationmessages.ValidationMessage;
import nx.persistence.validationmessages.ValidationMessages;

public class ManagedRemoveConnectionStatement extends ManagedModifiyingStatement<RemoveStatement> {

	private static final long serialVersionUID = 1L;

	@Override
	public List<Addressable> getModifiedNodeIds() {
		// Fixed-size list with fromNode first, then whichNode.
		return Arrays.asList(this.getStatement().getFromNode(),
				this.getStatement().getWhichNode());
	}

	@Override
	public List<Object> getNewNodes() {
		return NxUtils.emptyNodeList();
	}

	@Override
	public Addressable getHook() {
		return this.getStatement().getFromNode();
	}

	public ManagedRemoveConnectionStatement(final RemoveStatement statement) {
		super(statement);
	}

	@SuppressWarnings("boxing")
	public ManagedRemoveConnectionStatement(final Addressable fromNode, final Addressable whichNode) {
		// Builds the core statement itself: whichNode is passed as given while fromNode is wrapped
		// with Nx.reference; ManagedInsertStatement.defineUndo relies on this constructor.
		super(ForNetwork.remove().node(whichNode).fromNode(Nx.reference(fromNode)));
	}

	@Override
	public ValidationMessage isPossible(final Network inNetwork) {

		// Checks stop at the first failure: missing origin, then missing target, then missing
		// link, before the children check below.
		if (!Nx.test().ifNode(this.getStatement().getFromNode()).isDefined().in(inNetwork))
			return ValidationMessages.originatingNodeNotDefined();
		else
			if (!Nx.test().ifNode(this.getStatement().getWhichNode()).isDefined().in(inNetwork))
				return ValidationMessages.targetNodeNotDefined();
			else
				if (!Nx.test()
						.ifNode(this.getStatement().getFromNode())
						.hasChild(this.getStatement().getWhichNode())
						.in(inNetwork))
					return ValidationMessages.connectionNotDefined();
				else {
					String fromNodeUri = Nx.get().uriOf(this.getStatement().getFromNode()).in(inNetwork);
					String removeNodeUri = Nx.get().uriOf(this.getStatement().getWhichNode()).in(inNetwork);

					// check if node is removed as primary node, that no children exist

					if (NxUtils.getPrimaryParent(removeNodeUri)
							.equals(fromNodeUri)) {

						List<String> childrenOfNodeToBeRemoved = Nx.getChildrenReferences()
								.ofNode(this.getStatement().getWhichNode())
								.in(inNetwork);

						// An empty children list passes; otherwise the list is copied into a new
						// ArrayList for the message.
						if (childrenOfNodeToBeRemoved.size() > 0)
							return ValidationMessages.nodeToBeRemovedHasChildren(new ArrayList<String>(
									childrenOfNodeToBeRemoved));
					}

					return ValidationMessages.possible();
				}
	}

	@SuppressWarnings("boxing")
	@Override
	public ModifyingStatement defineDo(final RemoveStatement statement) {
		// Plain asserts, active only when the JVM runs with assertions enabled; otherwise
		// asAddressable receives the nodes unchecked.
		assert NxExt.isAddressable(statement.getWhichNode());
		assert NxExt.isAddressable(statement.getFromNode());
		return ForManagedNetwork.remove()
				.node(NxExt.asAddressable(statement.getWhichNode()))
				.fromNode(NxExt.asAddressable(statement.getFromNode()));
	}

	@SuppressWarnings("boxing")
	@Override
	public ModifyingStatement defineUndo(final RemoveStatement forStatement) {
		assert NxExt.isAddressable(forStatement.getFromNode());
		assert NxExt.isAddressable(forStatement.getFromNode());

		// Re-appends whichNode as it is, without asAddressable, to fromNode.
		return ForManagedNetwork.append()
				.node(forStatement.getWhichNode())
				.to(NxExt.asAddressable(forStatement.getFromNode()));
	}

	@Override
	public String toString() {
		// Replaces the base "ForManagedNetwork.do(...)" format with the class name plus both ends.
		return new StringBuilder()
				.append("[")
				.append(getClass())
				.append(": Remove <")
				.append(this.getStatement().getWhichNode())
				.append("> from <")
				.append(this.getStatement().getFromNode())
				.append(">]")
				.toString();
	}

	@Deprecated
	public ManagedRemoveConnectionStatement() {
		// Ctor for serialization
	}

}
