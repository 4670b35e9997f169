/*
 * Builds Android alert dialogs for a few fixed situations (leaving the app and three kinds of
 * login error), chosen by a type and an action code. The constructor fills an AlertDialog.Builder
 * through setResources and creates the dialog only when the action is known; show then displays
 * it. An optional Function callback is wired to the retry or ok button. The nested Builder lets
 * the type and action be set by chaining, but it gives no way to pass a callback.
 */
package com.briravel.m2m.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.briravel.m2m.R;

import java.lang.ref.WeakReference;

public class PlatformDialog {

    public static final int TYPE_ALERT = 1;
    public static final int ACTION_EXIT_HOME = 11;      //only for TYPE_ALERT
    public static final int ACTION_LOGIN_ERROR_NET = 12;      //only for TYPE_ALERT
    public static final int ACTION_LOGIN_ERROR_AUTH = 13;      //only for TYPE_ALERT
    public static final int ACTION_LOGIN_ERROR_OTHER = 14;      //only for TYPE_ALERT

    /**
     * show reads the dialog through this reference. The strong reference in createdDialog keeps it
     * reachable as long as this object lives.
     */
    WeakReference<Dialog> dialog;
    private Dialog createdDialog;


    private PlatformDialog() {
    }

    public PlatformDialog(Context context, int type, int action){
        // The empty lambda is the default, so the retry and ok handlers can call apply without a
        // null check.
        this(context,type,action, () -> {});
    }

    public PlatformDialog(Context context, int type, int action, Function retry){
        // Any type other than TYPE_ALERT, including the Builder's default of 0, leaves dialog
        // null, and show then does nothing.
        if (TYPE_ALERT == type) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            final AlertDialog.Builder richBuilderConfig =  setResources(builder, action,retry);
            // setResources returns null for an unknown action, so no dialog is created in that
            // case.
            if( richBuilderConfig !=null) {
                createdDialog = builder.create();
                dialog = new WeakReference<>(createdDialog);
            }
        }
    }

    public void show(){
        // This is a no-op when no dialog was created or the reference has been cleared.
        final Dialog d = dialog != null ? dialog.get() : null;
        if(d!=null){ d.show(); }
    }

    /**
     * Sets the title, message and buttons for the action and returns the same builder, or returns
     * null when the action matches no case.
     */
    private AlertDialog.Builder setResources(AlertDialog.Builder builder, int action, Function retry){
        switch (action){
            case ACTION_EXIT_HOME:
                builder.setTitle(R.string.exit);
                builder.setMessage(R.string.exit_from_app);
                // "Yes" sends the user to the home screen by starting a HOME-category MAIN intent.
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                builder.setPositiveButton(R.string.yes, (dialog, which) ->{
                    final Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    builder.getContext().startActivity(intent);
                });
                builder.setNegativeButton(R.string.no, (dialog, which) ->{
                        dialog.cancel();
                });
                return builder;
            case ACTION_LOGIN_ERROR_NET:
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.ccl_failed_no_connection_short);
                // The retry callback runs from the neutral button. AlertDialog closes the dialog
                // itself after a button click.
                builder.setNeutralButton(R.string.retry, (dialog, which) -> {
                    retry.apply();
                });
                return builder;
            case ACTION_LOGIN_ERROR_AUTH:
                builder.setTitle("Error");
                builder.setMessage(R.string.autorize_wrong_login_password_error);
                // The auth error reuses the retry callback as its ok action, then dismisses the
                // dialog.
                builder.setNeutralButton(R.string.ok, (dialog, which) -> {
                    retry.apply();
                    dialog.dismiss();

                });
            return builder;

            case ACTION_LOGIN_ERROR_OTHER:
                builder.setTitle(R.string.error);
                builder.setMessage(R.string.error);
                builder.setNeutralButton(R.string.ok, (dialog, which) -> {
                    dialog.dismiss();
                });
                return builder;
        }
        return null;
    }

    /**
     * Collects the type and action before construction. build always uses the no-op callback.
     */
    public static class Builder{
        int mType;
        int mAction;

        public Builder() {
        }

        public Builder withType(int type){
            mType = type;
            return this;
        }

        public Builder withAction(int action){
            mAction = action;
            return this;
        }

        public PlatformDialog build(Context context){
            return new PlatformDialog(context, mType, mAction);
        }
    }

    /**
     * Single-method callback run by the dialog buttons.
     */
    public interface Function {
        void apply();
    }
}
