package com.briravel.m2m.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.callback.LoginCallback;
import com.briravel.m2m.callback.listener.IBuyStreamCallback;
import com.briravel.m2m.controller.IBuyStreamController;
import com.briravel.m2m.dialog.OkDialog;
import com.briravel.m2m.listener.onclick.login.LoginClick;
import com.briravel.m2m.tablet.activity.BaseLoginActivity;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

/**
 * Login form: e-mail, password and a login button. The button runs LoginClick, which stores the
 * account in AccountManager; sync/Authenticator then logs in over HTTP and SocketIOController
 * authenticates the socket. The outcome comes back as the local "authentication" broadcast, or as
 * "devices connection limit exceeded", which this form turns into loginSuccess, an error message
 * or the buy-stream screen.
 */
public class LoginFragment extends BaseFragment implements LoginCallback, IBuyStreamCallback
{
    @Inject
    SocketIOController socketController;
    @Inject
    BaseM2MApp mApp;

    protected EditText mLoginEditText;
    protected EditText mPasswordEditText;
    protected Button mLoginBtn;
    protected LoginClick mLoginClick;
    protected IBuyStreamController mBuyStreamController;

    @Override
    protected int getTargetLayout()
    {
        return R.layout.tv_login_fragment;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState)
    {
        // Only MainTVActivity injects fragments; in LoginActivity the fields come from the app.
        if(mApp == null)
        {
            mApp = BaseM2MApp.get();
            socketController = mApp.getSocketController();
        }
        mLoginEditText = bind(R.id.et_login, view);
        mPasswordEditText = bind(R.id.et_password, view);
        mLoginBtn = bind(R.id.btn_login, view);
        mBuyStreamController = M2MApp.getBuyStreamController();
        initButtonListeners();

        listenToAction("authentication", (action, intent) -> onAuthentication(intent));
        listenToAction("devices connection limit exceeded", (action, intent) ->
        {
            hideWaitDialog();
            mBuyStreamController.show(getFragmentManager(), intent.getStringExtra("token"));
        });

        Bundle args = getArguments();
        if(savedInstanceState == null && args != null && args.getBoolean(BaseLoginActivity.DISCONNECTED))
        {
            disconnected();
        }
    }

    protected void initButtonListeners()
    {
        mLoginClick = new LoginClick(mApp, getContext(), mLoginEditText, mPasswordEditText, this);
        mLoginBtn.setOnClickListener(mLoginClick);
    }

    /**
     * A failure carries a string resource id (LoginClick, LoginCallBack), the server's text
     * (SocketIOController) or nothing. A failure with nothing while no login is pending, such as a
     * dropped old socket, is not shown.
     */
    private void onAuthentication(Intent intent)
    {
        boolean pending = mWaitDialog != null;
        hideWaitDialog();
        if(intent.getBooleanExtra("status", false))
        {
            loginSuccess();
            return;
        }
        Object description = intent.getExtras().get("description");
        if(description instanceof Integer)
        {
            showError((int) (Integer) description);
        }
        else if(description instanceof String)
        {
            showError((String) description);
        }
        else if(pending)
        {
            showError(R.string.autorize_error);
        }
    }

    /**
     * Leaves the login screen. Started as a task of its own (after a disconnect), it goes on to the
     * TV screen first.
     */
    protected void loginSuccess()
    {
        Activity activity = getActivity();
        if(activity.isTaskRoot())
        {
            startActivity(new Intent(activity, M2MApp.getTvActivity()));
        }
        activity.finish();
    }

    /**
     * The session was lost: drops what is left of the old socket and tells the user.
     */
    public void disconnected()
    {
        socketController.logout();
        hideWaitDialog();
        Toast.makeText(getContext(), R.string.ccl_failed_no_connection_short, Toast.LENGTH_LONG).show();
    }

    @Override
    public void hideBuyStreamScreen(boolean visible)
    {
        mBuyStreamController.hide(getFragmentManager());
    }

    @Override
    public void showError(String errorString)
    {
        OkDialog.newInstance(getString(R.string.error), errorString).show(getFragmentManager(), TAG);
    }

    @Override
    public void showError(int errorCode)
    {
        showError(getString(errorCode));
    }
}
