package nx.persistence;

import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * A managed statement that only reads the network.
 */
public interface RetrievingStatement<GResult> extends AddressableStatement<GResult> {

	public AbstractNetworkStatement<GResult, ?> getStatement();

}
