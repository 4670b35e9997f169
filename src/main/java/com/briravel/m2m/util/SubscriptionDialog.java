/*
 * Shows a purchase panel for a channel by inflating a layout and adding it on top of a given
 * parent view. The panel loads the channel logo, shows the name and monthly price, and offers buy
 * and cancel. show attaches the panel and then runs init, which blocks touches, binds child views,
 * fills the text and wires the buttons in that order. Buying calls the injected UserRepository,
 * shows a progress view during the request, and removes the panel one second after the result.
 */
package com.briravel.m2m.util;

import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.repository.UserRepository;
import com.briravel.m2m.web.IOChannel;
import com.squareup.picasso.Picasso;

import java.util.Locale;

import javax.inject.Inject;

public class SubscriptionDialog {

    IOChannel mChannel;
    ViewGroup mParent;
    View mWait;

    FrameLayout mBuyBtn, mCancelBtn;
    TextView mChannelPrice, mChannelPackage, mChannelSuscriptionType;
    ImageView mChannelIcon;

    /**
     * These fields are filled by AppInjector.inject in the constructor.
     */
    @Inject UserRepository mRepository;
    @Inject Handler mHandler;

    View mInflatedView;

    private SubscriptionDialog() {
    }

    public SubscriptionDialog(Context context, IOChannel channel, View v) {
        // Injection runs first so mRepository and mHandler are set before any listener can use
        // them.
        AppInjector.inject(this);
        mChannel = channel;
        mParent = (ViewGroup) v;
        // Inflating with a null root means the layout params come from mParent when addView runs.
        mInflatedView = LayoutInflater.from(context).inflate(R.layout.layout_purchase_channel_dialog, null);
    }

    private void init() {
        interruptHierarchyClicks();
        attachViews();
        setChannelTextDetails();
        setButtonListeners();
    }

    public void show() {
        // A ScrollView may hold only one direct child, so the panel is added to that child
        // instead.
        if(mParent instanceof ScrollView && mParent.getChildCount() ==1 ){
            mParent = (ViewGroup) mParent.getChildAt(0);
        }
        mParent.addView(mInflatedView);
        // init runs only once the panel is attached, since it binds views and listeners on the
        // inflated tree.
        if (mInflatedView.getParent() != null) {
            init();
        }
    }

    private void attachViews() {
        mChannelPrice = (TextView) mInflatedView.findViewById(R.id.purchase_channel_name_and_price);
        mChannelPackage = (TextView) mInflatedView.findViewById(R.id.purchase_channel_info);
        mChannelSuscriptionType = (TextView) mInflatedView.findViewById(R.id.purchase_channel_subscription_type);
        mChannelIcon = (ImageView) mInflatedView.findViewById(R.id.purchase_channel_icon);
        mCancelBtn = (FrameLayout) mInflatedView.findViewById(R.id.purchase_channel_btn_cancel);
        mBuyBtn = (FrameLayout) mInflatedView.findViewById(R.id.purchase_channel_btn_buy);
        mWait = mInflatedView.findViewById(R.id.purchase_progress);

        final String logo = mChannel.getImageWithCheck();
        // The base path is chosen by M2MApp.sIsDevServer, and the logo name is appended.
        final String url =  String.format("%s%s", M2MApp.sIsDevServer? "https://api.dev.channelhost.example/assets/images/channels/" : "https://api.channelhost.example/assets/images/channels/", logo);
        Picasso.with(mInflatedView.getContext()).load(url).into(mChannelIcon);
    }

    private void setChannelTextDetails() {
        // Locale.US fixes the separators: name "News", symbol "$" and price 1234.5 give "News -
        // $1,234.50 per month".
        final String rawText = String.format(Locale.US, "%s - %s%,.2f per month", mChannel.getName(), mChannel.getSymbol_native(),mChannel.getPrice());
        final Spannable textToSet = new SpannableString(rawText);
        // Only the channel name prefix is colored blue: from 0 to the name length, so 4 characters
        // in the example.
        textToSet.setSpan(new ForegroundColorSpan(mInflatedView.getResources().getColor(R.color.color_active_blue)), 0, mChannel.getName().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mChannelPrice.setText(textToSet, TextView.BufferType.SPANNABLE);
    }

    private void setButtonListeners() {
        // Both callbacks hide the progress view, show a toast and schedule removal, so the panel
        // closes whatever the outcome.
        mBuyBtn.setOnClickListener(view -> {
            showWait(true);
            mRepository.buyChannel(mChannel,new UserRepository.BuyChannelRequest() {
                @Override
                public void onSuccess() {
                    showWait(false);
                    Toast.makeText(view.getContext(),view.getResources().getString(R.string.success),Toast.LENGTH_SHORT).show();
                    removeSelfDelayed();
                }

                @Override
                public void onFailure() {
                    showWait(false);
                    Toast.makeText(view.getContext(),view.getResources().getString(R.string.error_buy_channel),Toast.LENGTH_SHORT).show();
                    removeSelfDelayed();
                }
            });
        });
        // Cancel removes the panel immediately, without a delay.
        mCancelBtn.setOnClickListener(v -> mParent.removeView(mInflatedView));
    }

    private void interruptHierarchyClicks() {
        // Returning true consumes every touch on the panel, so views underneath it never receive
        // them.
        mInflatedView.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
    }

    private void removeSelfDelayed() {
        // The 1000 ms delay leaves the result toast visible before the panel disappears.
        mHandler.postDelayed(() -> mParent.removeView(mInflatedView), 1000);
    }

    private void showWait(boolean show) {
        // INVISIBLE keeps the progress view's space in the layout while it is hidden.
        mWait.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Collects the channel and parent view; build passes them on unchecked, so both must be set
     * before building.
     */
    public static class Builder {
        private IOChannel mChannel;
        private View mParent;

        public Builder withChannel(IOChannel channel) {
            this.mChannel = channel;
            return this;
        }

        public Builder withParent(View parent) {
            this.mParent = parent;
            return this;
        }

        public SubscriptionDialog build(Context context) {
            return new SubscriptionDialog(context, mChannel, mParent);
        }
    }
}
