package com.briravel.m2m.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

/**
 * The time zone ids the user can choose from in the date and time settings.
 */
public class TimeZones {

    /**
     * Every time zone id the system knows, sorted by id.
     */
    public List<String> getTimeZones() {
        List<String> ids = new ArrayList<>(Arrays.asList(TimeZone.getAvailableIDs()));
        Collections.sort(ids);
        return ids;
    }
}
