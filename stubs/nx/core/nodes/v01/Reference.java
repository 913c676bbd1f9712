package nx.core.nodes.v01;

import java.io.Serializable;

import nx.core.Addressable;

/**
 * Stand-in for the outside nx.core library: a node known by its URI only; equal by URI.
 */
public class Reference<T> implements Addressable, Serializable {

	private static final long serialVersionUID = 1L;

	private final String uri;

	public Reference(final String uri) {
		this.uri = uri;
	}

	@Override
	public String getURI() {
		return this.uri;
	}

	@Override
	public boolean equals(final Object obj) {
		return obj instanceof Reference<?> && this.uri.equals(((Reference<?>) obj).uri);
	}

	@Override
	public int hashCode() {
		return this.uri.hashCode();
	}

	@Override
	public String toString() {
		return "Reference(" + this.uri + ")";
	}

}
