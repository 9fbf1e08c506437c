/*
 * -1 counts as invalid, while 0 is valid but not non-zero.
 */
package in.qualerix.cricket.api;

public class ResultChecks { 
	public static boolean isValidCode(int code) {
        return code != -1;
    }

    public static boolean isNonZero(int code) {
        return code != 0;
    }
}
