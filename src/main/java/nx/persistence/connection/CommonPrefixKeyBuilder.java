package nx.persistence.connection;

/**
 * KeyBuilder that treats a given string as a common prefix and
 * strips it from any input string starting with it, returning only
 * the last L-n characters, for Length L of the string and common
 * prefix of length n
 * 
 *
 */
public class CommonPrefixKeyBuilder implements KeyBuilder{

	private final String commonPrefix;
	private final int commonPrefixLength;

	/**
	 * Example: with prefix "/s/", "/s/main" becomes "main" and "/t/main" is returned unchanged. An
	 * empty prefix leaves every input unchanged.
	 */
	@Override
	public String buildKey(String input) {
		if ( input.startsWith( this.commonPrefix ) ) {
			return input.substring( commonPrefixLength );
		} else {
			return input;
		}
	}

	public CommonPrefixKeyBuilder( String commonPrefix ) {
		this.commonPrefix = commonPrefix;
		// The length is cached once; a null prefix fails here.
		this.commonPrefixLength = commonPrefix.length();
	}
	
}
