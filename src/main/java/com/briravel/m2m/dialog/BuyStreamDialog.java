/*
 * Asks the user to buy a stream and shows the outcome. The buy button shows a progress overlay and
 * sends a purchase request through HTTPController with the token from SocketIOController. A
 * receiver registered only between onStart and onStop listens for the local broadcasts
 * "buy_stream_success" and "buy_stream_fail" and turns them into the thank-you state or an error
 * toast. The cancel/OK button asks the host's IBuyStreamCallback to hide the screen.
 */
package com.briravel.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.callback.retrofit.PurchaseStreamCallback;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.util.ToastUtils;
import com.briravel.m2m.view.MyriadProTextView;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

public class BuyStreamDialog extends BaseDialog {

    protected RelativeLayout mProgressRL;
    protected MyriadProTextView mChannelDescription;
    protected MyriadProTextView mThankForPurchase;
    protected RelativeLayout mYesLayout;
    protected Button mBuy;
    protected Button mCancel;

    private IBuyStreamCallback mBuyStreamCallback;
    /**
     * Starts in PURCHASE; only purchaseComplite changes it, to THANK_FOR_PURCHASE, and nothing
     * here moves it back.
     */
    private State mState = State.PURCHASE;
    private BroadcastReceiver mBuyBroadcastReceiver;

    /**
     * Both controllers are filled by AppInjector.inject in onCreate, so they stay null until then.
     */
    @Inject
    HTTPController httpController;
    @Inject
    SocketIOController socketController;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.fragment_buy_stream, null);
        mCancel = bind(R.id.btn_channel_cancel, root);
        mBuy = bind(R.id.btn_channel_buy, root);
        mThankForPurchase = bind(R.id.channel_thank_for_purchase, root);
        mChannelDescription = bind(R.id.channel_description, root);
        mYesLayout = bind(R.id.rl_yes_layout, root);
        mProgressRL = bind(R.id.progress, root);
        // Created once per view, so the same receiver instance is registered in onStart and
        // unregistered in onStop.
        mBuyBroadcastReceiver = new BuyBroadcastReceiver();
        initButtonListeners();
        return root;
    }

    private void initBroadcastListener() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("buy_stream_success");
        intentFilter.addAction("buy_stream_fail");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBuyBroadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBuyBroadcastReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if(context instanceof IBuyStreamCallback) {
            mBuyStreamCallback = (IBuyStreamCallback) context;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.inject(this);
    }

    @Override
    public void onDetach() {
        mBuyStreamCallback = null;
        super.onDetach();
    }

    /**
     * Because the receiver lives only from onStart to onStop, a result broadcast sent while the
     * dialog is stopped is not seen, and the progress overlay stays as it was.
     */
    @Override
    public void onStart() {
        super.onStart();
        initBroadcastListener();
    }

    @Override
    public void onStop() {
        unregisterBroadcastListener();
        super.onStop();
    }

    private void initButtonListeners() {
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mProgressRL.setVisibility(View.VISIBLE);
                buyStream();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (mState){
                    case THANK_FOR_PURCHASE:
                        // false after a completed purchase; the default branch passes true for the
                        // purchase state, including while a request is still pending.
                        mBuyStreamCallback.hideBuyStreamScreen(false);
                        break;
                    case PURCHASE:
                    default:
                        mBuyStreamCallback.hideBuyStreamScreen(true);
                        break;
                }
            }
        });
    }

    private void buyStream() {
        httpController.buyStream(socketController.getToken(), new PurchaseStreamCallback());
    }

    private void purchaseComplite() {
        mState = State.THANK_FOR_PURCHASE;
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDescription.setVisibility(View.INVISIBLE);
        // The cancel button is reused as the acknowledgement button by relabelling it and moving
        // focus to it.
        mCancel.setText(R.string.ok);
        mCancel.requestFocus();
    }

    enum State {
        PURCHASE, THANK_FOR_PURCHASE
    }

    public class BuyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The two action strings match the ones registered in initBroadcastListener, and
            // either result hides the progress overlay first.
            if(action.equals("buy_stream_success")){
                mProgressRL.setVisibility(View.GONE);
                purchaseComplite();
            }else if(action.equals("buy_stream_fail")){
                mProgressRL.setVisibility(View.GONE);
                ToastUtils.showToast(getString(R.string.error_buy_stream));
            }
        }
    }
}
