package nx.core.utils;

import java.util.ArrayList;
import java.util.List;

import nx.core.Addressable;

/**
 * Stand-in for the outside nx.core library: list and URI helpers.
 */
public class NxUtils {

	public static List<Addressable> emptyAddressableList() {
		return new ArrayList<Addressable>(0);
	}

	public static List<Object> emptyNodeList() {
		return new ArrayList<Object>(0);
	}

	/**
	 * The URI up to its last '/': "http://x/a/1" has the primary parent "http://x/a".
	 */
	public static String getPrimaryParent(final String uri) {
		return uri.substring(0, Math.max(0, uri.lastIndexOf('/')));
	}

}
