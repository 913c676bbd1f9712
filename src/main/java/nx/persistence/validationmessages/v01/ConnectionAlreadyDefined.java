/*
 * Builds the human-readable reason text given when an insert or append would add a connection the
 * network already holds. asMessage unwraps the managed statement and picks the branch matching the
 * wrapped insert or append. It then formats the to-node, the which-node and, for inserts, the
 * requested position into the message.
 */
package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.AppendStatement;
import nx.core.statements.v01.InsertStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

public class ConnectionAlreadyDefined implements Impossible {

    private static final long serialVersionUID = 1L;

    @Override
    public String asMessage(AddressableStatement<?> _forStatement) {
        // These type checks are assertions, so they run only with -ea; without them a non-managed
        // argument fails at the cast below with ClassCastException.
        assert _forStatement instanceof ManagedModifiyingStatement;

        ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

        assert forStatement.getStatement() instanceof InsertStatement
                || forStatement.getStatement() instanceof AppendStatement : "Invalid statement type for generating message: ["
                + forStatement + "]";

        if (forStatement.getStatement() instanceof InsertStatement) {

            InsertStatement insertStatement = (InsertStatement) forStatement.getStatement();

            return "Connection between nodes ["
                    + insertStatement.getToNode() + " -> "
                    + insertStatement.getWhichNode()
                    + "] is already defined in network. Cannot insert node at position ["
                    + insertStatement.getAtIndex() + "]";

        } else if (forStatement.getStatement() instanceof AppendStatement) {

            AppendStatement appendStatement = (AppendStatement) forStatement
                    .getStatement();

            return "Connection between nodes ["
                    + appendStatement.getToNode() + " -> "
                    + appendStatement.getWhichNode()
                    + "] is already defined in network. Cannot append node.";

        } else {
            // Reachable only when assertions are disabled and the wrapped statement is neither an
            // insert nor an append, so callers get an exception rather than a null message.
            throw new IllegalStateException(
                    "Invalid statement type for generating message: ["
                            + forStatement + "]");
        }
    }

    @Override
    public String toString() {
        // Returns a fixed lowercase key, not the text produced by asMessage.
        return "nodewithaddressalreadydefined";
    }
}
