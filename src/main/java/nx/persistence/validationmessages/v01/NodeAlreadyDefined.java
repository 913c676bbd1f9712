/*
 * Produces the rejection text for a put statement whose node already exists in the network:
 * asMessage unwraps the managed statement, casts the wrapped statement to a put and embeds its
 * node in the message.
 */
package nx.persistence.validationmessages.v01;

import nx.core.statements.v01.PutStatement;
import nx.persistence.AddressableStatement;
import nx.persistence.statements.v01.ManagedModifiyingStatement;
import nx.persistence.validationmessages.Impossible;

public class NodeAlreadyDefined implements Impossible {

  private static final long serialVersionUID = 1L;

  @Override
  public String asMessage(AddressableStatement<?> _forStatement) {
    assert _forStatement instanceof ManagedModifiyingStatement;

    ManagedModifiyingStatement<?> forStatement = (ManagedModifiyingStatement<?>) _forStatement;

    assert forStatement.getStatement() instanceof PutStatement : "Invalid statement type for generating message: [" +
      forStatement + "]";

    // With assertions disabled, any other wrapped statement type fails here with
    // ClassCastException instead of at the assert above.
    PutStatement putStatement = (PutStatement) forStatement.getStatement();

    return "Node [" + putStatement.getNode() + "] is already defined in network. Node cannot be put into network.";
  }

}
