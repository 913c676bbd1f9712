/*
 * Creates validation messages. possible() always hands out one shared instance, so callers may
 * test it by identity, while each impossible case gets a new object. Of these factories, only
 * nodeToBeRemovedHasChildren takes an argument.
 */
package nx.persistence.validationmessages;

import java.util.List;

import nx.persistence.validationmessages.v01.ConnectionAlreadyDefined;
import nx.persistence.validationmessages.v01.ConnectionNotDefined;
import nx.persistence.validationmessages.v01.NodeAlreadyDefined;
import nx.persistence.validationmessages.v01.NodeNotDefined;
import nx.persistence.validationmessages.v01.NodeToBeAppendedToNotDefined;
import nx.persistence.validationmessages.v01.NodeToBeRemovedHasChildren;
import nx.persistence.validationmessages.v01.NodeToBeReplacedNotDefined;
import nx.persistence.validationmessages.v01.OriginatingNodeNotDefined;
import nx.persistence.validationmessages.v01.Possible;
import nx.persistence.validationmessages.v01.TargetNodeNotDefined;

/**
 * One factory method per validation message.
 */
public class ValidationMessages {

	/**
	 * One instance is enough because this message has no state.
	 */
	private static final ValidationMessage POSSIBLE = new Possible();

	public static ValidationMessage possible() {
		return POSSIBLE;
	}

	public static Impossible nodeAlreadyDefined() {
		return new NodeAlreadyDefined();
	}

	public static Impossible nodeNotDefined() {
		return new NodeNotDefined();
	}

	public static Impossible nodeToBeAppendedToNotDefined() {
		return new NodeToBeAppendedToNotDefined();
	}

	public static Impossible nodeToBeReplacedNotDefined() {
		return new NodeToBeReplacedNotDefined();
	}

	public static Impossible connectionAlreadyDefined() {
		return new ConnectionAlreadyDefined();
	}

	public static Impossible originatingNodeNotDefined() {
		return new OriginatingNodeNotDefined();
	}

	public static Impossible targetNodeNotDefined() {
		return new TargetNodeNotDefined();
	}

	public static Impossible connectionNotDefined() {
		return new ConnectionNotDefined();
	}

	/**
	 * The message object keeps the list it is given and names those child URIs in its text.
	 */
	public static Impossible nodeToBeRemovedHasChildren(final List<String> children) {
		return new NodeToBeRemovedHasChildren(children);
	}

}
