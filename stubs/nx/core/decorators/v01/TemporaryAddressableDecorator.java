package nx.core.decorators.v01;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * Stand-in for the outside nx.core library: a node that has no URI of its own, with the URI the
 * network holds it under.
 */
public class TemporaryAddressableDecorator implements Addressable, Serializable {

	private static final long serialVersionUID = 1L;

	private final String uri;
	private final Object node;

	public TemporaryAddressableDecorator(final String uri, final Object node) {
		this.uri = uri;
		this.node = node;
	}

	@Override
	public String getURI() {
		return this.uri;
	}

	public Object getNode() {
		return this.node;
	}

	@Override
	public String toString() {
		return this.node + " (" + this.uri + ")";
	}

}
