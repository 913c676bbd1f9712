package nx.persistence;

import nx.core.Addressable;
import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.persistence.validationmessages.ValidationMessage;

/**
 * A statement hooked to one node of the network, that tells whether it can be run.
 */
public interface AddressableStatement<GResult> extends AbstractNetworkStatement<GResult, Network> {

	/**
	 * The node the statement works on; a persisted network loads it before the statement runs.
	 */
	public Addressable getHook();

	public ValidationMessage isPossible(Network inNetwork);

}
