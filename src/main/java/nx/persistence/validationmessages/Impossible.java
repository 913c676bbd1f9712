package nx.persistence.validationmessages;

import nx.persistence.AddressableStatement;

/**
 * A reason why a statement cannot be run, told as a sentence about that statement.
 */
public interface Impossible extends ValidationMessage {

	public String asMessage(AddressableStatement<?> forStatement);

}
