/*
 * Registration screen. It binds login and password fields and a button whose click is handled by
 * RegistrationClick. RegistrationClick is given both fields and the inner RegistrationCallback.
 * The callback turns server replies into dialogs: it hides the wait dialog, then shows an OkDialog
 * with a success text or an error message. The button label is the registration string passed
 * through paintSecondLater with the later_red colour.
 */
package com.briravel.m2m.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.briravel.m2m.R;
import com.briravel.m2m.callback.RegistrationRetrofitCallback;
import com.briravel.m2m.dialog.OkDialog;
import com.briravel.m2m.listener.onclick.RegistrationClick;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Fragment allow user register new account.
 */
public class RegistrationFragment extends BaseFragment {
    /**
     * The canonical class name serves as the log tag for the callback's debug and error output.
     */
    public static final String TAG = RegistrationFragment.class.getCanonicalName();

    protected EditText mLoginEditText;

    protected EditText mPasswordEditText;

    protected Button mRegistrationBtn;

    private RegistrationCallback mRegistrationCallback;

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_registration;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, final View view, Bundle savedInstanceState) {
        mLoginEditText = (EditText) bind(R.id.et_login, view);
        mPasswordEditText = (EditText) bind(R.id.et_password, view);
        mRegistrationBtn = (Button) bind(R.id.btn_registration, view);
        // A new callback is created on each view setup, before the click listener that receives
        // it.
        mRegistrationCallback = new RegistrationCallback();
        mRegistrationBtn.setOnClickListener(new RegistrationClick(mLoginEditText, mPasswordEditText, mRegistrationCallback));
        final String registrationStr = paintSecondLater(getString(R.string.registration),
                getResources().getColor(R.color.later_red));
        mRegistrationBtn.setText(registrationStr);
    }

    @Override
    public boolean isBackButtonNeeded() {
        return true;
    }

    /**
     * Callback allow get response info from server.
     */
    class RegistrationCallback extends RegistrationRetrofitCallback {

        @Override
        public void showWaitDialog() {
            // Forwards to the fragment, so the wait dialog is shown on this screen.
            RegistrationFragment.this.showWaitDialog();
        }

        @Override
        public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
            // A reply without a body hides the wait dialog and shows the server status message.
            if (response.body() == null) {
                RegistrationFragment.this.hideWaitDialog();
                showErrorDialog(response.message());
                return;
            }
            // Here the body is known to be non-null. It is logged, then the wait dialog is hidden
            // before the success dialog opens.
            Log.d(TAG, "onRequestSuccess " + response.body().toString());
            RegistrationFragment.this.hideWaitDialog();
            final OkDialog dialog = OkDialog.newInstance(RegistrationFragment.this,
                    RegistrationFragment.this.getString(R.string.success),
                    RegistrationFragment.this.getString(R.string.account_created_success));
            // The dialog is shown with an empty tag through the fragment's manager.
            dialog.show(RegistrationFragment.this.getFragmentManager(), "");
        }

        @Override
        public void onFailure(Call<JSONObject> call, Throwable t) {
            Log.e(TAG, "onFailure", t);
            RegistrationFragment.this.hideWaitDialog();
            // String.valueOf turns a null message into the text "null", so the dialog always
            // receives a non-null string.
            showErrorDialog(String.valueOf(t.getMessage()));
        }

        /**
         * Error dialogs are titled with the registration string and carry the given message as
         * body text.
         */
        private void showErrorDialog(String message) {
            final OkDialog dialog = OkDialog.newInstance(RegistrationFragment.this,
                    RegistrationFragment.this.getString(R.string.registration), message);
            dialog.show(RegistrationFragment.this.getFragmentManager(), "");
        }
    }
}
