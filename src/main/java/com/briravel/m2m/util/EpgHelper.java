package com.briravel.m2m.util;

import com.briravel.m2m.model.DummyTVProgram;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.web.IOChannel;
import com.briravel.m2m.web.Programmes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Singleton;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Class which builds the texts for current and next programmes from EPG data.
 */
@Singleton
public class EpgHelper {

    private static EpgHelper sInstance;
    String pattern = "yyyyMMddHHmmss Z";
    private SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
    private SimpleDateFormat hoursFormat = new SimpleDateFormat("HH:mm", Locale.US);
    DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern(pattern);
    DateTimeFormatter utcDateTimeFormatter = dateTimeFormatter.withZoneUTC();
    String noDataString;
    String noDescriptionString;

    public EpgHelper(String noData,String noDescription) {
        noDataString = noData;
        noDescriptionString = noDescription;
        sInstance = this;
    }

    public static EpgHelper getsInstance() {
        return sInstance;
    }

    /**
     * convert time from {@link Programmes#getStart()} or {@link Programmes#getStop()}
     * to milliseconds for calculations with {@link System#currentTimeMillis()}
     *
     * @param time
     * @return
     */
    public long convertRestTimeToLong(String time) {
        long result;
        if (time != null && !time.equals("null")) {
            try {
                result = utcDateTimeFormatter.parseDateTime(time).toDate().getTime();
            } catch (Exception e) {
                result = System.currentTimeMillis() + 60 * 60 * 1000;
            }
        } else {
            result = System.currentTimeMillis() + 60 * 60 * 1000;
        }
        return result;
    }

    /**
     * Method get however number of JSON objects which comes from Rest Api
     * and  choose from them which are current for now or next or None of them.
     *
     * @return array which contain 2 or less objects
     */
    public Programmes[] getCurrentAndNextProgram(Programmes[] emptyRestProgrammses) throws ParseException {
        if (emptyRestProgrammses == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        Programmes[] result = new Programmes[2];
        for (int i = 0; i < emptyRestProgrammses.length; i++) {
            Programmes current = emptyRestProgrammses[i];
            if (current == null) return null;
            long ms = convertRestTimeToLong(current.getStop());
            long ts = convertRestTimeToLong(current.getStart());
            if (now < ms && now > ts) {
                result[0] = current;
                if (emptyRestProgrammses.length - i > 1) {
                    result[1] = emptyRestProgrammses[i + 1];
                    return result;
                }
            } else if (now < ms && now < ts && emptyRestProgrammses.length - i > 1) {
                result[0] = null;
                result[1] = emptyRestProgrammses[i];
                return result;
            }
        }
        return result[0] == null ? null : result;
    }

    /**
     * Method get however number of JSON objects which comes from Rest Api
     * and  choose from them which are current for now or next or None of them.
     *
     * @return array which contain 2 or less objects
     */
    public Programmes[] getCurrentAndNextProgram(Programmes[] emptyRestProgrammses, long now) throws ParseException {
        if (emptyRestProgrammses == null) {
            return null;
        }
        Programmes[] result = new Programmes[2];
        for (int i = 0; i < emptyRestProgrammses.length; i++) {
            Programmes current = emptyRestProgrammses[i];
            long ms = convertRestTimeToLong(current.getStop());
            if (now < ms) {
                result[0] = current;
                if (emptyRestProgrammses.length - i > 1) {
                    result[1] = emptyRestProgrammses[i + 1];
                    return result;
                }
            }
        }
        return result[0] == null ? null : result;
    }


    /**
     * Method choose from all returning from server programmes
     * the current and the next one and passes their texts to the callback.
     *
     * @param emptyRestProgrammses raw programmes data
     *                             Processing by EPG return first value as current or None and
     *                             second value as next or None
     *                             quantity: Current-> nameNow,startNow,stopNow
     *                             Next->nameNext,startNext,stopNext
     */
    public void applyComplexText(Programmes[] emptyRestProgrammses, EpgCallback epgCallback) {
        try {
            Programmes[] currentAndNextProgram = getCurrentAndNextProgram(emptyRestProgrammses);
            if (currentAndNextProgram != null) {
                if (currentAndNextProgram.length > 0) {
                    if (currentAndNextProgram[0] == null) {
                        epgCallback.onNowProgramExist("--:--","--:--", 0L, noDataString, "");
                    } else {
                        epgCallback.onNowProgramExist( hoursFormat.format(dateFormat.parse(currentAndNextProgram[0].start)), hoursFormat.format(dateFormat.parse(currentAndNextProgram[0].stop)),
                                dateFormat.parse(currentAndNextProgram[0].stop).getTime() - dateFormat.parse(currentAndNextProgram[0].start).getTime(),
                                 currentAndNextProgram[0].title != null && !currentAndNextProgram[0].title.equals("null")? currentAndNextProgram[0].title: "",
                                 currentAndNextProgram[0].desc != null && !currentAndNextProgram[0].desc.equals("null") ? currentAndNextProgram[0].desc :
                                         noDescriptionString);
                    }
                }
                if (currentAndNextProgram.length > 1) {
                    if (currentAndNextProgram[1] == null) {
                        epgCallback.onNextProgramExist("--:--","--:--", noDataString, "");
                    } else {
                        epgCallback.onNextProgramExist(hoursFormat.format(dateFormat.parse(currentAndNextProgram[1].start)), hoursFormat.format(dateFormat.parse(currentAndNextProgram[1].stop)),
                                 currentAndNextProgram[1].title != null && !currentAndNextProgram[1].title.equals("null")? currentAndNextProgram[1].title: "",
                                 currentAndNextProgram[1].desc != null && !currentAndNextProgram[1].desc.equals("null") ? currentAndNextProgram[1].desc :
                                        noDescriptionString);
                    }
                }
            } else {
                epgCallback.onNothing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * mehod simply return values like  {@link #applyComplexText(Programmes[], EpgCallback)} ()
     * but suite for use in full EPG
     * @param emptyRestProgrammese
     *                             raw programmes data
     *                             Processing by EPG return first value as current or None
     */
    public void applyComplexExtendedText(Programmes[] emptyRestProgrammese, EpgExtendedCallback epgExtendedCallback){
        try {
            Programmes[] programmes = getCurrentAndNextProgram(emptyRestProgrammese);
            if (programmes != null) {
                if (programmes.length > 0) {
                    if (programmes[0] == null) {
                        epgExtendedCallback.onNowExist("--:--",0L, "--:--",0L,0L, noDataString, "");
                    } else {
                        epgExtendedCallback.onNowExist(hoursFormat.format(dateFormat.parse(programmes[0].start)),dateFormat.parse(programmes[0].start).getTime(),hoursFormat.format(dateFormat.parse(programmes[0].stop)),
                                dateFormat.parse(programmes[0].stop).getTime(),dateFormat.parse(programmes[0].stop).getTime() - dateFormat.parse(programmes[0].start).getTime(),
                                programmes[0].title != null && !programmes[0].title.equals("null") ?
                                        programmes[0].title.length() < 32 ? programmes[0].title : String.format("%s...", programmes[0].title.substring(0, 32))
                                        : "", programmes[0].desc != null && !programmes[0].desc.equals("null") ? programmes[0].desc :
                                        noDescriptionString);
                    }
                }
            } else {
                epgExtendedCallback.onNothing();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prepends a placeholder programme to every channel whose first programme starts
     * later than the earliest first programme of all channels.
     */
    public void sortAndAddStubs(Map<IOChannel, List<TVProgram>> epgForAllChannels) {
        long minChannelStart = Long.MAX_VALUE;
        for (IOChannel channel : epgForAllChannels.keySet()) {
            minChannelStart = Math.min(epgForAllChannels.get(channel).get(0).getStartTime(), minChannelStart);
        }
        for (IOChannel channel : epgForAllChannels.keySet()) {
            int channelID = epgForAllChannels.get(channel).get(0).getChannelId();
            if (epgForAllChannels.get(channel).get(0).getStartTime() > minChannelStart) {
                long diff = epgForAllChannels.get(channel).get(0).getStartTime() - minChannelStart;
                DummyTVProgram dummyTVProgram = new DummyTVProgram(minChannelStart, minChannelStart + diff, channelID);
                epgForAllChannels.get(channel).add(0, dummyTVProgram);
            }
        }
    }

    public interface EpgExtendedCallback{
        void onNothing();

        void onNowExist(String startNow, long ts, String stopNow, long ms, long programLength, String nameNow, String descriptionNow);
    }

    public interface EpgCallback {
        /**
         * so this channel has no additional programme
         */
        void onNothing();

        void onNowProgramExist(String start,String stop, long programLength, String name, String description);

        void onNextProgramExist(String start,String stop, String name, String description);
    }
}
