/*
 * Static data binding adapters that turn layout attributes into view setup: visibility, channel
 * images loaded with Picasso, drawer scrim and open state, list dividers, and key listeners for a
 * remote control. The three key adapters share one pattern: the listener reacts only when the DPAD
 * center key is released and then forwards to a callback bound through the same layout. Each
 * listener returns false, so the view's normal key handling still runs afterwards.
 */
package com.briravel.m2m.bindings;

import android.databinding.BindingAdapter;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.model.User;
import com.briravel.m2m.ui.common.PlatformMenu;
import com.briravel.m2m.ui.login.KeyListener;
import com.briravel.m2m.ui.login.UserAdapter;
import com.squareup.picasso.Picasso;

public class BindingAdapters {

    @BindingAdapter("visibleGone")
    public static void showOrHide(View view, boolean show) {
        // False uses GONE rather than INVISIBLE, so the view also gives up its layout space.
        view.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("imageUrl")
    public static void setImageUrl(ImageView v, String url) {
        // The base path is chosen from M2MApp.sIsDevServer on every bind, and url is appended with
        // no separator; for url "a.png" the request is the chosen base path followed directly by
        // "a.png".
        Picasso
                .with(v.getContext())
                .load(String.format("%s%s", M2MApp.sIsDevServer ? "https://api.dev.tvapp.example/assets/images/channels/" : "https://api.tvapp.example/assets/images/channels/", url ))
                .into(v);
    }

    @BindingAdapter("scrimColor")
    public static void setScrimColor(DrawerLayout drawerLayout, int color) {
        drawerLayout.setScrimColor(color);
    }

    @BindingAdapter("openDrawerState")
    public static void openDrawerState(DrawerLayout drawerLayout, boolean openState) {
        if (openState) {
            // Gravity.START follows layout direction, so the drawer opens from the left in
            // left-to-right layouts and from the right otherwise.
            drawerLayout.openDrawer(Gravity.START);
        } else {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    @BindingAdapter("itemDecoration")
    public static void withItemDecorations(RecyclerView recyclerView, boolean dividerLines) {
        // Only true does anything: each bind with true adds one more vertical divider decoration,
        // and false removes none that were added before.
        if (dividerLines) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL));
        }
    }

    /**
     * Both attributes are bound together; the int tag chooses which ActionListener method the key
     * press calls.
     */
    @BindingAdapter(value = {"onMenuKeyUp", "menuAction"})
    public static void onKeyUpCallback(View view, PlatformMenu.ActionListener listener, int tag) {
        view.setOnKeyListener((v, keyCode, event) -> {
            // Key presses and other keys are ignored, and a tag that matches neither constant
            // calls nothing.
            if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP) {
                switch (tag) {
                    case PlatformMenu.ActionListener.MENU_ACTION_EPG:
                        listener.fullTvGuideClick();
                        break;
                    case PlatformMenu.ActionListener.MENU_ACTION_LOGOUT:
                        listener.logoutClick();
                        break;
                }
            }
            // Returning false leaves the event unconsumed, so focus movement and other default
            // handling still happen.
            return false;
        });
    }

    @BindingAdapter("loginUserGroupClick")
    public static void loginGroupShow(View view, KeyListener listener) {
        view.setOnKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                listener.onUserGroupClicked();
            }
            return false;
        });
    }

    @BindingAdapter(value = {"userClick", "user"})
    public static void userClick(View view, UserAdapter.UserClickCallback listener, User user) {
        view.setOnKeyListener((v, keyCode, event) -> {
            // The user is captured when binding runs, so a key release reports the user bound at
            // that time.
            if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                listener.onClick(user);
            }
            return false;
        });
    }

}
