/*
 * Network type carrying the Unloader marker, with no methods of its own.
 */
package nx.persistence.cache;

import nx.core.Network;

public interface UnloadingNetwork extends Network, Unloader{
	
}
