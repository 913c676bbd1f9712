/*
 * Formats the rejection text for an insert or append whose target node is missing from the
 * network. asMessage unwraps the managed statement and branches on whether the wrapped statement
 * is an insert or an append. It reports the missing to-node, the node that could not be added and,
 * for inserts, the requested position.
 */
package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

public class NodeToBeAppendedToNotDefined implements Impossible {

    private static final long serialVersionUID = 1L;

    @Override
    public String asMessage(AddressableStatement<?> _forStatement) {
        assert _forStatement instanceof ManagedModifiyingStatement;

        ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

        assert forStatement.getStatement() instanceof InsertStatement
                || forStatement.getStatement() instanceof AppendStatement : "Invalid statement type for generating message: ["
                + forStatement + "]";

        if (forStatement.getStatement() instanceof InsertStatement) {

            InsertStatement insertStatement = (InsertStatement) forStatement.getStatement();

            // For example, to-node A, which-node B and index 2 give a message naming A as not
            // defined and B as not insertable at position [2].
            return "Node to be inserted to [" + insertStatement.getToNode()
                    + "] is not defined in network. Cannot insert ["
                    + insertStatement.getWhichNode() + "] at position ["
                    + insertStatement.getAtIndex() + "]";

        } else if (forStatement.getStatement() instanceof AppendStatement) {

            AppendStatement appendStatement = (AppendStatement) forStatement
                    .getStatement();

            return "Node to be appended to [" + appendStatement.getToNode()
                    + "] is not defined in network. Cannot append ["
                    + appendStatement.getWhichNode() + "]";
        } else {
            // Reachable only with assertions disabled, when the wrapped statement is neither an
            // insert nor an append.
            throw new IllegalStateException(
                    "Invalid statement type for generating message: ["
                            + forStatement + "]");
        }
    }

}
