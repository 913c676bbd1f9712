package nx.core.statements.v01;

import java.io.Serializable;

import nx.core.MemoryNetwork;
import nx.core.Network;
import nx.core.domain.Version;
import nx.core.statements.IsModifiying;

/**
 * Stand-in for the outside nx.core library: connects a node as the last child of another. The
 * returned Version carries the node under the URI the network gave it.
 */
public class AppendStatement implements IsModifiying<Network>, Serializable {

	private static final long serialVersionUID = 1L;

	private final Object whichNode;
	private final Object toNode;

	public AppendStatement(final Object whichNode, final Object toNode) {
		this.whichNode = whichNode;
		this.toNode = toNode;
	}

	public Object getWhichNode() {
		return this.whichNode;
	}

	public Object getToNode() {
		return this.toNode;
	}

	@Override
	public Modification getKind() {
		return Modification.APPEND;
	}

	@Override
	public Version now(final Network context) {
		final MemoryNetwork network = (MemoryNetwork) context;
		final String childUri = network.connect(this.toNode, this.whichNode, null);
		return new Version(new AppendStatement(network.carried(childUri, this.whichNode), this.toNode));
	}

}
