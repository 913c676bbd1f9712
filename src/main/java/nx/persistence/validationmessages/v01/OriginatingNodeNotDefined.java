package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.RemoveStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

/**
 * Message for a removal whose originating (parent) node is not in the network.
 */
public class OriginatingNodeNotDefined implements Impossible {

	private static final long serialVersionUID = 1L;

	@Override
	public String asMessage(AddressableStatement<?> _forStatement) {
		assert _forStatement instanceof ManagedModifiyingStatement;

		ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

		assert forStatement.getStatement() instanceof RemoveStatement : "Invalid statement type for generating message: ["
				+ forStatement + "]";

		// With assertions disabled, a statement other than a remove fails here with a
		// ClassCastException.
		RemoveStatement removeStatement = (RemoveStatement) forStatement.getStatement();

		return "Node to remove from [" + removeStatement.getFromNode() + "] is not defined in network. Cannot remove ["
				+ removeStatement.getWhichNode() + "] from it.";
	}

}
