/*
 * Base for dialog fragments that supply their content through initView and get an AlertDialog with
 * a transparent, undimmed window. onCreateDialog computes the window size into the two fields, and
 * onStart then applies it, so the fields stay 0 until onCreateDialog has run.
 */
package com.briravel.m2m.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseDialog extends DialogFragment {

    private int mWindowWidth;
    private int mWindowHeight;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(initView(savedInstanceState));

        // custom dialog size: two thirds of the screen height, width 1.5 times the height
        DisplayMetrics display = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(display);
        // Integer division comes first. A 1080-pixel-high display gives 180 * 4 = 720 high and
        // 1080 wide; a 1000-pixel display gives 166 * 4 = 664 high and 996 wide.
        mWindowHeight = display.heightPixels / 6 * 4;
        mWindowWidth = (int) (mWindowHeight * 1.5);

        Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // There is no window to size when the fragment is not shown as a dialog.
        if (getDialog() == null) {
            return;
        }
        int width = mWindowWidth;
        int height = mWindowHeight;
        getDialog().getWindow().setLayout(width, height);
    }

    protected abstract View initView(Bundle savedInstanceState);

    /**
     * The cast is unchecked, so T is picked by the caller's assignment target and a mismatched
     * view type fails there with a ClassCastException.
     */
    public static <T extends View> T bind(int resId, View root) {
        return (T) root.findViewById(resId);
    }
}
