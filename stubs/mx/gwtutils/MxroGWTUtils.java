package mx.gwtutils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the outside mx.gwtutils library: list helper.
 */
public class MxroGWTUtils {

	public static <T> List<T> asList(final T... elements) {
		return new ArrayList<T>(Arrays.asList(elements));
	}

}
