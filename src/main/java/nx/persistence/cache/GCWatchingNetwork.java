package nx.persistence.cache;

/**
 * Network that exposes a garbage collector.
 * Nodes MUST be added to the garbage collector if they are, in fact, supposed to be garbage-collected!
 * Use the getGarbageCollector() method.
 * 
 *
 */
public interface GCWatchingNetwork extends UnloadingNetwork{

	/**
	 * Nodes must be registered with the returned collector through addNewNode to be considered for
	 * unloading.
	 */
	public GarbageCollector getGarbageCollector();

	
}
