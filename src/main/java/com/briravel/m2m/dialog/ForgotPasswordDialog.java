/*
 * Collects an email address and asks the server, through the injected HTTP controller, to send a
 * password reset. The OK handler checks connectivity, validates the email, starts the request and
 * shows a separate progress dialog. The response callbacks hide that progress dialog and show an
 * OkDialog with success or error text. Because autoDismiss is off, the form stays open after OK
 * and closes only on a response with a body or on Cancel.
 */
package com.briravel.m2m.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.controller.HTTPController;
import com.briravel.m2m.controller.ValidateUtils;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.util.NetworkUtils;
import com.briravel.m2m.web.ForgotPasswordResponse;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgotPasswordDialog extends DialogFragment {

    private EditText mForgotenEmail;
    /**
     * A separate indeterminate please-wait dialog built in onCreateDialog. It is shown by
     * showProgres once the request is enqueued and dismissed by hideProgress from either callback.
     */
    private MaterialDialog mProgressDialog;

    @Inject
    HTTPController httpController;

    public static ForgotPasswordDialog newInstance() {
        Bundle args = new Bundle();
        ForgotPasswordDialog fragment = new ForgotPasswordDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection is requested here; the fragment lifecycle runs onCreate before onCreateDialog,
        // so this happens before the OK handler exists.
        AppInjector.inject(this);
        setCancelable(true);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        mProgressDialog = new MaterialDialog.Builder(getActivity())
                .content(R.string.please_wait).progress(true, 0).build();

        // autoDismiss(false) keeps the library from closing the form on either button, so both
        // callbacks dismiss explicitly when they want it closed.
        return new MaterialDialog.Builder(getActivity()).title(R.string.forgot_pass_dialog_title)
                .cancelable(true).customView(R.layout.forgot_pwd, false)
                .positiveText(android.R.string.ok).autoDismiss(false)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull final MaterialDialog dialog, @NonNull DialogAction which) {

                        // Without a connection an error OkDialog appears and the form stays open
                        // for another try.
                        if (!NetworkUtils.isNetworkAvailable(M2MApp.getContext())) {
                            OkDialog.newInstance(ForgotPasswordDialog.this, R.string.error,
                                    R.string.autorize_no_internet_error)
                                    .show(getFragmentManager(), "problem");
                            return;
                        }

                        // The email field is looked up from the custom view on every OK press.
                        mForgotenEmail = (EditText) dialog.getCustomView().findViewById(R.id.forgoten_email);

                        // An invalid address ends the handler with no request sent, no progress
                        // shown and the form still open.
                        if (!ValidateUtils.emailValidation(mForgotenEmail)) {
                            return;
                        }

                        httpController.forgotPassword(mForgotenEmail.getText().toString(),
                                new Callback<ForgotPasswordResponse>() {

                                    @Override
                                    public void onResponse(Call<ForgotPasswordResponse> call,
                                                           Response<ForgotPasswordResponse> response) {

                                        // Only a response with a body shows the success message.
                                        if (response.body() != null) {
                                            hideProgress();
                                            dialog.dismiss();
                                            OkDialog.newInstance(ForgotPasswordDialog.this, R.string.success, R.string.password_sent_to_email)
                                                    .show(getFragmentManager(), "problem");
                                        } else {
                                            // In Retrofit a non-success HTTP status yields a null
                                            // body, so such replies show the recovery error and
                                            // leave the form open.
                                            hideProgress();
                                            OkDialog.newInstance(ForgotPasswordDialog.this, R.string.error, R.string.password_recovery_error)
                                                    .show(getFragmentManager(), "problem");
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ForgotPasswordResponse> call, Throwable t) {
                                        // Network or conversion failures show the same error as an
                                        // empty body, with the form left open.
                                        OkDialog.newInstance(ForgotPasswordDialog.this, R.string.error, R.string.password_recovery_error)
                                                .show(getFragmentManager(), "problem");
                                        hideProgress();
                                    }
                                });
                        // On Android, Retrofit delivers enqueued callbacks later on the main
                        // thread, so this show still runs before either callback can hide the
                        // progress dialog.
                        showProgres();
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }).build();
    }

    private void hideProgress() {
        mProgressDialog.dismiss();
    }

    private void showProgres() {
        mProgressDialog.show();
    }

    private void clear() {
        getDialog().cancel();
    }

    private void sendResult(int result) {
        if (getTargetFragment() == null) {
            return;
        }
        Intent intent = new Intent();
        getTargetFragment().onActivityResult(getTargetRequestCode(), result, intent);
    }
}
