package nx.core.domain;

/**
 * Stand-in for the outside nx.core library: a tree of nodes.
 */
public interface Tree<T> {

	public T getRootNode();

}
