package nx.persistence.validationmessages.v01;

import nx.persistence.validationmessages.ValidationMessage;

/**
 * Message for a statement that can be run.
 */
public class Possible implements ValidationMessage {

	private static final long serialVersionUID = 1L;

	@Override
	public String toString() {
		return "possible";
	}

}
