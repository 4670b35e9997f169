/*
 * Places a data-bound channel info panel into the given container, clearing the container first.
 * Its visibility is toggled through the binding's show variable.
 */
package com.briravel.m2m.ui.common;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briravel.m2m.R;
import com.briravel.m2m.databinding.TvInfoBinding;
import com.briravel.m2m.web.IOChannel;

public class PlatformMediaInfo {
    public static final String TAG = "PlatformMediaInfo";
    ViewGroup owner;
    TvInfoBinding binding;

    public PlatformMediaInfo(ViewGroup owner) {
        this.owner = owner;
        owner.removeAllViews();
        binding = DataBindingUtil.inflate(LayoutInflater.from(owner.getContext()), R.layout.tv_info, null, false);
        owner.addView(binding.getRoot());

    }

    public void setChannel(IOChannel channel) {
        if (binding != null) {
            binding.setChannel(channel);
        }
    }

    /**
     * setChannel must have been called first. show recalculates the bound channel with calcSync
     * and rebinds it so the layout picks up the new values.
     */
    public void show() {
        IOChannel ioChannel = binding.getChannel();
        ioChannel.calcSync();
        binding.setChannel(ioChannel);
        if (binding != null) {
            binding.setShow(true);
        }
    }

    public void hide() {
        if (binding != null) {
            binding.setShow(false);
        }
    }

    public boolean isOpen() {
        // An unset show value counts as closed.
        return binding.getShow() != null ? binding.getShow() : false;
    }

    /**
     * Returns the state after flipping, so true means the panel is now shown.
     */
    public boolean toggle() {
        binding.setShow(isOpen() ? false : true);
        return isOpen();
    }

    public void requestFocus() {
        binding.getRoot().requestFocus();
    }
}
