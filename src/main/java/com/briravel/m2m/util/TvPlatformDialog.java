/*
 * Wraps an Android AlertDialog that is created up front and shown later. An exit dialog is built
 * only for the alert type combined with the exit-home action. Its Yes button sends the user to the
 * home screen. Any other type or action leaves the wrapper empty, and show() then does nothing.
 */
package com.briravel.m2m.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.briravel.m2m.R;

import java.lang.ref.WeakReference;

public class TvPlatformDialog {

    /**
     * Of the action values, setResources builds a dialog only for this one.
     */
    public static final int ACTION_EXIT_HOME = 0x0b;
    public static final int TYPE_ALERT = 0x01;
    /**
     * The dialog is also held strongly in heldDialog, so it stays reachable until show() is
     * called.
     */
    WeakReference<Dialog> dialog;
    private Dialog heldDialog;

    private TvPlatformDialog() {}

    /**
     * When type is not TYPE_ALERT, or setResources returns null, both dialog fields stay null.
     */
    public TvPlatformDialog(final Context context, final int type, final int action) {
        if (TYPE_ALERT == type) {
            final AlertDialog.Builder builder =  new AlertDialog.Builder(context);
            AlertDialog.Builder builder1 = setResources(builder, action);

            if (builder1 != null) {
                heldDialog = builder1.create();
                dialog = new WeakReference<>(heldDialog);
            }
        }
    }

    public void show() {
        // no dialog is created for an unknown type or action
        if (dialog == null) {
            return;
        }
        Dialog dialog1 = dialog.get();
        // A cleared reference is skipped silently instead of throwing.
        if (dialog1 != null) {
            dialog1.show();
        }
    }

    private AlertDialog.Builder setResources(AlertDialog.Builder builder, int action) {
        if(action != ACTION_EXIT_HOME) {
            return null;
        }

        builder.setTitle(R.string.exit);
        builder.setMessage(R.string.exit_from_app);

        // Yes launches the HOME intent, which leaves the app in the background.
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when the builder's context is not an
        // Activity.
        builder.setPositiveButton(R.string.yes, (dialog, which) -> {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            builder.getContext().startActivity(startMain);
        });

        // No only cancels the dialog and stays in the app.
        builder.setNegativeButton(R.string.no, (dialog, which) -> dialog.cancel());
        return builder;
    }

    /**
     * Collects a type and an action with chainable setters. Both default to 0 when unset, and 0
     * matches neither TYPE_ALERT nor ACTION_EXIT_HOME.
     */
    public static class Builder {
        int mType;
        int mAction ;

        public Builder withType(int type) {
            mType = type;
            return this;
        }

        public Builder withAction(int action) {
            mAction = action;
            return this;
        }

        public PlatformDialog build(final Context context) {
            return new PlatformDialog(context,mType,mAction);
        }
    }
}
