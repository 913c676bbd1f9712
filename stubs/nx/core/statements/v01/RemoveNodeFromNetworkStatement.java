package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.Addressable;
import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: a node leaves the network. The returned Version
 * carries the node as the network held it.
 */
public class RemoveNodeFromNetworkStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Addressable node;

	public RemoveNodeFromNetworkStatement(final Addressable node) {
		this.node = node;
	}

	public Addressable getNode() {
		return this.node;
	}

	@Override
	public Modification getKind() {
		return Modification.REMOVE_FROM_NETWORK;
	}

	@Override
	public Version now(final Network context) {
		final MemoryNetwork network = (MemoryNetwork) context;
		final Object removed = network.carried(this.node.getURI(), this.node);
		network.undefine(this.node.getURI());
		return new Version(new RemoveNodeFromNetworkStatement((Addressable) removed));
	}

}
