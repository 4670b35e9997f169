package com.briravel.m2m.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;

/**
 * Shown right after the output mode was changed: "Yes" keeps the new mode; "No" reports RESULT_OK
 * to the target fragment, which returns to the previous mode. Without an answer within
 * REVERT_DELAY_MS (the picture may be unreadable in the new mode) the dialog closes and sends the
 * "ChooseOutPutModeDialog.Action" broadcast, which also returns to the previous mode.
 */
public class ChooseOutPutModeDialog extends DialogFragment {

    private static final String ACTION = "ChooseOutPutModeDialog.Action";
    private static final long REVERT_DELAY_MS = 15000;

    private final Handler mHandler = new Handler();
    private final Runnable mRevert = new Runnable() {
        @Override
        public void run() {
            M2MApp.getContext().sendBroadcast(new Intent(ACTION));
            dismiss();
        }
    };

    public static ChooseOutPutModeDialog newInstance() {
        return new ChooseOutPutModeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new MaterialDialog.Builder(getActivity())
                .title(R.string.attention)
                .content(R.string.keep_output_mode_question)
                .positiveText(R.string.yes)
                .negativeText(R.string.no)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        if (getTargetFragment() != null) {
                            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, null);
                        }
                    }
                })
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.postDelayed(mRevert, REVERT_DELAY_MS);
    }

    @Override
    public void onStop() {
        mHandler.removeCallbacks(mRevert);
        super.onStop();
    }
}
