package nx.persistence.cache;

/**
 * Marker interface. Subinterfaces:
 * UnloadingNetwork, GCWatchingNetwork, CappedNetwork
 * 
 * 
 *
 */
public interface Unloader {

}
