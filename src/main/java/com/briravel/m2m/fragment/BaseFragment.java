package com.briravel.m2m.fragment;

import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.view.LayoutInflater;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.IShowChannelCallback;
import com.briravel.m2m.enums.FullScreenVideoState;
import com.briravel.m2m.navigation.ContentFragment;

/**
 * Content fragment of the TV and settings screens. It adds a modal wait dialog and empty answers to
 * the channel callbacks that MainTVActivity forwards to whatever fragment it shows; the player
 * fragments override those.
 */
public abstract class BaseFragment extends ContentFragment implements IShowChannelCallback
{
    /**
     * The shown wait dialog, or null when none is shown.
     */
    protected MaterialDialog mWaitDialog;

    /**
     * Nothing to set up here; subclasses bind their views and call super where they chain.
     */
    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) { }

    /**
     * Shows a non-cancelable "please wait" spinner until hideWaitDialog; a second call keeps the
     * one already shown.
     */
    public void showWaitDialog()
    {
        if(mWaitDialog == null)
        {
            mWaitDialog = new MaterialDialog.Builder(getActivity())
                    .content(R.string.please_wait)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    public void hideWaitDialog()
    {
        if(mWaitDialog != null)
        {
            mWaitDialog.dismiss();
            mWaitDialog = null;
        }
    }

    /**
     * Returns the text as HTML (for Html.fromHtml) with every word after the first painted in the
     * given colour, e.g. "Sign up" with "up" in red. Text of one word comes back unchanged.
     */
    protected String paintSecondLater(String text, @ColorInt int color)
    {
        int space = text.indexOf(' ');
        if(space < 0)
        {
            return text;
        }
        return String.format("%s<font color=\"#%06X\">%s</font>", text.substring(0, space + 1),
                color & 0xFFFFFF, text.substring(space + 1));
    }

    @Override public void playing(FullScreenVideoState s) { }
    @Override public void showProgress() { }
    @Override public void hideProgress() { }
    @Override public void error() { }
    @Override public void showError(int errorCode) { }
    @Override public void showError(String errorString) { }
    @Override public void hiderError() { }
    @Override public void removeVideoFragment() { }
}
