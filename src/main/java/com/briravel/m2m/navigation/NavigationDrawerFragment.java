package com.briravel.m2m.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Fragment that lives as a drawer of a DrawerLayout and lists items in a RecyclerView. Subclasses
 * create mDrawerListView and mDrawerAdapter in onCreateView; the host calls setUp with this
 * fragment's view and the DrawerLayout before the drawer is opened or queried. An activity that
 * implements NavigationDrawerCallbacks is told how far the drawer is open.
 */
public abstract class NavigationDrawerFragment<T extends RecyclerView.Adapter> extends Fragment
{
    protected RecyclerView mDrawerListView;
    protected T mDrawerAdapter;
    protected int mCurrentSelectedPosition;

    private DrawerLayout mDrawerLayout;
    private View mFragmentContainerView;
    private NavigationDrawerCallbacks mCallbacks;

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        if(context instanceof NavigationDrawerCallbacks)
        {
            mCallbacks = (NavigationDrawerCallbacks) context;
        }
    }

    @Override public void onDetach()
    {
        mCallbacks = null;
        super.onDetach();
    }

    /**
     * @param fragmentContainerView the drawer view, a child of drawerLayout with a layout_gravity
     */
    public void setUp(View fragmentContainerView, DrawerLayout drawerLayout)
    {
        mFragmentContainerView = fragmentContainerView;
        mDrawerLayout = drawerLayout;
        mDrawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener()
        {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset)
            {
                if(mCallbacks != null)
                {
                    mCallbacks.onScroll(slideOffset);
                }
            }
        });
    }

    public boolean isDrawerOpen()
    {
        return mDrawerLayout != null && mDrawerLayout.isDrawerOpen(mFragmentContainerView);
    }

    public void openDrawer()
    {
        mDrawerLayout.openDrawer(mFragmentContainerView);
    }

    public void closeDrawer()
    {
        mDrawerLayout.closeDrawer(mFragmentContainerView);
    }

    /**
     * Implemented by the activity hosting the drawer.
     */
    public interface NavigationDrawerCallbacks
    {
        /**
         * For a drawer that reports a chosen item to its host; ChannelDrawerFragment reports its
         * clicks through its own DrawerItemListener instead.
         */
        void onNavigationDrawerItemSelected(int position);

        /**
         * Called while the drawer moves, with how far it is open (0 closed, 1 open).
         */
        void onScroll(float scrollDistance);
    }
}
