/*
 * Binds one channel row in a RecyclerView list. The constructor caches the row's views once, and
 * either bindTo overload fills them: one from a ChannelInfo model, the other from an IOChannel
 * whose programme list EpgHelper turns into now/next callbacks. Both load the logo with Picasso
 * from a base path picked by M2MApp.sIsDevServer plus the item's image name. Selection is shared
 * by every holder through the static mCurrentlyChosenPosition: setChosen records it, and refresh
 * compares it with this holder's adapter position and pushes the result to the ChooseableViewGroup
 * container.
 */
package com.briravel.m2m.holder;

import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.view.ChooseableViewGroup;
import com.briravel.m2m.web.IOChannel;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ChannelHolder extends RecyclerView.ViewHolder{

    public TextView mChannelNumber;
    public ImageView mChannelImage;
    public TextView mChannelName;
    public TextView mProgramName, mProgramTimeFrame;
    public TextView mNextProgramName;
    private boolean mChosen;
    public ChooseableViewGroup mContainer;
    private ItemClickListener mClickListener;
    /**
     * Static, so one chosen position is shared by all ChannelHolder instances, and each holder
     * works out its own state by comparing against it.
     */
    static int mCurrentlyChosenPosition;
    /**
     * Formats start and stop times as 24-hour hour:minute in the default time zone; each holder
     * has its own instance, so bindings never share a formatter.
     */
    private final SimpleDateFormat mSdf = new SimpleDateFormat("HH:mm", Locale.US);
    /**
     * Reused across bindings to build the time-frame text, and cleared before each use so a
     * recycled holder does not keep the previous row's times.
     */
    private final SpannableStringBuilder mSsb = new SpannableStringBuilder();

    public ChannelHolder(View view) {
        super(view);
        mChannelNumber = (TextView)view.findViewById(R.id.tv_channel_number);
        mChannelImage = (ImageView)view.findViewById(R.id.iv_logo);
        mChannelName = (TextView)view.findViewById(R.id.tv_channel_name);
        mProgramName = (TextView)view.findViewById(R.id.tv_program_name);
        mProgramTimeFrame = (TextView)view.findViewById(R.id.tv_program_time);
        mNextProgramName = (TextView)view.findViewById(R.id.tv_program_name_next);
        mContainer = (ChooseableViewGroup)view.findViewById(R.id.rl_item_holder);
    }

    public void bindTo(ChannelInfo channelInfo) {
        // The row number is the adapter position plus one, so position 0 shows "1"; Locale.US
        // keeps the digits ASCII whatever the device locale.
        mChannelNumber.setText(String.format(Locale.US, "%d", getAdapterPosition() + 1));
        Picasso.with(M2MApp.getContext()).load(
                String.format("%s%s", M2MApp.sIsDevServer ?
                                "https://api.dev.tvservice.example/assets/images/channels/"
                                : "https://api.tvservice.example/assets/images/channels/", channelInfo.getLogo())
        ).into(mChannelImage);
        mChannelName.setText(channelInfo.getTitle());
        mProgramName.setText(channelInfo.getNow());
        mSsb.clear();
        // Equal start and stop, for example both 0, count as no known time slot, so the time field
        // is emptied instead of showing a zero-length range.
        if (channelInfo.getNowStart() != channelInfo.getNowStop()) {
            mSsb.append(mSdf.format(new Date(channelInfo.getNowStart()))).append("-")
                    .append(mSdf.format(new Date(channelInfo.getNowStop())));
            mProgramTimeFrame.setText(mSsb.toString());
        } else {
            mProgramTimeFrame.setText(null);
        }
        mNextProgramName.setText(channelInfo.getNext());
    }

    public void bindTo(final IOChannel item, final EpgHelper epgHelper) {
        mChannelNumber.setText(String.format(Locale.US, "%d", getAdapterPosition() + 1));
        Picasso.with(M2MApp.getContext()).load(
                String.format("%s%s", M2MApp.sIsDevServer ?
                        "https://api.dev.tvservice.example/assets/images/channels/"
                        : "https://api.tvservice.example/assets/images/channels/", item.getImage())
        ).into(mChannelImage);
        mChannelName.setText(item.getName());
        // EpgHelper decides from the programme list which callbacks fire; onNothing falls back to
        // the channel name as the program title and clears the time and next fields.
        epgHelper.applyComplexText(item.getProgrammes(), new EpgHelper.EpgCallback() {
            @Override
            public void onNowProgramExist(String startTime, String endTime
                    , long fromTimeInMillis, String pageTitle, String pageDesc) {
                mProgramName.setText(pageTitle);
                mProgramTimeFrame.setText(String.format("%s - %s", startTime, endTime));
            }

            @Override
            public void onNextProgramExist(String startTime, String endTime, String pageTitle
                    , String pageDesc) {
                mNextProgramName.setText(pageTitle);
            }

            @Override
            public void onNothing() {
                mProgramName.setText(item.getName());
                mProgramTimeFrame.setText(null);
                mNextProgramName.setText(null);
            }
        });
    }

    public void setItemClickListener(ItemClickListener listener) {
    	mClickListener = listener;
        // The listener sits on the container view rather than the whole item view, and forwards
        // the clicked view to the stored ItemClickListener.
        mContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mClickListener.onItemClicked(v);
            }
        });
    }

    public interface ItemClickListener {
        void onItemClicked(View v);
    }

    /**
     * Only stores the shared position and recomputes mChosen; the container's look does not change
     * until refresh is called.
     */
    public void setChosen(int chosenPosition) {
        mCurrentlyChosenPosition = chosenPosition;
        mChosen = checkPosition();
    }

    public void unChoose() {
        mContainer.setChosen(false);
    }

    /**
     * After any holder's setChosen changes the shared position, each visible holder needs refresh
     * to gain or drop its chosen state.
     */
    public void refresh() {
        mChosen = checkPosition();
        mContainer.setChosen(mChosen);
    }

    /**
     * getAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder not bound to a
     * position, so such a holder matches only when the stored position is also -1.
     */
    public boolean checkPosition() {
        return mCurrentlyChosenPosition == getAdapterPosition();
    }
}
