/*
 * Classifies a content URI for the provider by checking its authority against a registered set and
 * then counting its path segments. Only URIs whose authority was added through addAuthority can
 * match.
 */
package com.briravel.m2m.db;

import android.net.Uri;
import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SQLiteUriMatcher {
    public static final int MATCH_ALL = 1;
    public static final int MATCH_ID = 2;
    public static final int MATCH_CHANNEL_INFO = 3;
    public static final int NO_MATCH = -1;

    public static final int MATCH_UPDATE = 4;

    /**
     * A copy-on-write set lets match read it while authorities are still being added, without
     * locking.
     */
    private final Set<String> mAuthorities = new CopyOnWriteArraySet<String>();

    public void addAuthority(String authority) {
        mAuthorities.add(authority);
    }

    /**
     * Examples: /channel_info gives MATCH_ALL, /channel_info/12 gives MATCH_ID,
     * /channel_info/update gives MATCH_UPDATE, and /a/b/c gives MATCH_CHANNEL_INFO. Zero segments,
     * four or more, or a second segment that is neither digits nor "update" fall through to
     * NO_MATCH.
     */
    public int match(Uri uri) {
        if (!mAuthorities.contains(uri.getAuthority())) {
            return NO_MATCH;
        } else {
            List<String> segments = uri.getPathSegments();
            int segCount = segments.size();

            if (segCount == 1) {
                return MATCH_ALL;
            } else if (segCount == 2) {
                if(TextUtils.isDigitsOnly(segments.get(1)))
                    return MATCH_ID;
                else if("update".equals(segments.get(1))) {
                    return MATCH_UPDATE;
                }

            } else if (segCount == 3) {
                return MATCH_CHANNEL_INFO;
            }
        }
        return NO_MATCH;

    }
}
