package nx.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mx.gwtutils.Preconditions;
import nx.core.decorators.v01.TemporaryAddressableDecorator;
import nx.core.domain.Tree;
import nx.core.grammars.network.AbstractNetworkStatement;

/**
 * Stand-in for the outside nx.core library: the in-memory network. It holds URI to node and URI
 * to the ordered child URIs; each statement applies itself to it.
 */
public class MemoryNetwork implements Network {

	private final Map<String, Object> nodes = new LinkedHashMap<String, Object>();
	private final Map<String, List<String>> children = new HashMap<String, List<String>>();

	@Override
	public <GPResult, GPNetwork extends Network> GPResult processStatement(
			final AbstractNetworkStatement<GPResult, GPNetwork> statement) {
		return statement.now(this);
	}

	/**
	 * An Addressable's own URI; for any other object, the URI that most recently got that very
	 * object, or null.
	 */
	public String uriOf(final Object node) {
		if (node instanceof Addressable) {
			return ((Addressable) node).getURI();
		}
		String found = null;
		for (final Map.Entry<String, Object> entry : this.nodes.entrySet()) {
			if (entry.getValue() == node) {
				found = entry.getKey();
			}
		}
		return found;
	}

	public boolean isDefined(final String uri) {
		return this.nodes.containsKey(uri);
	}

	public Object nodeAt(final String uri) {
		return this.nodes.get(uri);
	}

	/**
	 * The live list of child URIs; an empty one for an undefined node.
	 */
	public List<String> childrenOf(final String uri) {
		final List<String> list = this.children.get(uri);
		return list == null ? new ArrayList<String>(0) : list;
	}

	/**
	 * Holds the node under the URI (a decorator: its node; a tree: its root node); children stay.
	 */
	public void define(final String uri, final Object node) {
		Object value = node;
		if (value instanceof TemporaryAddressableDecorator) {
			value = ((TemporaryAddressableDecorator) value).getNode();
		} else if (value instanceof Tree<?>) {
			value = ((Tree<?>) value).getRootNode();
		}
		this.nodes.remove(uri);
		this.nodes.put(uri, value);
		if (!this.children.containsKey(uri)) {
			this.children.put(uri, new ArrayList<String>());
		}
	}

	public void undefine(final String uri) {
		this.nodes.remove(uri);
		this.children.remove(uri);
	}

	/**
	 * Adds the child to the parent's children (at the end where the index is null) and returns its
	 * URI. A new Addressable child is defined under its URI, any other child under the parent's URI
	 * with the first free number.
	 */
	public String connect(final Object parent, final Object child, final Integer index) {
		final String parentUri = uriOf(parent);
		Preconditions.checkArgument(isDefined(parentUri));
		String childUri;
		if (child instanceof Addressable) {
			childUri = ((Addressable) child).getURI();
			if (!isDefined(childUri)) {
				define(childUri, child);
			}
		} else {
			int n = 1;
			while (isDefined(parentUri + "/" + n)) {
				n++;
			}
			childUri = parentUri + "/" + n;
			define(childUri, child);
		}
		final List<String> list = this.children.get(parentUri);
		list.add(index == null ? list.size() : index.intValue(), childUri);
		return childUri;
	}

	/**
	 * The node under the URI as a statement carries it: an Addressable as it is, a plain value as
	 * a decorator of the URI, and the given node where the URI holds nothing.
	 */
	public Object carried(final String uri, final Object given) {
		final Object value = this.nodes.get(uri);
		if (value == null) {
			return given;
		}
		return value instanceof Addressable ? value : new TemporaryAddressableDecorator(uri, value);
	}

}
