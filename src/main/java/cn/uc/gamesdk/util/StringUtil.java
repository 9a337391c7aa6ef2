/*
 * Holds a static null-and-blank check for strings.
 */
package cn.uc.gamesdk.util;

public class StringUtil {

	/**
	 * True for a string that is neither null nor blank.
	 */
	public static boolean isValid(String str) {
		// Null is tested first so trim never runs on null; "  " trims to length 0 and counts as
		// invalid.
		return str != null && str.trim().length() > 0;
	}

}
