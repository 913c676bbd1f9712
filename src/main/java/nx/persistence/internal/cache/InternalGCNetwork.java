/*
 * Presents a wrapped Network as a GCNetwork: statements go straight to that network and gc() is
 * delegated to the GarbageCleaner, with no state shared between the two inside this class.
 */
package nx.persistence.internal.cache;

import nx.core.Network;
import nx.core.grammars.network.AbstractNetworkStatement;
import nx.persistence.cache.GCNetwork;
import nx.persistence.cache.GarbageCleaner;

public class InternalGCNetwork implements GCNetwork {

	@Override
	public <GPResult, GPNetwork extends Network> GPResult processStatement(
			AbstractNetworkStatement<GPResult, GPNetwork> statement) {
		return network.processStatement(statement);
	}

	@Override
	public void gc() {
		this.cleaner.gc();
	}

	private final Network network;
	private final GarbageCleaner cleaner;

	public InternalGCNetwork(final Network network, final GarbageCleaner cleaner) {
		super();
		this.network = network;
		this.cleaner = cleaner;
	}

}
