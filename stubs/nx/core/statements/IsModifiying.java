package nx.core.statements;

import nx.core.Network;
import nx.core.domain.Version;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Stand-in for the outside nx.core library: a statement that changes the network and returns a
 * Version.
 */
public interface IsModifiying<GNetwork extends Network> extends AbstractNetworkStatement<Version, Network> {

	public Modification getKind();

	public enum Modification {
		PUT, APPEND, INSERT, REPLACE, REMOVE, REMOVE_FROM_NETWORK, LEAVE_UNCHANGED
	}

}
