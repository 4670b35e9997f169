/*
 * Builds display strings for a channel's current program from its start times in milliseconds.
 */
package com.briravel.m2m.cleanarchitecture.presentation;

import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;

import com.briravel.m2m.model.ChannelInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PresentationUtils {

    public static String buildDurationString(ChannelInfo info) {
        // The gap to the next start is truncated to whole minutes: 5,430,000 ms is 90.5 minutes
        // and gives "90m".
        long duration = info.getNextStart() - info.getNowStart();
        return String.valueOf(TimeUnit.MILLISECONDS.toMinutes(duration)) + 'm';
    }

    @NonNull
    public static String buildStartString(ChannelInfo info, SimpleDateFormat simpleDateFormat) {
        String startText = "";
        long millis = info.getNextStart();
        // Zero means no next start is known, so an empty string is returned instead of a formatted
        // time zero.
        if (millis != 0) {
            String now = simpleDateFormat.format(new Date(millis));
            startText = new SpannableStringBuilder(now).toString();
        }
        return startText;
    }
}
