/*
 * Supplies the rows of a channel RecyclerView in one of two data modes fixed at construction:
 * default mode reads a ChannelInfo list, while tablet and TV-box modes read an IOChannel list and
 * bind it with an EpgHelper. Every position reports the same view type, and only the tablet type
 * picks its own layout. setData or setDataTablet replaces the list, refreshes every row and then
 * reports the list and its size to an optional Callback. The chosen index is static, so all
 * instances share one highlight, and setItemChosen redraws everything to move it.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briravel.m2m.R;
import com.briravel.m2m.holder.ChannelHolder;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.web.IOChannel;

import java.util.List;

public class ChannelDrawerRecyclerAdapter extends RecyclerView.Adapter<ChannelHolder> {


    public static final String TAG = "com.briravel.m2m.adapter.ChannelDrawerRecyclerAdapter";
    public static final int VIEW_TYPE_DEFAULT = 0;
    public static final int VIEW_TYPE_TV_BOX = 1;
    public static final int VIEW_TYPE_TABLET = 2;
    private Context mContext;
    ChannelHolder.ItemClickListener mItemClickListener;

    Callback mCallback;
    int viewType = VIEW_TYPE_DEFAULT;
    private List<ChannelInfo> mChannels;
    private List<IOChannel> mChannelsTablet;
    /**
     * Static, so setting it through one adapter changes which row is highlighted in every other
     * instance too; -1 highlights nothing.
     */
    private static int mChosenItem = -1;

    private EpgHelper mEpgHelper;



    public ChannelDrawerRecyclerAdapter(Context ctx,int viewType , ChannelHolder.ItemClickListener itemClickListener, EpgHelper epgHelper) {
        this.mContext = ctx;
        this.mItemClickListener = itemClickListener;
        this.viewType = viewType;
        this.mEpgHelper= epgHelper;
    }
    /**
     * Leaves viewType at VIEW_TYPE_DEFAULT and mEpgHelper null, so only the ChannelInfo list is
     * used.
     */
    public ChannelDrawerRecyclerAdapter(Context ctx, ChannelHolder.ItemClickListener itemClickListener) {
        this.mContext = ctx;
        this.mItemClickListener = itemClickListener;
    }
    public ChannelDrawerRecyclerAdapter(Context baseContext) {
        this(baseContext, null);
    }

    @Override
    public int getItemViewType(int position) {
        // One type for all rows, so a single adapter never mixes layouts.
        return viewType;
    }

    @Override
    public ChannelHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id = R.layout.item_drawer_channel;
        // VIEW_TYPE_TV_BOX falls through to the default layout even though it binds IOChannel
        // data.
        switch (viewType) {
            case VIEW_TYPE_TABLET:
                id = R.layout.item_drawer_channel_tablet;
                break;
        }
        ViewGroup itemView = (ViewGroup) LayoutInflater.from(mContext)
                .inflate(id, parent, false);
        ChannelHolder holder = new ChannelHolder(itemView);
        if (mItemClickListener != null) {
            holder.setItemClickListener(mItemClickListener);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ChannelHolder holder, int position) {
        if (viewType != VIEW_TYPE_TABLET && viewType!= VIEW_TYPE_TV_BOX) {
            holder.bindTo(mChannels.get(position));
        } else {
            holder.bindTo(mChannelsTablet.get(position), mEpgHelper);
        }
        // Both branches are needed because holders are reused; without the reset, a recycled row
        // would keep a highlight from its previous position.
        if (position == mChosenItem) {
            holder.mContainer.setChosen(true);
        } else {
            holder.mContainer.setChosen(false);
        }
    }

    @Override
    public void onViewAttachedToWindow(ChannelHolder holder) {
        int position = holder.getAdapterPosition();
        if (position == mChosenItem) {
            holder.mContainer.setChosen(true);
            super.onViewAttachedToWindow(holder);
        }
    }
    @Override
    public int getItemCount() {
        int count = 0;
        // Returns 0 while the list for the current mode is still null, so nothing is bound before
        // data arrives.
        if (viewType != VIEW_TYPE_TABLET && viewType != VIEW_TYPE_TV_BOX) {
            return mChannels != null ? mChannels.size() : count;
        } else {
            return mChannelsTablet != null ? mChannelsTablet.size() : count;
        }
    }

    public void setItemChosen(int index) {
        mChosenItem = index;
        notifyDataSetChanged();
    }

    /**
     * Returns the first index whose ChannelInfo id equals the argument, for example ids 7, 12, 30
     * with id 12 gives 1; -1 means no list or no match.
     */
    public int getItemChosenPosition(int id) {
        if (mChannels == null) {
            return -1;
        }

        for (int i = 0; i < getItemCount(); i++) {
            ChannelInfo channel = mChannels.get(i);
            if (channel.getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setData(List<ChannelInfo> channels) {
        mChannels = channels;
        notifyDataSetChanged();

        if (mCallback != null) {
            // mChannels.size() needs a non-null list whenever a callback is set.
            mCallback.dataPrepared(mChannels, mChannels.size());
        }
    }
    public void setDataTablet(List<IOChannel> channels) {
        mChannelsTablet = channels;
        notifyDataSetChanged();

        if (mCallback != null) {
            mCallback.dataPrepared(mChannelsTablet, mChannelsTablet.size());
        }
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * Matches by channel name, not identity. A result of 0 also means no match, no list, or
     * default mode, so callers cannot tell these apart from a hit at index 0.
     */
    public int getChannelPosition(IOChannel channel) {
        if (viewType != VIEW_TYPE_TABLET && viewType != VIEW_TYPE_TV_BOX) {
            return 0;
        }
        int index = 0;
        if (mChannelsTablet == null) {
            return index;
        }
        for (int i = 0; i < mChannelsTablet.size(); i++) {
            if (mChannelsTablet.get(i).getName().equals(channel.getName())) {
                return  i;
            }
        }
        return index;
    }
    // Positions outside the list wrap around to the other end
    public IOChannel getChannelPosition(int position) {
        if (viewType != VIEW_TYPE_TABLET && viewType != VIEW_TYPE_TV_BOX) {
            return null;
        }
        // With five channels, position -1 returns index 4 and position 5 returns index 0; only one
        // step past either end is handled, so position 7 would also return index 0.
        if (mChannelsTablet == null || mChannelsTablet.isEmpty()) {
            return null;
        }else if (position < 0) {
            return mChannelsTablet.get(mChannelsTablet.size()-1);
        } else if (position >= mChannelsTablet.size()) {
            return   mChannelsTablet.get(0);
        } else {
            return  mChannelsTablet.get(position);
        }
    }
    /**
     * T is ChannelInfo when fired from setData and IOChannel when fired from setDataTablet; count
     * equals the list size.
     */
    public interface Callback <T> {
        void dataPrepared(List<T> channels, int count);
    }

}
