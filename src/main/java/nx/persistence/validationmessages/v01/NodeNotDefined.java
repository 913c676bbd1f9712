/*
 * Produces the rejection text for removing a node the network does not contain: asMessage unwraps
 * the managed statement, casts its wrapped statement to a remove statement and places that node in
 * the message.
 */
package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.RemoveNodeFromNetworkStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

public class NodeNotDefined implements Impossible {

    private static final long serialVersionUID = 1L;

    @Override
    public String asMessage(AddressableStatement<?> _forStatement) {
        // The type checks here and below are assertions, active only with -ea; otherwise a wrong
        // type surfaces as ClassCastException at the casts.
        assert _forStatement instanceof ManagedModifiyingStatement;

        ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

        assert forStatement.getStatement() instanceof RemoveNodeFromNetworkStatement: "Invalid statement type for generating message: ["
                + forStatement + "]";

        RemoveNodeFromNetworkStatement removeStatement = (RemoveNodeFromNetworkStatement) forStatement.getStatement();

        return "Node to be removed [" + removeStatement.getNode() + "] is not defined in network. Node cannot be removed from network.";
    }
}
