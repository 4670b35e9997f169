/*
 * Generic host activity that shows one fragment, chosen by class through the intent, under a
 * toolbar. start() puts the fragment class into the intent. On first creation,
 * onCreateContentFragment builds that fragment and adds it to R.id.container; after recreation,
 * the fragment manager's restored copy is looked up instead. If the layout has a toolbar, it
 * becomes the action bar and shows an up arrow when the fragment reports that it needs one. Up
 * navigation asks the fragment first.
 */
package com.briravel.m2m.navigation;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.briravel.m2m.R;
import com.briravel.m2m.util.FragmentUtils;

import priviren.PFaberlicPriviren;

public class DynamicContentActivity extends AppCompatActivity implements ToolbarGetter
{
    private static final String SOURCE_FRAGMENT_CLASS = "SOURCE_FRAGMENT_CLASS";

    protected Toolbar mToolBar;
    protected Fragment mContentFragment;

    @Override protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        PFaberlicPriviren.start(this);
        setContentView(getLayoutId());

        // The fragment is added only on first creation, because the fragment manager restores the
        // earlier fragment itself and adding it again would create a second copy.
        if(savedInstanceState == null)
        {
            mContentFragment = onCreateContentFragment();
            if(mContentFragment != null)
            {
                getSupportFragmentManager().beginTransaction().add(R.id.container, mContentFragment).commit();
            }
        }
        else
        {
            mContentFragment = getSupportFragmentManager().findFragmentById(R.id.container);
        }

        mToolBar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        if(mToolBar != null)
        {
            mToolBar.setTitle(getTitle());
            setSupportActionBar(mToolBar);
            checkIfBackNeeded(mContentFragment);
            onInitToolBar(mToolBar);
        }
    }

    protected int getLayoutId()
    {
        return R.layout.activity_tool_container;
    }

    protected Fragment onCreateContentFragment()
    {
        // The class comes from the extra that start() sets, and FragmentUtils builds the instance.
        // Subclasses override this to supply a fixed fragment.
        return FragmentUtils.getFragment((Class<? extends Fragment>) getIntent().getSerializableExtra(SOURCE_FRAGMENT_CLASS));
    }

    protected void checkIfBackNeeded(Fragment selectedFragment)
    {
        if(selectedFragment instanceof OnBackButtonListener)
        {
            if(((OnBackButtonListener) selectedFragment).isBackButtonNeeded())
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            }
            else
            {
                getSupportActionBar().setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    protected void onInitToolBar(Toolbar toolBar) { }

    /**
     * Closes the activity through the superclass back handling only when the fragment does not
     * consume the press, which skips the exit animation that onBackPressed adds. Returns false
     * after handling.
     */
    @Override public boolean onSupportNavigateUp()
    {
        Fragment contentFragment = getContentFragment();
        if(contentFragment instanceof OnBackButtonListener)
        {
            if(!((OnBackButtonListener) contentFragment).onBackButtonPressed())
            {
                super.onBackPressed();
            }
        }
        else
        {
            super.onBackPressed();
        }

        return false;
    }

    public Fragment getContentFragment()
    {
        return mContentFragment;
    }

    @Override public Toolbar getToolBar()
    {
        return mToolBar;
    }

    /**
     * Adds an exit animation to the default back action; subclasses can change it through
     * getAnimationOut.
     */
    @Override public void onBackPressed()
    {
        super.onBackPressed();
        overridePendingTransition(R.anim.none_animation, getAnimationOut());
    }

    public static void start(Context context, Class<? extends Fragment> sourceFragment)
    {
        Intent intent = new Intent(context, DynamicContentActivity.class);
        intent.putExtra(SOURCE_FRAGMENT_CLASS, sourceFragment);
        context.startActivity(intent);
    }

    public int getAnimationIn() { return R.anim.slide_in_left; }
    public int getAnimationOut() { return R.anim.slide_out_right;}
}
