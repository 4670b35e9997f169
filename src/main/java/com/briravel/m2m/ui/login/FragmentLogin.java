/*
 * Runs the login screen. It fills the email and password fields from the stored users that the
 * activity-scoped MainActivityModel exposes, and sends login and forgot-password requests through
 * that view model. The presenter's LoginAction callbacks start a login: they show a progress
 * indicator and post hideProgress on the injected main Handler as a timeout. LocalResultStub
 * cancels that timeout when a failure arrives and offers a retry dialog for network errors. The
 * factory and mainHandler fields must be injected before onActivityCreated, which uses them to get
 * the view model and to schedule the timeout.
 */
package com.briravel.m2m.ui.login;

import android.app.AlertDialog;
import android.arch.lifecycle.LifecycleFragment;
import android.arch.lifecycle.ViewModelProviders;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.databinding.FragmentLoginBinding;
import com.briravel.m2m.di.Injectable;
import com.briravel.m2m.interfaces.ForgotResult;
import com.briravel.m2m.interfaces.KeyInterceptor;
import com.briravel.m2m.model.archmodel.M2MViewModelFactory;
import com.briravel.m2m.model.archmodel.MainActivityModel;
import com.briravel.m2m.util.AutoClearedValue;
import com.briravel.m2m.util.EmailValidator;
import com.briravel.m2m.util.PlatformDialog;
import com.briravel.m2m.util.SimpleCrypto;

import java.util.Locale;

import javax.inject.Inject;

public class FragmentLogin extends LifecycleFragment implements Injectable, KeyInterceptor {

    public static final String TAG = FragmentLogin.class.getSimpleName();
    /**
     * The value is in milliseconds, as Handler.postDelayed expects, so 15 * 1000 = 15000 means
     * hideProgress fires 15 seconds after a login starts unless onFailure or onPause removes it
     * first.
     */
    private static final long WAIT_TIMEOUT = 15 * 1000;
    /**
     * Set in onCreateView, and every view access goes through get(); hideProgress and
     * LocalResultStub.onFailure check it for null before touching views.
     */
    AutoClearedValue<FragmentLoginBinding> binding;

    @Inject
    M2MViewModelFactory factory;

    @Inject
    Handler mainHandler;

    InputMethodManager im;

    MainActivityModel viewModel;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        FragmentLoginBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        binding = new AutoClearedValue<>(this, dataBinding);
        return binding.get().getRoot();

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Scoped to the activity rather than the fragment, so this is the same MainActivityModel
        // instance that anything else in the activity gets from ViewModelProviders.
        viewModel = ViewModelProviders.of(getActivity(), factory).get(MainActivityModel.class);
        // Runs on each change of the user list while this fragment is active, and builds a fresh
        // adapter every time.
        viewModel.getUsers().observe(this, users -> {
            if (users != null) {
                // Tapping a stored user fills the email with its name and the password with the
                // decrypted stored value, then closes the list; if decryption throws, the password
                // is cleared so no earlier text stays.
                UserAdapter adapter = new UserAdapter(user -> {
                    binding.get().email.setText(user.name);

                    try {
                        binding.get().password.setText(SimpleCrypto.decrypt(BaseM2MApp.STAG + "UserRepository", user.password));
                        binding.get().password.requestFocus();
                    } catch (Exception e) {
                        binding.get().password.setText("");
                        e.printStackTrace();
                    }

                    binding.get().setShowUserGroup(false);
                }, users);
                binding.get().setShowEmpty(users.size()==0);
                binding.get().userList.setAdapter(adapter);
                binding.get().setShowUserIcon(true);
                // The last entry is preselected: with three users, index 2 fills the fields.
                // Decryption runs before either field is set, so a failure leaves both unchanged.
                // Remember-me is ticked only when the decrypted password is non-empty.
                if(users.size()>0){
                    try {
                        String pass = SimpleCrypto.decrypt(BaseM2MApp.STAG + "UserRepository", users.get(users.size()-1).password);
                        binding.get().email.setText(users.get(users.size()-1).name);
                        binding.get().password.setText(pass);
                        if(pass.length()>0){
                            binding.get().setRememberUser(true);
                        }
                    }catch (Exception e){}
                }

            } else {
                binding.get().setShowEmpty(true);
            }

        });

        binding.get().setPresenter(new LoginPresenter(new LoginAction() {
            @Override
            public void login(String login, String password, boolean rememberMe) {

                try {
                    // Progress is shown and any timeout still queued from an earlier attempt is
                    // removed before the new one is posted. Without the remove, a second tap would
                    // let the first attempt's timeout hide progress early. If login throws, the
                    // posted timeout is what hides the progress.
                    binding.get().setShowProgress(true);
                    mainHandler.removeCallbacks(hideProgress);
                    mainHandler.postDelayed(hideProgress,WAIT_TIMEOUT);
                    viewModel.login(login, password, new LocalResultStub(login,password,rememberMe), false, rememberMe);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error() {
                binding.get().email.setText(binding.get().email.getText());
                if (binding.get() != null) {
                    String userName = binding.get().email.getText().toString();
                    String pass = binding.get().password.getText().toString();
                    boolean rememberUser = binding.get().checkBox.isChecked();
                    binding.get().email.setText(userName);
                    if(pass.length()>0){
                        try {
                            viewModel.login(userName, pass, new LocalResultStub(userName,pass,rememberUser), false, rememberUser);
                        }catch (Exception e){}
                    }
                }
            }
        }));
        // Locale.US keeps the number in ASCII digits whatever the device locale is.
        binding.get().setVersion(String.format(Locale.US,"%s-%d", "1.7", 3043));

        // Showing the user list also moves focus into it; hiding it only flips the flag.
        binding.get().setKeyCallback(new KeyListener() {
            @Override
            public void onUserGroupClicked() {
                binding.get().setShowUserGroup(true);
                binding.get().userList.requestFocus();

            }

            @Override
            public void onHideUserGroup() {
                binding.get().setShowUserGroup(false);
            }
        });

        // The positive button's listener is replaced after show(), because getButton returns the
        // button only once the dialog is shown. A tap then no longer dismisses the dialog on its
        // own, so it stays open on bad input and only the ForgotResult callbacks dismiss it.
        binding.get().passwordForgot.setOnClickListener(l -> {
            EditText editText = new EditText(getContext());
            final AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.forgot_pass_dialog_title)
                    .setView(editText)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {})
                    .create();
            alertDialog.show();
            final Button positiveButton = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(sl -> {
                // Text of three characters or fewer is ignored with no feedback. Longer text must
                // pass EmailValidator, or a toast appears.
                if(editText.getText()!=null && editText.getText().length()>3){
                    if(EmailValidator.get().validate(editText.getText().toString())){
                        viewModel.forgotPassword(new ForgotResult() {
                            @Override
                            public String provideEmail() {
                                return editText.getText().toString();
                            }

                            @Override
                            public void onEmailSent() {
                                alertDialog.dismiss();
                                Toast.makeText(getContext(), R.string.password_sent_to_email, Toast.LENGTH_LONG).show();
                            }

                            @Override
                            public void onFailure() {
                                alertDialog.dismiss();
                                Toast.makeText(getContext(), R.string.retry, Toast.LENGTH_SHORT).show();
                            }
                        });
                    }else {
                        Toast.makeText(getContext(), "Wrong email format", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        });

    }

    /**
     * This is the login timeout. It can run after the view has been cleared, so it checks both the
     * wrapper and its value, and it shows the no-connection toast only while a context is still
     * attached.
     */
    Runnable hideProgress = () -> {
        if(binding!=null && binding.get()!=null){
            binding.get().setShowProgress(false);
            if(getContext()!=null){
                Toast.makeText(getContext(),getContext().getResources().getString(R.string.ccl_failed_no_connection_short),Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Drops a pending timeout and the progress indicator so nothing fires while paused. All of
     * this is skipped when mainHandler is null.
     */
    @Override
    public void onPause() {
        if(mainHandler != null) {
            mainHandler.removeCallbacks(hideProgress);
            binding.get().setShowProgress(false);
        }

        super.onPause();
    }

    /**
     * Back closes the user list when it is open and returns true to consume the key. Any other
     * key, or a closed or unset list flag, returns false so the caller handles it.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.get().getShowUserGroup()!= null && binding.get().getShowUserGroup()) {
                binding.get().setShowUserGroup(false);
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps the credentials of this attempt, so a network-error retry resends the same values even
     * if the fields have changed since.
     */
    private class LocalResultStub extends MainActivityModel.LoginResultStub {

        private final String retryUserName;
        private final String retryPassword;
        private final boolean retryRememberUser;

        LocalResultStub(String userName, String pass, boolean rememberUser){
            retryUserName = userName;
            retryPassword = pass;
            retryRememberUser = rememberUser;
        }

        @Override
        public void onFailure(int code, int subCode) {
            super.onFailure(code, subCode);
            mainHandler.removeCallbacks(hideProgress);
            if(binding.get() == null){
                return;
            }
            binding.get().setShowProgress(false);
            if(code == MainActivityModel.LoginResult.ERROR_NET){
                new PlatformDialog(getContext(), PlatformDialog.TYPE_ALERT, PlatformDialog.ACTION_LOGIN_ERROR_NET, () -> {
                    try {
                        viewModel.login(retryUserName, retryPassword, this, false, retryRememberUser);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }).show();
            }else if(binding.get().password.getText().length()>0){
                new PlatformDialog(getContext(), PlatformDialog.TYPE_ALERT, PlatformDialog.ACTION_LOGIN_ERROR_AUTH, () -> {}).show();
            }
        }
    }
}
