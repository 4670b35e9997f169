/*
 * Hosts at most one child ContentFragment in the R.id.menu container and tracks it in
 * mCurrentMenu. Key-down, key-up and Back events go to that child first. On key-up, the Guide and
 * Menu keys instead toggle the full TV guide or the menu. A MenuFragment selection action carries
 * a fragment class, which is toggled the same way. Showing a fragment replaces whatever is open,
 * and hiding removes it from the child fragment manager and clears the reference.
 */
package com.briravel.m2m.fragment.settings;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.briravel.m2m.R;
import com.briravel.m2m.fragment.FullTvGuideFragment;
import com.briravel.m2m.navigation.ContentFragment;
import com.briravel.m2m.navigation.OnActionReceived;
import com.briravel.m2m.util.FragmentUtils;

public class FullMenuControllerFragment extends ContentFragment {
    private ContentFragment mCurrentMenu;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The child gets the key first; the superclass sees it only when there is no child or the
        // child returns false.
        return onKeyDownInternal(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        int keyCode2 = event.getKeyCode();
        // These checks read the event's own key code. Guide and Menu are always consumed, because
        // onButtonProcess returns true, and the child never sees them.
        if (keyCode2 == KeyEvent.KEYCODE_GUIDE) {
            return showEpg();
        }
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            return menu();
        }
        return onKeyUpInternal(keyCode, event) || super.onKeyUp(keyCode, event);
    }

    private boolean onKeyDownInternal(int keyCode, KeyEvent event) {
        return mCurrentMenu != null && mCurrentMenu.onKeyDown(keyCode, event);
    }

    private boolean onKeyUpInternal(int keyCode, KeyEvent event) {
        return mCurrentMenu != null && mCurrentMenu.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onBackButtonPressed() {
        if (mCurrentMenu == null) {
            return false;
        }

        if (mCurrentMenu.onBackButtonPressed()) {
            return true;
        }

        hide();

        return true;
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.full_menu_layout;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        // After recreation the child fragment manager restores the fragment, so the reference is
        // recovered from the container; otherwise mCurrentMenu would be null while a fragment is
        // still shown.
        if(savedInstanceState != null) {
            mCurrentMenu = (ContentFragment) getCurrentFragmentManager().findFragmentById(R.id.menu);
        }

        listenToAction(MenuFragment.SELECTED_FRAGMENT_ACTION, new OnActionReceived() {
            @Override
            public void onReceive(String action, Intent data) {
                onShowFragment(data);
            }
        });
    }

    public boolean menu() {
        return onButtonProcess(MenuFragment.class);
    }

    public boolean showEpg() {
        return onButtonProcess(FullTvGuideFragment.class);
    }

    // Toggles the given fragment: shows it, swaps it in, or hides it if it is already shown
    private boolean onButtonProcess(Class<? extends ContentFragment> fragmentClass) {
        if (isEmpty()) {
            this.show(fragmentClass);
        } else {
            // For example, with the menu open, Guide hides the menu and shows the guide, and
            // pressing Guide again hides the guide.
            if (this.isCurrentNow(fragmentClass)) {
                this.hide();
            } else {
                this.hide();
                this.show(fragmentClass);
            }
        }

        return true;
    }

    private void onShowFragment(Intent data) {
        // The class arrives as a serializable extra and is cast without a check before being
        // toggled.
        Class fragmentClass = (Class) data.getSerializableExtra(MenuFragment.SELECTED_FRAGMENT_KEY);

        onButtonProcess(fragmentClass);
    }

    private void show(Class<? extends ContentFragment> fragmentClass) {
        // The fragment returned by switchFragment becomes the one that keys and Back are forwarded
        // to.
        mCurrentMenu = FragmentUtils.switchFragment(getCurrentFragmentManager(), R.id.menu, fragmentClass, false);
    }

    public boolean isOpen() {
        return mCurrentMenu != null;
    }

    public void hideCurrentFragment() {
        this.hide();
    }

    private void hide() {
        if (mCurrentMenu != null) {
            // commit() runs asynchronously, but the reference is cleared at once, so isOpen()
            // reports false immediately.
            getCurrentFragmentManager().beginTransaction().remove(mCurrentMenu).commit();
            mCurrentMenu = null;
        }
    }

    private boolean isEmpty() {
        return mCurrentMenu == null;
    }

    private <T> boolean isCurrentNow(@NonNull Class<? extends T> fragmentClass) {
        // Classes are compared by name, so a subclass of the requested class does not count as
        // current.
        return mCurrentMenu != null && fragmentClass.getName().equals(mCurrentMenu.getClass().getName());
    }

    @Deprecated
    private void initBtn(View view) {
        view.findViewById(R.id.navigation_buttons_container).setVisibility(View.VISIBLE);

        Button btnMenu = view.findViewById(R.id.btn_menu);
        Button btnInfo = view.findViewById(R.id.btn_info);
        Button btnDigital = view.findViewById(R.id.btn_digital);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyEvent.KEYCODE_MENU);
            }
        });

        btnInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyEvent.KEYCODE_INFO);
            }
        });

        btnDigital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendKey(KeyEvent.KEYCODE_GUIDE);

            }
        });
    }

    // Injects the key press off the main thread, as sendKeyDownUpSync must not run on it
    private void sendKey(final int keyCode){
        new Thread(new Runnable() {
            public void run() {
                Instrumentation inst = new Instrumentation();
                // sendKeyDownUpSync sends both the down and up events and waits for them to be
                // handled.
                inst.sendKeyDownUpSync(keyCode);
            }
        }).start();
    }

    private FragmentManager getCurrentFragmentManager() {
        // The child fragment manager keeps the menu fragments nested inside this fragment's
        // lifecycle.
        return getChildFragmentManager();
    }

}
