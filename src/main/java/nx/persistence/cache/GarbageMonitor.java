package nx.persistence.cache;

import java.util.List;

/**
 * Gets notified when a {@link GarbageCollector} has collected garbage.
 * 
 *
 */
public interface GarbageMonitor {

	/**
	 * Called after the collector has collected garbage, with the URIs chosen for unloading.
	 */
	public void onGarbageCollected( GarbageCollector collector, List<String> elementsToUnload );
	
}
