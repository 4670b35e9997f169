/*
 * Base for fragment screens: it inflates the layout a subclass names and hands the view to
 * initComponents. It also routes local broadcasts to per-action callbacks. Subclasses register
 * callbacks with listenToAction. The receiver created in onAttach is registered in onResume, with
 * a filter of all mapped actions, and unregistered in onPause; onReceive looks up each intent's
 * action in the same map. The class also gives no-op defaults for back and key handling, toolbar
 * access through a ToolbarGetter activity, self-removal, and focus restoration for mSelectedId.
 */
package com.briravel.m2m.navigation;

import android.arch.lifecycle.LifecycleFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.callback.listener.OnKeyEventListener;

import java.util.HashMap;
import java.util.Set;

public abstract class ContentFragment extends LifecycleFragment implements OnBackButtonListener, OnKeyEventListener
{
    public static final String TAG = ContentFragment.class.getSimpleName();

    private IntentFilter mIntentFilter;
    private BroadcastReceiver mBroadcastReceiver;
    /**
     * Holds one callback per action, so a second listenToAction call for the same action replaces
     * the first.
     */
    private HashMap<String, OnActionReceived> mActionMap = new HashMap<>();

    protected int mSelectedId;


    @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View result = inflater.inflate(getTargetLayout(), container, false);
        initComponents(inflater, result, savedInstanceState);
        return result;
    }

    @Override public void onAttach(Context context)
    {
        super.onAttach(context);
        initReceiver();
    }

    protected void initReceiver()
    {
        mBroadcastReceiver = getBroadcastReceiver();
    }

    protected void listenToAction(String action, OnActionReceived actionReceived)
    {
        mActionMap.put(action, actionReceived);
        updateBroadcastActionList();
    }

    protected void stopListenToAction(String action)
    {
        mActionMap.remove(action);
        updateBroadcastActionList();
    }

    /**
     * Unregisters the receiver and replaces the filter with one holding every mapped action. It
     * does not register again, so a changed action list takes effect at the next onResume.
     */
    public void updateBroadcastActionList()
    {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        mIntentFilter = new IntentFilter();

        Set<String> keys = mActionMap.keySet();
        for (String actionKey : keys)
        {
            mIntentFilter.addAction(actionKey);
        }
    }

    protected abstract @LayoutRes int getTargetLayout();

    protected abstract void initComponents(LayoutInflater inflater, View container, Bundle savedInstanceState);

    protected boolean isFromTargetFocusListView(int viewRes) throws NullPointerException
    {
        return false;
    }

    public BroadcastReceiver getBroadcastReceiver()
    {
        return new BroadcastReceiver()
        {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                String action = intent.getAction();
                if(action != null)
                {
                    OnActionReceived actionReceived = mActionMap.get(action);
                    if(actionReceived != null)
                    {
                        actionReceived.onReceive(action, intent);
                    }
                }
            }
        };
    }

    @Override public void onResume()
    {
        super.onResume();
        // A non-empty map means listenToAction has already built mIntentFilter, so the filter is
        // never null here. With no actions, nothing is registered.
        if(mBroadcastReceiver != null && mActionMap.size() > 0)
        {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, mIntentFilter);
        }
    }

    @Override public void onPause()
    {
        // Uses the same condition as onResume, so unregistering happens only when a registration
        // could have been made.
        if(mBroadcastReceiver != null && mActionMap.size() > 0)
        {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }

        super.onPause();
    }

    /**
     * Gives the fragment the first chance to consume the back press; otherwise the fragment is
     * removed. end runs only when a removal was scheduled. Returns false for a null fragment or
     * one with no fragment manager.
     */
    protected boolean onBackButtonPressedInternal(ContentFragment fragment, Runnable end)
    {
        if(fragment == null)
        {
            return false;
        }

        if(fragment.onBackButtonPressed())
        {
            return true;
        }

        boolean removed = fragment.removeMe();
        if(removed)
        {
            end.run();
        }
        return removed;
    }

    public void setTitle(String title)
    {
        if(getActivity() instanceof ToolbarGetter)
        {
            ((ToolbarGetter) getActivity()).getToolBar().setTitle(title);
        }
    }

    public Toolbar getToolbar()
    {
        if(getActivity() instanceof ToolbarGetter)
        {
            return ((ToolbarGetter) getActivity()).getToolBar();
        }
        return null;
    }

    /**
     * commit() schedules the removal rather than running it, so the fragment is still attached
     * when this returns true.
     */
    public boolean removeMe()
    {
        FragmentManager manager = getFragmentManager();
        if(manager != null)
        {
            manager.beginTransaction().remove(this).commit();
            return true;
        }
        return false;
    }

    protected void onNewSelectedId(int newSelected)
    {
        mSelectedId = newSelected;
    }

    /**
     * If a view in the subclass's target focus list holds focus, the saved view is only deselected
     * and does not take focus. A null along the way (no view, no id match, no focused view) ends
     * the method silently through the catch.
     */
    public void requestFocus()
    {
        try
        {
            View view = getView().findViewById(mSelectedId);
            View oldFocused = getCurrentFocusedView();
            if(mSelectedId != oldFocused.getId() && isFromTargetFocusListView(oldFocused.getId()))
            {
                view.setSelected(false);
            }
            else
            {
                view.requestFocus();
            }
        }
        catch (NullPointerException ignore)
        {

        }
    }

    /**
     * Null when the activity or its window is missing, or when nothing has focus.
     */
    protected View getCurrentFocusedView()
    {
        try
        {
            return getActivity().getWindow().getCurrentFocus();
        }
        catch (NullPointerException ignored)
        {
            return null;
        }
    }

    /**
     * The cast is unchecked, so a wrong T fails with ClassCastException where the caller assigns
     * the result, not here.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T bind(@IdRes int id, View container)
    {
        return (T) container.findViewById(id);
    }

    /**
     * Defaults: back is not consumed, no up button is shown and keys are not handled; subclasses
     * override these as needed.
     */
    @Override public boolean onBackButtonPressed() { return false; }
    @Override public boolean isBackButtonNeeded() { return false; }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) { return false; }
    @Override public boolean onKeyUp(int keyCode, KeyEvent event) { return false; }
}
