/*
 * Offers share actions for an Activity: a generic plain-text ACTION_SEND intent, and Facebook or
 * Twitter sharers produced by Factory behind the common Sharing type. Factory and the sharer
 * classes are inner (non-static) classes, so creating them needs an enclosing SocialMediaUtils
 * instance.
 */
package com.briravel.m2m.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.briravel.m2m.R;
import com.twitter.sdk.android.tweetcomposer.TweetComposer;

public class SocialMediaUtils {




    /**
     * The caller must launch the intent, for example through a chooser; the text is sent as
     * EXTRA_TEXT.
     */
    public static Intent getCurrentShare(String title) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, title);
        return sharingIntent;
    }

    public class Factory{
        String mLink;
        String mText;

        public Factory withLink(String link){
            mLink = link;
            return this;
        }


        /**
         * Uses the link set by withLink, so withLink should be called first; otherwise the URL is
         * null.
         */
        public Sharing buildFacebook(){
            return new FacebookSharing(mLink);
        }

        /**
         * The Twitter sharer ignores the stored link and posts only the text passed to share.
         */
        public Sharing buildTwitter(){
            return new TwitterSharing();
        }

    }

    public abstract class Sharing {
        public abstract void share(Activity activity, String text);
    }

    public class FacebookSharing extends Sharing {
        private String mUrl;
        private boolean mCanShow;
        private ShareLinkContent mContent;

        FacebookSharing(String url) {
            mUrl = url;
            // Whether a link share dialog can be shown is checked once, at construction.
            mCanShow = ShareDialog.canShow(ShareLinkContent.class);
        }

        @Override
        public void share(Activity activity, String text) {

            // The text is attached as the quote of a link post for mUrl.
            if(mCanShow) {
                mContent = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(mUrl))
                        .setQuote(text)
                        .build();

                ShareDialog shareDialog = new ShareDialog(activity);
                shareDialog.show(mContent);
            }else{
                // When the dialog cannot be shown, a short toast with the facebook_not_found
                // string is displayed instead.
                Toast.makeText(activity,activity.getResources().getString(R.string.facebook_not_found),Toast.LENGTH_SHORT).show();
            }
        }

    }

    public class TwitterSharing extends Sharing{

        public TwitterSharing() {
            super();
        }

        @Override
        public void share(Activity activity, String text){
            // TweetComposer opens a compose screen prefilled with the text.
            final TweetComposer.Builder builder =
                    new TweetComposer.Builder(activity)
                            .text(text);
            builder.show();
        }
    }
}
