package com.briravel.m2m.navigation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.briravel.m2m.R;

/**
 * Activity that shows one content fragment in R.id.container of its layout, with an optional
 * Toolbar (R.id.toolbar_actionbar) as its action bar. Back presses go to the content fragment first
 * when it is an OnBackButtonListener.
 *
 * Keys are not routed here: a subclass that wants its fragment to see keys first does so in its own
 * onKeyDown/onKeyUp and calls super for the default handling (as MainTVActivity does), so routing
 * here as well would deliver every key to the fragment twice.
 */
public abstract class ContentActivity<T extends Fragment> extends AppCompatActivity implements ToolbarGetter
{
    protected Toolbar mToolBar;
    protected T mContentFragment;

    @SuppressWarnings("unchecked")
    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Injection of the subclass runs inside super.onCreate, so onCreateContentFragment may
        // use injected fields.
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());

        // After a recreation the fragment manager has restored the fragment already; adding a
        // new one would show a second copy.
        if(savedInstanceState == null)
        {
            mContentFragment = onCreateContentFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.container, mContentFragment).commit();
        }
        else
        {
            mContentFragment = (T) getSupportFragmentManager().findFragmentById(R.id.container);
        }
        afterSetUpContentFragment();

        mToolBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if(mToolBar != null)
        {
            setSupportActionBar(mToolBar);
            onInitToolBar(mToolBar);
        }
    }

    protected int getLayoutId()
    {
        return R.layout.activity_tool_container;
    }

    /**
     * Creates the fragment shown on first start; it is not called after a recreation.
     */
    protected abstract T onCreateContentFragment();

    /**
     * Runs once mContentFragment is set, on first start and after a recreation.
     */
    protected void afterSetUpContentFragment() { }

    /**
     * Runs once the Toolbar is the action bar; mToolBar is set by then.
     */
    protected void onInitToolBar(Toolbar toolBar) { }

    @Override public Toolbar getToolBar()
    {
        return mToolBar;
    }

    @Override public void onBackPressed()
    {
        if(mContentFragment instanceof OnBackButtonListener
                && ((OnBackButtonListener) mContentFragment).onBackButtonPressed())
        {
            return;
        }
        super.onBackPressed();
    }
}
