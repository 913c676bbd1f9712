package nx.core;

/**
 * Stand-in for the outside nx.core library: a node with a URI of its own.
 */
public interface Addressable {

	public String getURI();

}
