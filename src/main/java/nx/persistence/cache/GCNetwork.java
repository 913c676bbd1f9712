package nx.persistence.cache;

import nx.core.Network;

/**
 * Network that does its garbage collection automatically.
 * 
 *
 */
public interface GCNetwork extends Network, GarbageCleaner{

}
