/*
 * A confirmation dialog for buying one channel. It fills its views from a ChannelInfoModel passed
 * in its arguments and sends a buy request on demand. It then waits for the outcome as a local
 * broadcast. The receiver is registered only between onStart and onStop, and a "buy_success"
 * broadcast switches the dialog into its thank-you state. HTTPController and SocketIOController
 * are injected in onCreate, so they are set before the Buy button can be pressed.
 */
package com.briravel.m2m.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.retrofit.PurchaseChannelCallback;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.model.retrofit.ChannelInfoModel;
import com.briravel.m2m.util.ToastUtils;
import com.briravel.m2m.view.MyriadProTextView;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

public class PurchaseChannelDialog extends BaseDialog {

    public static final String TAG = PurchaseChannelDialog.class.getName();
    /**
     * Argument key under which callers must store the Parcelable ChannelInfoModel; initView reads
     * it without a fallback.
     */
    public static final String CHANNEL_ID = "channel_id";

    @Inject
    HTTPController httpController;

    @Inject
    SocketIOController socketController;

    /**
     * PURCHASE is the initial state; THANK_FOR_PURCHASE is entered only by a successful purchase
     * broadcast and is never left.
     */
    enum State {
        PURCHASE,
        THANK_FOR_PURCHASE
    }

    private State mState = State.PURCHASE;

    private ChannelInfoModel mChannelInfoModel;

    protected LinearLayout mChannelDataLL;
    protected MyriadProTextView mChannelDescription;
    protected MyriadProTextView mChannelName;
    protected MyriadProTextView mThankForPurchase;
    protected TextView mChannelPrice;
    protected ImageView mChannelIcon;
    protected Button mBuy;
    protected Button mCancel;
    protected RelativeLayout mYesLayout;
    protected RelativeLayout mProgressRL;

    /**
     * Created in initView and reused by every onStart/onStop pair, so registration always refers
     * to the same instance.
     */
    private BroadcastReceiver mBuyBroadcastReceiver;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills httpController and socketController; buyChannel depends on both being set.
        AppInjector.inject(this);
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        // Everything below reads this model, so the dialog cannot be built without it.
        mChannelInfoModel = getArguments().getParcelable(CHANNEL_ID);

        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_purchase_channel, null);
        mBuyBroadcastReceiver = new BuyBroadcastReceiver();
        mCancel = (Button) bind(R.id.btn_channel_cancel, view);
        mBuy = (Button) bind(R.id.btn_channel_buy, view);
        mThankForPurchase = (MyriadProTextView) bind(R.id.channel_thank_for_purchase, view);
        mChannelDescription = (MyriadProTextView) bind(R.id.channel_description, view);
        mChannelName = (MyriadProTextView) bind(R.id.tv_channel_name, view);
        mChannelPrice = (TextView) bind(R.id.tv_channel_price, view);
        mChannelIcon = (ImageView) bind(R.id.iv_channel_name, view);
        mChannelDataLL = (LinearLayout) bind(R.id.channel_data, view);
        mYesLayout = (RelativeLayout) bind(R.id.rl_yes_layout, view);
        mProgressRL = (RelativeLayout) bind(R.id.progress, view);

        // Listeners are wired before initData; neither depends on the other, and both need the
        // views bound above.
        initButtonListeners();
        initData();
        return view;
    }

    private void initBroadcastListener() {
        IntentFilter intentFilter = new IntentFilter();
        // These two action strings must match what the purchase flow broadcasts; any other action
        // is ignored by the receiver.
        intentFilter.addAction("buy_success");
        intentFilter.addAction("buy_fail");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(mBuyBroadcastReceiver, intentFilter);
    }

    private void unregisterBroadcastListener() {
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(mBuyBroadcastReceiver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means a result broadcast that arrives while
        // the dialog is stopped is not delivered, and the progress overlay stays as it was.
        initBroadcastListener();
    }

    @Override
    public void onStop() {
        unregisterBroadcastListener();
        super.onStop();
    }

    private void initData() {
        String description = mChannelInfoModel.getDescription();
        // With a null description the text view keeps its layout default and gets no scrolling
        // behaviour.
        if (mChannelInfoModel.getDescription() != null) {
            mChannelDescription.setText(description);
            mChannelDescription.setMovementMethod(new ScrollingMovementMethod());
        }
        mChannelName.setText(mChannelInfoModel.getName());
        // The price is concatenated as returned, so a price of 4.99 shows as "€ 4.99" with no
        // formatting or rounding.
        mChannelPrice.setText("\u20AC " + mChannelInfoModel.getPrice());
        // The image URL is the server base chosen by the dev-server flag plus the model's image
        // name.
        M2MApp.getImageLoader().displayImage((M2MApp.sIsDevServer ? "https://api.dev.tvapp.example/assets/images/channels/" : "https://api.tvapp.example/assets/images/channels/") + mChannelInfoModel.getImage(), mChannelIcon);
    }

    private void purchaseComplite() {
        // Hides the buy controls and channel details and relabels Cancel to OK; INVISIBLE keeps
        // the layout size while GONE on the yes layout frees its space.
        mState = State.THANK_FOR_PURCHASE;
        mCancel.setText(R.string.ok);
        mThankForPurchase.setVisibility(View.VISIBLE);
        mYesLayout.setVisibility(View.GONE);
        mChannelDataLL.setVisibility(View.INVISIBLE);
        mChannelDescription.setVisibility(View.INVISIBLE);
    }

    private void initButtonListeners() {
        mBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The overlay is hidden again only by one of the two broadcasts in
                // BuyBroadcastReceiver.
                mProgressRL.setVisibility(View.VISIBLE);
                buyChannel();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In both states the button only closes the dialog; the state matters only for its
                // label.
                switch (mState) {
                    case PURCHASE:
                        PurchaseChannelDialog.this.getDialog().dismiss();
                        break;
                    case THANK_FOR_PURCHASE:
                        PurchaseChannelDialog.this.getDialog().dismiss();
                        break;
                }
            }
        });
    }

    private void buyChannel() {
        // The request API takes an array of ids, so a single channel is wrapped in a one-element
        // array.
        int[] channelIds = new int[]{mChannelInfoModel.getId()};
        // The session token from the socket controller authorises the purchase; the outcome
        // reaches this dialog only through the broadcast receiver.
        httpController.buyChannels(socketController.getToken(), channelIds, new PurchaseChannelCallback());
    }

    public class BuyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Either result hides the progress overlay; only success changes state, while failure
            // leaves the dialog open so Buy can be pressed again.
            if (action.equals("buy_success")) {
                mProgressRL.setVisibility(View.GONE);
                purchaseComplite();
            } else if (action.equals("buy_fail")) {
                mProgressRL.setVisibility(View.GONE);
                ToastUtils.showToast(getString(R.string.error_buy_channel));
            }
        }
    }
}
