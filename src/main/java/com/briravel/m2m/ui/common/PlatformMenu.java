/*
 * Places a data-bound menu layout into the given container, clearing it first, and controls its
 * visibility through the binding's show variable. Menu clicks go to the ActionListener set as the
 * binding's callback.
 */
package com.briravel.m2m.ui.common;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briravel.m2m.R;
import com.briravel.m2m.databinding.TvMenuLayoutBinding;

public class PlatformMenu {
    public static final String TAG = "PlatformMenu";
    ViewGroup owner;

    TvMenuLayoutBinding binding;

    public PlatformMenu(ViewGroup owner) {
        this.owner = owner;
        owner.removeAllViews();
        binding = DataBindingUtil.inflate(LayoutInflater.from(owner.getContext()), R.layout.tv_menu_layout, null, false);
        owner.addView(binding.getRoot());
    }

    public void show() {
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
        // An unset show value counts as closed, and toggle returns the state after the flip.
        return binding.getShow() != null ? binding.getShow() : false;
    }

    public boolean toggle() {
        binding.setShow(isOpen() ? false : true);
        return isOpen();
    }

    public void setActionListener(ActionListener actionListener) {
        binding.setCallback(actionListener);
    }

    public void requestFocus() {
        // Focus goes to the layout's first button rather than to the root view.
        binding.firstButton.requestFocus();
    }

    public interface ActionListener
    {
        int MENU_ACTION_LOGOUT = 0x10F;
        int MENU_ACTION_EPG = 0x19E;

        void logoutClick();

        void fullTvGuideClick();
    }
}
