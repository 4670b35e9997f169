/*
 * Formats epoch-millisecond times as 24-hour "HH:mm" strings, for example a program running from
 * 18:00 to 19:30 becomes "18:00 - 19:30".
 */
package com.briravel.m2m.util;

import com.briravel.m2m.model.TVProgram;

import java.text.SimpleDateFormat;

public class TimeUtils {


    /**
     * One formatter instance is shared by every call; it uses the default time zone and locale.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("HH:mm");

    public static String getHoursMinutes(long time) {
        return FORMAT.format(time);
    }


    public static String getStartEndTime(TVProgram program) {
        return getHoursMinutes(program.getStartTime()) + " - " + getHoursMinutes(program.getEndTime());
    }
}
