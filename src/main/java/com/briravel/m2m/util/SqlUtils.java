package com.briravel.m2m.util;

public class SqlUtils {


    /** a content URI pattern matching the stub providers content URI */
    public final static String AUTHORITY = "content://com.tac.m2m.stubtv";

    /** extras key for the last row id */
    public final static String KEY_LAST_ID          = AUTHORITY + ".sqlite.KEY_LAST_ID";

    /** extras key for the affected row count */
    public final static String KEY_AFFECTED_ROWS    = AUTHORITY + ".sqlite.KEY_AFFECTED_ROWS";

    public SqlUtils() {
    }
}
