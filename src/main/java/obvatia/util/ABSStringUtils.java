package obvatia.util;

public class ABSStringUtils {

	/**
	 * True for null and for the empty text.
	 */
	public static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}

}
