package nx.persistence.cache;

import java.util.List;

/**
 * Class for keeping track on which nodes need to be unloaded, and on which nodes need to be reloaded.
 * This is hard to describe, but do it as follows:
 * 
 * Each GarbageCollector can addNewNode(...), can mark nodes as unloaded (notifyNodesUnloaded) and can
 * suggest which nodes can be unloaded.
 * 
 * Also, other classes can register themselves as GarbageMonitor, that then get called when garbage
 * is collected
 * 
 * 
 *
 */
public interface GarbageCollector {

	/**
	 * Starts tracking a node by URI so it can later be suggested for unloading.
	 */
	public void addNewNode(String uri);

	public void notifyNodesUnloaded(List<String> nodes);

	public void notifyUnsuccessfulUnload(List<String> nodes);
	
	/**
	 * Suggests nodes that can be unloaded; callers report the outcome through notifyNodesUnloaded
	 * or notifyUnsuccessfulUnload.
	 */
	public List<String> getNodesToUnload(int howMany);

	public int size();
	
	
	
	public void addGarbageMonitor( GarbageMonitor monitor, int monitorAfterCycles, int maxMonitorCalls );
	
	public void removeGarbageListener( GarbageMonitor monitor);
	
}
