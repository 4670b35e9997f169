/*
 * Turns a point's offset from a center into a whole-number angle in degrees.
 */
package com.briravel.m2m.util;

public class MathUtils {

    public static int getAngle(int x, int centerX, int y, int centerY) {
        // atan2 receives the x offset first, so the angle is measured from the +y axis toward +x.
        // An offset of (1,0) gives 90 and (0,1) gives 0, the range is -180..180, and the cast
        // truncates toward zero.
        return (int) (Math.atan2(x - centerX, y - centerY) * (180D / Math.PI));
    }
}
