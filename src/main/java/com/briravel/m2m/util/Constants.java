/*
 * Holds shared constant values: REST, socket and channel-image base addresses for a development
 * and a production server, a content authority, HTTP status codes mapped to error cases, event and
 * intent keys, loader ids, device-type strings, and some timing and display values.
 */
package com.briravel.m2m.util;

public class Constants {
    public static final String DEV_PATH_REST = "https://api.dev.tvservice.example/";
    public static final String DEV_PATH_SOCKET = "https://stream.dev.tvservice.example:9998";
    /**
     * Built by concatenation at class load, so it always follows the REST base above. That base
     * ends with a slash, so the suffix starts without one.
     */
    public static final String DEV_CHANNEL_URL = DEV_PATH_REST+"assets/images/channels/";
    public static final String PROD_PATH_REST = "https://api.tvservice.example/";
    public static final String PROD_PATH_SOCKET = "https://stream.tvservice.example:443/";
    public static final String PROD_CHANNEL_URL = PROD_PATH_REST+"assets/images/channels/";


    public static final String MAIN_AUTHORITY = "content://com.tac.m2m";

    /**
     * HTTP status codes named after the error each one signals in responses, e.g. 406 for an
     * already existing user.
     */
    public static final int FORBIDDEN_CODE = 403;
    public static final int NOT_FOUND_CODE = 404;
    public static final int MISSED_EMAIL_OR_PASSWORD_ERROR = 400;
    public static final int USER_EXISTS_ERROR = 406;

    /**
     * String keys that tell purchase outcomes apart for streams and channels.
     */
    public static final String BUY_STREAM_SUCCESS = "buy_stream_success";
    public static final String BUY_STREAM_FAIL = "buy_stream_fail";

    public static final String BUY_CHANNEL = "buy_channel";
    public static final String BUY_CHANNEL_SUCCESS = "buy_success";
    public static final String BUY_CHANNEL_FAIL = "buy_fail";

    /**
     * Integer ids that tell loaders apart.
     */
    public static final int LOADER_CHANNELS = 1;
    public static final int LOADER_DEMAND = 2;
    public static final int LOADER_RECOMENDED = 3;
    public static final int LOADER_MOST_VIEW = 4;
    public static final int LOADER_RECORDED = 5;
    public static final int LOADER_TWO_CATEGORY = 6;
    public static final int LOADER_FEATURE = 7;
    public static final int LOADER_FULL_TV_GUIDE = 8;
    public static final int LOADER_BOTTOM_BAR_DATA = 9;
    public static final int LOADER_EPG_FOR_ONE_CHANNEL = 10;
    public static final int LOADER_ONE_CHANNEL = 10;


    public static final String HIDE_DEVICE_FRAGMENT = "HIDE_DEVICE_FRAGMENT";

    public static final String SHOW_DEVICE_FRAGMENT = "SHOW_DEVICE_FRAGMENT";
    // milliseconds in one second
    public static final long ONE_SECOND = 1000;
    public static final int TEXT_BEFORE_DOTES_LENGTH = 22;
    public static final String RE_FETCH_CHANNELS_DATA = "refetching";
    public static final String TV_CLOCE_EPG = "tv_close_epg";

    public static final String DEVICES_LIMIT = "devices connection limit exceeded";
    public static final String DEVICES_LIMIT_MESSAGE = "device connection limit";

    public static final String DESCRIPTION = "description";
    public static final String CHANNEL = "channel";
    public static final String CHANNELS = "channels";
    public static final String CHANNEL_WITH_TOKENS = "channel_with_tokens";
    public static final String PARAM_ID = "id";

    // Device types
    public static final String DEVICE_ANDROID_TABLET = "android_tablet";
    public static final String DEVICE_ANDROID_PHONE = "android_phone";
    public static final String DEVICE_IPAD = "ipad";
    public static final String DEVICE_IPHONE = "iphone";
    public static final String DEVICE_LAPTOP = "laptop";
    public static final String DEVICE_TV = "tv";

    /**
     * Keys for values passed between components, such as a token or whether the screen was started
     * from the app.
     */
    public static final String TOKEN = "token";
    public static final String STARTED_FROM_APP = "started_from_app";

    public static final String FRAGMENT_STATE = "fragment_state";

}
