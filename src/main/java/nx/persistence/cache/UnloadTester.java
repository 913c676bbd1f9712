/*
 * Decides for each addressable node whether it may be unloaded.
 */
package nx.persistence.cache;

import nx.core.Addressable;

public interface UnloadTester {

	public boolean canUnload( Addressable ref );


}
