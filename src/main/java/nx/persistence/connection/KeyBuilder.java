package nx.persistence.connection;

/**
 * Exposes a method that takes something addressable and strips some part
 * of it, if possible, to reduce the storage usage.
 * 
 *
 */
public interface KeyBuilder {

	/**
	 * A given URI, for example something like "/s/main" might be reduced to "main"
	 * at this stage, saving characters by "escaping" common prefixes
	 */
	public String buildKey( String uri );
	
}
