/*
 * Shows a titled message with a single OK button. Three factories store either string resource ids
 * or literal strings in the arguments; the two that take a fragment also set it as target with
 * request code 0. onCreateDialog prefers the ids, resolving them through the application context,
 * and falls back to the literal strings. Pressing OK calls the onClickButton hook before
 * dismissing.
 */
package com.briravel.m2m.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.M2MApp;

public class OkDialog extends DialogFragment {
    public static String BUNDLE_MESSAGE = "massage";
    public static String BUNDLE_TITLE = "title";
    public static String BUNDLE_MESSAGE_ID = "massage_id";
    public static String BUNDLE_TITLE_ID = "title_id";

    public static OkDialog newInstance(Fragment targetFragment, String title, String message) {
        OkDialog okDialog = new OkDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString(BUNDLE_MESSAGE, message);
        okDialog.setArguments(bundle);
        okDialog.setTargetFragment(targetFragment, 0);
        return okDialog;
    }

    public static OkDialog newInstance(Fragment targetFragment, int title, int message) {
        OkDialog okDialog = new OkDialog();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_TITLE_ID, title);
        bundle.putInt(BUNDLE_MESSAGE_ID, message);
        okDialog.setArguments(bundle);
        okDialog.setTargetFragment(targetFragment, 0);
        return okDialog;
    }

    public static OkDialog newInstance(String title, String message) {
        OkDialog okDialog = new OkDialog();
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        bundle.putString(BUNDLE_MESSAGE, message);
        okDialog.setArguments(bundle);
        return okDialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // A missing id reads as 0, which Android never uses as a resource id, and selects the
        // literal-string path. The string factories store no ids, so both lookups return 0 and
        // BUNDLE_TITLE and BUNDLE_MESSAGE are shown instead.
        int messageId = bundle.getInt(BUNDLE_MESSAGE_ID, 0);
        int titleId = bundle.getInt(BUNDLE_TITLE_ID, 0);
        Context context = M2MApp.getContext();
        String message = messageId == 0 ? bundle.getString(BUNDLE_MESSAGE) : context.getString(messageId);
        String title = titleId == 0 ? bundle.getString(BUNDLE_TITLE) : context.getString(titleId);
        return new MaterialDialog.Builder(getActivity())
                .title(title)
                .content(message)
                .positiveText(android.R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        onClickButton();
                        dialog.dismiss();
                    }
                })
                .build();
    }

    /**
     * Empty hook run on OK before dismissal; being public and non-final, it can be overridden by a
     * subclass to react to the press.
     */
    public void onClickButton() {
    }
}
