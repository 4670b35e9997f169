package com.briravel.m2m.loader;

import android.content.Context;
import android.database.Cursor;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.db.model.ChannelTVGuideProvider;
import com.nostra13.universalimageloader.core.assist.ContentLengthInputStream;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class MyImageDownloader extends BaseImageDownloader {

    public static final String CHANNEL = "channel://";
    public static final String TAG = MyImageDownloader.class.getName();

    //context
    private Context mContext;

    public MyImageDownloader(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public InputStream getStream(String imageUri, Object extra) throws IOException {

        if (imageUri.startsWith(CHANNEL)) {
            return getChannelStream(imageUri, extra);
        } else {
            return super.getStream(imageUri, extra);
        }
    }

    //get image source
    private InputStream getChannelStream(String imageUri, Object extra) throws IOException {

        //get only id string after "%://"
        String channelId = imageUri.substring(CHANNEL.length());

        //get information from DB
        Cursor c = mContext.getContentResolver().query(ChannelTVGuideProvider.getIdUri(channelId), null, null, null, null);
        // A missing cursor and a missing row both fail with IOException; the finally block closes
        // the cursor in either case.
        if (c == null) {
            throw new IOException("No channel data for " + channelId);
        }

        try {
            //get the information
            if (!c.moveToFirst()) {
                throw new IOException("No channel data for " + channelId);
            }
            imageUri = (M2MApp.sIsDevServer ? "https://api.dev.tvapp.example/assets/images/channels/"
                    : "https://api.tvapp.example/assets/images/channels/") + c.getString(c.getColumnIndex("logo"));

        } finally {
            c.close();
        }

        //connection to web
        HttpURLConnection conn = createConnection(imageUri, extra);
        int redirectCount = 0;

        //follow redirects
        while (conn.getResponseCode() / 100 == 3 && redirectCount < 5) {
            conn = createConnection(conn.getHeaderField("Location"), extra);
            redirectCount++;
        }

        InputStream imageStream;
        try {
            imageStream = conn.getInputStream();
        } catch (IOException e) {
            // Read all data to allow reuse connection
            IoUtils.readAndCloseStream(conn.getErrorStream());
            throw e;
        }

        // The stream is wrapped in a 32 KB buffer and carries the reported content length, which
        // is -1 when the server gives none.
        return new ContentLengthInputStream(new BufferedInputStream(imageStream, 32 * 1024), conn.getContentLength());
    }
}
