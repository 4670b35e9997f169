/*
 * Holds a single public static flag, false until some code sets it.
 */
package utils;

public class MainUtils {
    public static boolean sIsReleaseServer = false;
}
