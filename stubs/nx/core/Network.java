package nx.core;

import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Stand-in for the outside nx.core library: a network processes statements.
 */
public interface Network {

	public <GPResult, GPNetwork extends Network> GPResult processStatement(
			AbstractNetworkStatement<GPResult, GPNetwork> statement);

}
