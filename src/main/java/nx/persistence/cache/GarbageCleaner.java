package nx.persistence.cache;

/**
 * Class that manages garbage - it clears its own data
 * 
 *
 */
public interface GarbageCleaner {

	/**
	 * Clears the implementing object's own garbage; GCNetwork inherits this to collect
	 * automatically.
	 */
	public void gc();
}
