package nx.persistence.validationmessages;

import java.io.Serializable;

/**
 * What isPossible tells of a statement: possible, or an {@link Impossible} with its reason.
 */
public interface ValidationMessage extends Serializable {

}
