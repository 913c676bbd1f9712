/*
 * Builds the rejection text for a replace statement whose node to replace is not in the network:
 * asMessage unwraps the managed statement, casts the wrapped statement to a replace and names both
 * the missing node and its intended replacement.
 */
package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.ReplaceStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

public class NodeToBeReplacedNotDefined implements Impossible {

    private static final long serialVersionUID = 1L;

    @Override
    public String asMessage(AddressableStatement<?> _forStatement) {
        assert _forStatement instanceof ManagedModifiyingStatement;

        ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

        assert forStatement.getStatement() instanceof ReplaceStatement: "Invalid statement type for generating message: ["
                + forStatement + "]";

        // If assertions are off, a wrapped statement that is not a replace fails here with
        // ClassCastException.
        ReplaceStatement replaceStatement = (ReplaceStatement) forStatement.getStatement();

        return "Node [" + replaceStatement.getToReplace() + "] cannot be replaced with ["+replaceStatement.getReplaceWith()+"] as it is not defined in network.";
    }
}
