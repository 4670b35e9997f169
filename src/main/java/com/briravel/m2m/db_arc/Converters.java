/*
 * Room type converters that store structured channel fields as TEXT and read them back. Int arrays
 * become comma lists, Programmes arrays become seven <,>-separated fields per entry joined by <d>,
 * Info becomes eighteen ;-separated fields, and Channel becomes id;href;name. Each writer has a
 * matching reader that splits on the same separators, which are not escaped, so field text must
 * not contain them. All four writers store a null object as an empty string.
 */
package com.briravel.m2m.db_arc;

import android.arch.persistence.room.TypeConverter;

import com.briravel.m2m.web.Channel;
import com.briravel.m2m.web.Info;
import com.briravel.m2m.web.Programmes;

import java.util.Locale;

public class Converters {
    @TypeConverter
    public int[] stringToFormats(String data) {
        // An empty string, as written for a null array, reads back as null.
        if (data.equals("")) {
            return null;
        }
        final String[] formats = data.split(",");
        final int[] data_formats = new int[formats.length];
        for (int i=0;i<formats.length;i++){
            // Each piece must be a decimal integer or NumberFormatException escapes; "3,7" gives
            // {3, 7}.
            data_formats[i] = Integer.valueOf(formats[i]);
        }
        return data_formats;
    }
    @TypeConverter
    public String formatsToString(int[] ints) {
        if (ints == null) {
            return "";
        }
        final StringBuilder builder = new StringBuilder();

        for (int i = 0; i < ints.length; i++) {
            // Locale.US keeps ASCII digits whatever the device locale, so Integer.valueOf can read
            // the text back.
            builder.append(String.format(Locale.US, "%d", ints[i]));
            // A comma follows every element but the last: {3, 7} gives "3,7" and {5} gives "5".
            if (i != ints.length -1 && ints.length > 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    @TypeConverter
    public String programmesToString(Programmes[] list) {
        if (list == null) return "";

        StringBuilder programmesString = new StringBuilder();
        // Each non-null entry becomes id<,>title<,>start<,>stop<,>serie<,>pg<,>desc, with <d>
        // appended unless it sits in the array's last slot; null text fields are written as the
        // text null.
        String temp = "";
        for (int i = 0; i < list.length; i++) {
            // Null slots write nothing, so reading gives a shorter array; a null last slot leaves
            // the text ending in <d>, which the later split drops.
            if (list[i] != null) {
                temp += list[i].id + "<,>";
                temp += list[i].getTitle() + "<,>";
                temp += list[i].getStart() + "<,>";
                temp += list[i].getStop() + "<,>";
                temp += list[i].getSerie() + "<,>";
                temp += list[i].getPg() + "<,>";
                temp += list[i].getDesc();
                if (i == list.length - 1) temp += "";
                else temp += "<d>";
                programmesString.append(temp);
            }
            temp = "";
        }
        return programmesString.toString();
    }

    @TypeConverter
    public Programmes[] stringToProgrammes(String data) {
        if (data == null || data.equals("")) return null;
        // split without a limit drops trailing empty pieces, so a final <d> adds no entry.
        final String[] programmes_data = data.split("<d>");
        final Programmes[] programmes = new Programmes[programmes_data.length];

        for (int i = 0; i < programmes_data.length; i++) {
            // A limit of -1 keeps trailing empty pieces, so an entry with an empty description
            // still yields seven pieces.
            final String[] some_program_data = programmes_data[i].split("<,>", -1);

            // A non-numeric id or fewer than seven pieces throws inside the try, leaving that slot
            // null in the returned array.
            try {
                final Programmes some_program = new Programmes();
                some_program.id = Integer.parseInt(some_program_data[0]);
                some_program.title = some_program_data[1];
                some_program.start = some_program_data[2];
                some_program.stop = some_program_data[3];
                some_program.serie = some_program_data[4];
                some_program.pg = some_program_data[5];
                some_program.desc = some_program_data[6];
                programmes[i] = some_program;
            } catch (Exception e) {}
        }
        return programmes;
    }

    @TypeConverter
    public String infoToString(Info info) {
        if (info == null) {
            return "";
        }
        // Fields follow the order of the Info constructor call in stringToInfo: 18 values joined
        // by 17 semicolons, with null strings written as the text null.
        String res = "";
        res += info.getName() + ";";
        res += info.getHref() + ";";
        res += info.getImage() + ";";
        res += info.getImage_large() + ";";
        res += info.getDescription() + ";";                 /* 4 */
        res += info.getProgramid() + ";";
        // String.valueOf is locale-independent, so Integer.parseInt and Double.parseDouble read
        // these numbers back.
        res += String.valueOf(info.getStream_quality_id()) + ";";
        res += info.getPromourl() + ";";
        res += info.getPromo_video_url() + ";";
        res += String.valueOf(info.getPrice()) + ";";       /* 9 */
        res += String.valueOf(info.getCurrencyId()) + ";";
        res += info.getCurrency_code() + ";";
        res += info.getCurrency_name() + ";";
        res += info.getSymbol_native() + ";";
        res += info.getLanguage_name() + ";";
        res += info.getLanguage_native_name() + ";";
        res += info.getSubtitle_language_name() + ";";
        res += info.getSubtitle_language_native_name();
        return res;
    }

    @TypeConverter
    public Info stringToInfo(String data) {
        if (data == null) return new Info();
        final String[] infos = data.split(";", -1);
        // Anything but exactly 18 pieces yields an empty Info, e.g. "" (from a null Info) or a field
        // holding ";".
        if (infos.length != 18) return new Info();

        // A non-numeric piece at index 6, 9 or 10 throws NumberFormatException out of this
        // converter.
        return new Info(
                text(infos[0]),                                     /* String name             */
                text(infos[1]),                                     /* String href             */
                text(infos[2]),                                     /* String image            */
                text(infos[3]),                                     /* String image_large      */
                text(infos[4]),                                     /* String description      */         /* 4 */
                text(infos[5]),                                     /* String programid        */
                Integer.parseInt(infos[6]),                         /* int stream_quality_id   */
                text(infos[7]),                                     /* String promourl         */
                text(infos[8]),                                     /* String promo_video_url  */
                Double.parseDouble(infos[9]),                       /* double price            */         /* 9 */
                Integer.parseInt(infos[10]),                        /* int currencyId          */
                text(infos[11]),                                    /* String currency_code    */
                text(infos[12]),                                    /* String currency_name    */
                text(infos[13]),                                    /* String symbol_native    */
                text(infos[14]),                                    /* String language_name    */
                text(infos[15]),                                    /* String language_native_name */
                text(infos[16]),                                    /* String subtitle_language_name */
                text(infos[17]));                                   /* String subtitle_language_native_name */
    }

    /** infoToString writes a null text field as "null"; it reads back as null. */
    private static String text(String field) {
        return "null".equals(field) ? null : field;
    }

    @TypeConverter
    public String channelToString(Channel channel) {
        if (channel == null) {
            return "";
        }
        // A null href or name is written as the text null, and stringToChannel returns it as that
        // text rather than as null.
        String res = "";
        res += String.valueOf(channel.getId()) + ";";
        res += channel.getHref() + ";";
        res += channel.getName();

        return res;
    }

    @TypeConverter
    public Channel stringToChannel(String data) {
        if (data == null) return new Channel();

        // Expects "id;href;name"; "" gives fewer than three pieces and a default
        // Channel.
        final String[] s = data.split(";", -1);
        // A name containing ; gives more than three pieces and thus a default Channel; a
        // non-numeric id throws NumberFormatException.
        return (s.length == 3) ? new Channel(Integer.parseInt(s[0]), s[1], s[2]) : new Channel();
    }
}
