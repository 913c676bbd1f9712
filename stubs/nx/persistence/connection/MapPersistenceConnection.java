package nx.persistence.connection;

import java.util.LinkedHashMap;
import java.util.Map;

import nx.persistence.nodes.v01.PersistedNode;

/**
 * Stand-in for a persistence store: keeps URI to PersistedNode in a map. Every write is at once
 * permanent, so commit and close only report success.
 */
public class MapPersistenceConnection implements PersistenceConnection {

	private final Map<String, PersistedNode> nodes = new LinkedHashMap<String, PersistedNode>();

	@Override
	public void putNode(final String uri, final PersistedNode node) {
		this.nodes.put(uri, node);
	}

	@Override
	public PersistedNode getNode(final String uri) {
		return this.nodes.get(uri);
	}

	@Override
	public void deleteNode(final String uri) {
		this.nodes.remove(uri);
	}

	@Override
	public void close(final WhenClosed callback) {
		callback.thenDo();
	}

	@Override
	public void commit(final WhenCommitted callback) {
		callback.thenDo();
	}

	@Override
	public void clearCache() {
		// there is no cache in front of the map
	}

	/**
	 * What the store holds, by URI.
	 */
	public Map<String, PersistedNode> getNodes() {
		return this.nodes;
	}

}
