/*
 * Click handler that shows a waiting dialog and then asks the socket controller to open the
 * channel with the stored id. Clicks within one second of the last accepted click, or while the
 * dialog is already showing, do nothing.
 */
package com.briravel.m2m.listener.onclick;

import android.view.View;

import com.briravel.m2m.callback.IShowWaitDialogCallback;
import com.briravel.m2m.web.controller.SocketIOController;

public class MostWatcherRecommendedOnClick
        implements View.OnClickListener {

    private int mId;
    private IShowWaitDialogCallback mWaitDialogCallback;
    private long mLastClick;
    private SocketIOController socketController;

    public MostWatcherRecommendedOnClick(int id, IShowWaitDialogCallback callback, SocketIOController socketIOController)
    {
        mId = id;
        mWaitDialogCallback = callback;
        mLastClick = 0;
        socketController = socketIOController;
    }

    @Override
    public void onClick(View v) {
        // The timestamp updates even when the dialog check below blocks the request. So clicks at
        // 0 and 800 ms produce at most one open.
        if (System.currentTimeMillis() - mLastClick > 1000) {
            mLastClick = System.currentTimeMillis();
            if (!mWaitDialogCallback.isWaitDialogShowed()) {
                mWaitDialogCallback.showWaitingDialog();
                socketController.socketOpenChannel(mId);
            }
        }
    }
}
