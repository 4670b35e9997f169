package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Stand-in for Twitter Kit's TweetComposer (not served by any registry): only the Builder the app
 * uses to share a text.
 */
public class TweetComposer {

    /** Composes a tweet in whatever handles Twitter's web intent (the Twitter app or a browser). */
    public static class Builder {
        private final Context mContext;
        private String mText = "";

        public Builder(Context context) {
            mContext = context;
        }

        public Builder text(String text) {
            mText = text;
            return this;
        }

        public void show() {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(mText))));
        }
    }
}
