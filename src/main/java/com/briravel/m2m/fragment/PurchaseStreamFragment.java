/*
 * Shows a buy-stream confirmation screen. Pressing Buy shows a progress overlay and sends a
 * purchase request through the injected HTTPController, using the token held by the
 * SocketIOController. The fragment learns the outcome from the local broadcasts
 * "buy_stream_success" and "buy_stream_fail", and it listens for them only between onStart and
 * onStop. A success moves mState to THANK_FOR_PURCHASE and swaps the visible views, while a
 * failure hides the progress overlay and shows a toast. Cancel asks the attached
 * IBuyStreamCallback host to hide the screen, passing true before a purchase and false after one.
 */
package com.briravel.m2m.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.callback.retrofit.PurchaseStreamCallback;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.util.ToastUtils;
import com.briravel.m2m.view.MyriadProTextView;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

public class PurchaseStreamFragment extends ContentFragment implements Injectable {

    /**
     * PURCHASE holds until a success broadcast arrives, then THANK_FOR_PURCHASE. The state only
     * decides which flag Cancel passes to hideBuyStreamScreen.
     */
    enum State {
        PURCHASE,
        THANK_FOR_PURCHASE
    }

    /**
     * These package-private fields are filled by PurchaseStreamFragment_MembersInjector, and they
     * must be set before Buy is clicked.
     */
    @Inject
    HTTPController httpController;

    @Inject
    SocketIOController socketController;

    protected Button mCancel;

    protected Button mBuy;

    protected MyriadProTextView mThankForPurchase;

    protected MyriadProTextView mChannelDescription;

    protected RelativeLayout mYesLayout;

    protected RelativeLayout mProgressRL;

    /**
     * The receiver is created in initComponents, and onStart registers that same instance, so
     * views must be initialised before the fragment starts.
     */
    private BroadcastReceiver mBuyBroadcastReceiver;

    private IBuyStreamCallback mBuyStreamCallback;

    /**
     * mState is assigned only here and in purchaseComplite, so it never returns to PURCHASE for
     * this fragment instance.
     */
    private State mState = State.PURCHASE;

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_buy_stream;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, final View view, Bundle savedInstanceState) {
        mCancel = (Button) bind(R.id.btn_channel_cancel, view);
        mBuy = (Button) bind(R.id.btn_channel_buy, view);
        mThankForPurchase = (MyriadProTextView) bind(R.id.channel_thank_for_purchase, view);
        mChannelDescription = (MyriadProTextView) bind(R.id.channel_description, view);
        mYesLayout = (RelativeLayout) bind(R.id.rl_yes_layout, view);
        mProgressRL = (RelativeLayout) bind(R.id.progress, view);
        mBuyBroadcastReceiver = new BuyBroadcastReceiver();

        initButtonListeners();
        mBuy.requestFocus();
    }

    /**
     * Registering through LocalBroadcastManager means only broadcasts sent inside this app process
     * reach the receiver. Both actions share one filter.
     */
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
        // mBuyStreamCallback stays null when the host context does not implement
        // IBuyStreamCallback.
        if (context instanceof IBuyStreamCallback)
            mBuyStreamCallback = (IBuyStreamCallback) context;
    }

    @Override
    public void onDetach() {
        // The host reference is cleared before super.onDetach, so the detached fragment keeps no
        // link to the activity.
        mBuyStreamCallback = null;
        super.onDetach();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration in onStart pairs with unregistration in onStop. Broadcasts sent while the
        // fragment is stopped are not received.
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
                // The overlay is shown before the request starts. Only the broadcast receiver
                // hides it again, on either success or failure.
                mProgressRL.setVisibility(View.VISIBLE);
                buyStream();
            }
        });

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after a success broadcast mState is THANK_FOR_PURCHASE, so Cancel
                // passes false. Any other state reaches the default branch and passes true.
                switch (mState) {
                    case THANK_FOR_PURCHASE:
                        mBuyStreamCallback.hideBuyStreamScreen(false);
                        break;

                    default:
                        mBuyStreamCallback.hideBuyStreamScreen(true);
                }
            }
        });
    }

    private void buyStream() {
        httpController.buyStream(socketController.getToken(),
                new PurchaseStreamCallback());
    }

    private void purchaseComplite() {
        // The state is set first, so any later Cancel click reports a completed purchase. GONE
        // removes the yes layout from the layout, while INVISIBLE keeps the description's space.
        // Focus then moves to Cancel so the remote lands on it.
        mState = State.THANK_FOR_PURCHASE;
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDescription.setVisibility(View.INVISIBLE);
        mCancel.requestFocus();
    }

    public class BuyBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the two registered actions reach this receiver, and an action matching neither
            // branch changes nothing.
            final String action = intent.getAction();

            if (action.equals("buy_stream_success")) {
                mProgressRL.setVisibility(View.GONE);
                purchaseComplite();
            } else if (action.equals("buy_stream_fail")) {
                mProgressRL.setVisibility(View.GONE);
                ToastUtils.showToast(PurchaseStreamFragment.this.getString(R.string.error_buy_stream));
            }
        }
    }
}
