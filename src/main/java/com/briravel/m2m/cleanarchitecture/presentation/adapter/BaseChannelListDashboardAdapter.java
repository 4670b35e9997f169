/*
 * Base for channel list adapters that inflate a layout chosen by a subclass for each row and hand
 * the view to a holder the subclass builds. Loader results arrive through setData, which swaps the
 * whole list. Subclasses format each channel's duration and next start time through the shared
 * helpers.
 */
package com.briravel.m2m.cleanarchitecture.presentation.adapter;

import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.adapter.IFacadeAdapter;
import com.briravel.m2m.cleanarchitecture.presentation.PresentationUtils;
import com.briravel.m2m.model.ChannelInfo;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.List;

public abstract class BaseChannelListDashboardAdapter<VH extends RecyclerView.ViewHolder> extends M2MCommonArrayRecyclerAdapter<ChannelInfo, VH> implements IFacadeAdapter {

    /**
     * Uses a 24-hour clock, so a next start of 19:05 shows "19:05"; one instance is shared by
     * every row this adapter binds.
     */
    protected final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("HH:mm");

    public BaseChannelListDashboardAdapter(List<ChannelInfo> channels) {
        super(channels);
    }

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract VH onCreateHolder(View itemView);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is not attached to the parent here, because RecyclerView attaches it itself.
        final View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        return onCreateHolder(view);
    }

    @Override
    public void setData(List<Object> data) {
        clear();
        // The list is cast without checks, so callers must pass only ChannelInfo elements; a wrong
        // element type fails later, where an item is read as ChannelInfo.
        addAll((Collection<? extends ChannelInfo>) (List<?>) data);
    }

    protected String buildDurationString(ChannelInfo info) {
        return PresentationUtils.buildDurationString(info);
    }

    @NonNull
    protected String buildStartString(ChannelInfo info) {
        return PresentationUtils.buildStartString(info, mSimpleDateFormat);
    }

}
