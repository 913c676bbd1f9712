package nx.persistence.nodes.v01;

import java.io.Serializable;
import java.util.List;

/**
 * A node as the store keeps it: the node object and the URIs of its children.
 */
public class PersistedNode implements Serializable {

	private static final long serialVersionUID = 1L;

	private final Object node;
	private final List<String> connections;

	public PersistedNode(final Object node, final List<String> connections) {
		this.node = node;
		this.connections = connections;
	}

	public Object getNode() {
		return this.node;
	}

	public List<String> getConnections() {
		return this.connections;
	}

}
