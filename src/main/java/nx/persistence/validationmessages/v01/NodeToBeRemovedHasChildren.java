package nx.persistence.validationmessages.v01;

import java.util.List;

import nx.core.statements.v01.RemoveStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

/**
 * Message for a removal of a node from its primary parent while the node still has children; the
 * children are kept and named.
 */
public class NodeToBeRemovedHasChildren implements Impossible {

	private static final long serialVersionUID = 1L;

	private final List<String> children;

	public NodeToBeRemovedHasChildren(final List<String> children) {
		this.children = children;
	}

	@Override
	public String asMessage(AddressableStatement<?> _forStatement) {
		assert _forStatement instanceof ManagedModifiyingStatement;

		ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

		assert forStatement.getStatement() instanceof RemoveStatement : "Invalid statement type for generating message: ["
				+ forStatement + "]";

		// With assertions disabled, a statement other than a remove fails here with a
		// ClassCastException.
		RemoveStatement removeStatement = (RemoveStatement) forStatement.getStatement();

		return "Node to be removed [" + removeStatement.getWhichNode() + "] still has children " + this.children
				+ ". Cannot remove it from its primary parent [" + removeStatement.getFromNode() + "].";
	}

}
