/*
 * Shows the channel list in a navigation drawer and turns taps and next/previous commands into
 * channel requests, and drawer opening into highlight changes. Row taps and openChannel ask the
 * activity-scoped view model for a token. The view model's opened-channel LiveData then sets the
 * chosen row and mOpenedPosition, which nextChannel and prevChannel step from. Opening the drawer
 * takes two steps: prepareRecyclerViewToOpenDrawer sets two flags and nudges the list, then the
 * scroll listener, once scrolling is idle, marks and focuses the selected row and opens the
 * drawer. onCreateView must run before the list or channel setters are used.
 */
package com.briravel.m2m.navigation;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.ChannelDrawerRecyclerAdapter;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.holder.ChannelHolder;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.model.archmodel.TVFullScreenTVFragmentBaseModel;
import com.briravel.m2m.util.EpgHelper;
import com.briravel.m2m.web.IOChannel;

import java.util.List;

import javax.inject.Inject;

public class ChannelDrawerFragment extends NavigationDrawerFragment<ChannelDrawerRecyclerAdapter> implements Injectable
{
    private static final String TAG = "ChannelDrawerFragment";
    /**
     * Set by prepareRecyclerViewToOpenDrawer and cleared by the scroll listener once it has
     * handled the idle state.
     */
    private boolean mScrollDrawerListViewFromOpenDrawer;
    /**
     * Tells the scroll listener to open the drawer at the next idle state. It is cleared before
     * openDrawer so a later idle state does not reopen the drawer.
     */
    private boolean mPrepareDrawerForOpen;
    /**
     * Number of channels last handed to the adapter. It is -1 from onCreateView until a list is
     * set, so isChannelIn is false for every index of -1 or more.
     */
    private int mChannelCount;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    EpgHelper epgHelper;

    TVFullScreenTVFragmentBaseModel viewModel;
    private LinearLayoutManager mLinearLayoutManager;
    private DrawerItemListener mItemListener;
    /**
     * Row of the channel the view model last reported as opened. Before any report it is 0, so
     * nextChannel then asks for row 1.
     */
    int mOpenedPosition;




    public ChannelDrawerFragment()
    {
        mScrollDrawerListViewFromOpenDrawer = false;
        mPrepareDrawerForOpen = false;
    }

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // Scoped to the activity, so every fragment of that activity gets this same instance and
        // sees the same opened channel.
        viewModel = ViewModelProviders.of(getActivity(), viewModelFactory)
                .get(TVFullScreenTVFragmentBaseModel.class);

        // Observe opened channel
        viewModel.getOpened().observe(this, (tokenedUrl) ->
        {
            // The observer can receive null, and then the selection is left as it is.
            if(tokenedUrl == null)
            {
                return;
            }

            // Maps the opened channel back to its row and makes that row both the chosen one and
            // the current selection. The drawer therefore highlights the playing channel even when
            // the change came from nextChannel or prevChannel rather than a tap.
            mOpenedPosition = ((ChannelDrawerRecyclerAdapter) mDrawerAdapter).getChannelPosition(tokenedUrl.getChannel());
            ((ChannelDrawerRecyclerAdapter) mDrawerAdapter).setItemChosen(mOpenedPosition);
            mCurrentSelectedPosition = mOpenedPosition;
        });
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = inflater.inflate(R.layout.fragment_channel_drawer, container, false);

        mDrawerListView = (RecyclerView) rootView.findViewById(R.id.rv_drawer_menu_list);
        // Reset on each view creation, because no channel list is known until setChannels or
        // setIOChannels runs.
        mChannelCount = -1;

        mDrawerAdapter = new ChannelDrawerRecyclerAdapter(getContext(), 1,
                view ->
                {
                    // The external listener is told first; the token request below runs whether or
                    // not a listener is set.
                    if(mItemListener != null)
                    {
                        mItemListener.drawerItemClicked(mDrawerListView.getChildAdapterPosition(view), (ChannelHolder) mDrawerListView.findContainingViewHolder(view));
                    }

                    int position = mDrawerListView.getChildAdapterPosition(view);
                    IOChannel ioChannel = ((ChannelDrawerRecyclerAdapter) mDrawerAdapter).getChannelPosition(position);
                    viewModel.requestToken(ioChannel);
                },
                epgHelper);


        mDrawerListView.setAdapter((RecyclerView.Adapter) mDrawerAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mDrawerListView.setLayoutManager(mLinearLayoutManager);
        mDrawerListView.setItemAnimator(null);
        mDrawerListView.setOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState)
            {
                super.onScrollStateChanged(recyclerView, newState);

                //scrolling has stopped, so the recycler view is ready to request focus
                if(newState == RecyclerView.SCROLL_STATE_IDLE)
                {
                    if(mScrollDrawerListViewFromOpenDrawer)
                    {
                        // Only an on-screen row has a view holder. If the selected row is off
                        // screen, nothing is marked or focused, yet the flag is still cleared.
                        RecyclerView.ViewHolder selectedItemViewHolder = mDrawerListView.findViewHolderForAdapterPosition(getCurrentSelectedPosition());

                        if(selectedItemViewHolder != null)
                        {
                            ChannelHolder holder = (ChannelHolder) selectedItemViewHolder;
                            holder.setChosen(getCurrentSelectedPosition());
                            selectedItemViewHolder.itemView.requestFocus();
                        }

                        //we turn the flag off
                        mScrollDrawerListViewFromOpenDrawer = false;
                    }

                    //if the closed drawer is being opened we need to request the focus on the currently selected item;
                    if(mPrepareDrawerForOpen)
                    {
                        //turn off the flag
                        mPrepareDrawerForOpen = false;

                        // The drawer opens only after scrolling settles, so the selected row is
                        // laid out when its focus is requested below.
                        openDrawer();

                        Object selectedItemViewHolder = mDrawerListView.findViewHolderForAdapterPosition(getCurrentSelectedPosition());
                        if(selectedItemViewHolder != null)
                        {
                            ((RecyclerView.ViewHolder) selectedItemViewHolder).itemView.requestFocus();
                        }
                    }
                }
            }
        });
        return rootView;
    }

    public int getCurrentSelectedPosition()
    {
        return mCurrentSelectedPosition;
    }

    public void setCurrentChanel(int channelPosition)
    {
        // The adapter turns the channel position into a row. -1 means there is no row; the
        // selection is then stored as -1 and the list is not touched.
        mCurrentSelectedPosition = mDrawerAdapter.getItemChosenPosition(channelPosition);
        if(mCurrentSelectedPosition != -1)
        {
            justSelectItem(mCurrentSelectedPosition);
        }
    }

    /**
     * Clears the chosen mark on the selected row and asks the adapter to rebind it, but only if
     * that row is on screen.
     */
    public void setHasDirtyPosition()
    {
        RecyclerView.ViewHolder selectedItemViewHolder = mDrawerListView.findViewHolderForAdapterPosition(getCurrentSelectedPosition());

        if(selectedItemViewHolder != null)
        {
            ChannelHolder holder = (ChannelHolder) selectedItemViewHolder;
            holder.unChoose();
            mDrawerAdapter.notifyItemChanged(getCurrentSelectedPosition());
        }
    }

    public void prepareRecyclerViewToOpenDrawer()
    {
        //we reset to to true
        mScrollDrawerListViewFromOpenDrawer = true;
        //we set to true to indicate that the drawer has to be opened once scrolling stops
        mPrepareDrawerForOpen = true;

        // Jumps first so the selected row is laid out before the listener looks up its view
        // holder.
        mDrawerListView.scrollToPosition(getCurrentSelectedPosition());
        mDrawerListView.smoothScrollBy(0, -1); //this line triggers the scroll listener to be called
    }

    public void openDrawer()
    {

        super.openDrawer();
    }

    public void closeDrawer()
    {
        super.closeDrawer();
    }

    /**
     * The request goes through the view model, and mOpenedPosition changes only when the new
     * channel is reported back. With row 4 opened, this asks for row 5. The return value is always
     * 0.
     */
    public int nextChannel()
    {
        openChannel(mOpenedPosition+1);
        return 0;
    }

    public int prevChannel()
    {
        openChannel(mOpenedPosition-1);
        return 0;
    }

    /**
     * Asks the view model for a token for the channel at the given row (past either end, the
     * adapter wraps round the list).
     */
    public void openChannel(int position)
    {
        // A null result means the adapter gives no channel for the row, and then no request is
        // made.
        IOChannel ioChannel = mDrawerAdapter.getChannelPosition(position);
        if (ioChannel != null)
        {
            viewModel.requestToken(ioChannel);
        }
    }

    /**
     * Stores the count before handing the list to the adapter, so isChannelIn and getChannelCount
     * follow the latest list.
     */
    public void setChannels(@NonNull List<ChannelInfo> channelInfoList)
    {
        mChannelCount = channelInfoList.size();
        ((ChannelDrawerRecyclerAdapter) mDrawerAdapter).setData(channelInfoList);
    }

    /**
     * Same as setChannels for a list of IOChannel objects, which the adapter takes through
     * setDataTablet.
     */
    public void setIOChannels(@NonNull List<IOChannel> ioChannelList)
    {
        mChannelCount = ioChannelList.size();
        ((ChannelDrawerRecyclerAdapter) mDrawerAdapter).setDataTablet(ioChannelList);
    }

    /**
     * Marks the row as chosen only if its view holder is on screen; the list is never scrolled
     * here.
     */
    protected void justSelectItem(int position)
    {
        if(mDrawerAdapter != null)
        {
            if(mCurrentSelectedPosition != position)
            {
                mCurrentSelectedPosition = position;
            }
        }

        if(mDrawerListView != null)
        {
            RecyclerView.ViewHolder selectedItemViewHolder = mDrawerListView.findViewHolderForAdapterPosition(getCurrentSelectedPosition());
            if(selectedItemViewHolder != null)
            {
                ChannelHolder holder = (ChannelHolder)selectedItemViewHolder;
                holder.setChosen(position);
            }
        }
    }

    /**
     * With 10 channels, index 9 is in and index 10 is not.
     */
    public boolean isChannelIn(int channelIndex)
    {
        return mChannelCount > channelIndex;
    }

    public int getChannelCount()
    {
        return mChannelCount;
    }

    public void setDrawerItemListener(DrawerItemListener itemListener)
    {
        mItemListener = itemListener;
    }

    public interface DrawerItemListener
    {
        /**
         * It will notify when some item of the used list has been clicked on.
         *
         * @param position         The position of the view that has been clicked on.
         * @param selectedItemHolder The Holder of the view that has been clicked on.
         */
        void drawerItemClicked(int position, ChannelHolder selectedItemHolder);
    }
}
