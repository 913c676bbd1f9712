package nx.persistence.cache;

/**
 * 
 * Network that indicates that it automatically unloads nodes when an upper bound is reached.
 * Can set upper bound
 * 
 *
 */
public interface CappedNetwork extends GCWatchingNetwork {

	/**
	 * Sets the upper bound on loaded nodes; once it is reached the network unloads nodes by
	 * itself.
	 */
	public void setMaxNodes( int maxNodes );

}
