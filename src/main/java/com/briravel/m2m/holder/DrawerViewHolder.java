package com.briravel.m2m.holder;

import android.support.v7.widget.RecyclerView;

import com.briravel.m2m.databinding.ItemLayoutBinding;
import com.briravel.m2m.web.IOChannel;

/**
 * Row of the channel drawer list, bound to its channel through data binding.
 */
public class DrawerViewHolder extends RecyclerView.ViewHolder {

    private final ItemLayoutBinding mBinding;

    public DrawerViewHolder(ItemLayoutBinding binding) {
        super(binding.getRoot());
        mBinding = binding;
    }

    public void bind(IOChannel channel) {
        mBinding.setChannel(channel);
        mBinding.executePendingBindings();
    }
}
