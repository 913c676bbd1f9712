package nx.core.grammars.network;

import nx.core.Network;

/**
 * Stand-in for the outside nx.core library: a statement that a network runs with now(this).
 */
public interface AbstractNetworkStatement<GResult, GNetwork extends Network> {

	public GResult now(Network context);

}
