package nx.persistence.connection;

/**
 * Interface for converting a key into an array of bytes so that it can be used as a key
 * in databases that only support storing byte arrays.
 * 
 *
 */
public interface KeySerializer {

	/**
	 * Turns a key into bytes for stores that only accept byte arrays as keys.
	 */
	public byte[] getBytes( String key );
	
}
