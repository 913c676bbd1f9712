/*
 * Checks that CommonPrefixKeyBuilder strips its prefix from a URI to form the key.
 */
package nx.persistence.connection;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CommonPrefixKeyBuilderTest {

	@Test
	public void stripsThePrefixOnlyFromKeysThatStartWithIt() {
		final KeyBuilder builder = new CommonPrefixKeyBuilder("http://x/");

		assertEquals("root/1", builder.buildKey("http://x/root/1"));
		// A URI without the prefix comes back whole.
		assertEquals("http://y/root", builder.buildKey("http://y/root"));
	}

}
