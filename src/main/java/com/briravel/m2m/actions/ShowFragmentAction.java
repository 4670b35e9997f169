/*
 * Base navigation action that shows a fragment of type T in the activity's container. Each call
 * binds a repository from the subclass to the activity and records the class name of any fragment
 * already there. Only when the container is empty, holds a different class, or force() returns
 * true does it create the new fragment, store it as active, commit a replace and report it through
 * CurrentFragmentCallBack.
 */
package com.briravel.m2m.actions;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.briravel.m2m.R;
import com.briravel.m2m.navigation.IAction;
import com.briravel.m2m.repository.UserRepository;

public abstract class ShowFragmentAction<T extends Fragment> implements IAction {

    UserRepository mRepository;

    @Override
    public void call(FragmentActivity activity, Fragment fragment) {

        mRepository = provdeRepository();
        mRepository.setActivityOwner(activity);

        FragmentManager manager = activity.getSupportFragmentManager();
        Fragment prev = manager.findFragmentById(R.id.container);
        // The container may still be empty, e.g. on the first navigation after activity start.
        if (prev != null) {
            mRepository.setPreviousFragment(prev.getClass().getName());
        }

        if (prev == null || !sameClass(prev) || force()) {
            T contentFragment = onCreateContentFragment();
            mRepository.setActiveFragment(contentFragment);
            manager.beginTransaction()
                 .replace(R.id.container,contentFragment)
                 .commit();

            if(activity instanceof CurrentFragmentCallBack){
                ((CurrentFragmentCallBack)activity).setCurrentFragment(contentFragment);
            }
        }
    }

    /**
     * Matches by class name. A NullPointerException, such as one from a null getClassOfFragment
     * result, counts as a match and so stops the replace.
     */
    private boolean sameClass(Fragment prev) {
        try {
            return prev.getClass().getName().equals(getClassOfFragment().getName());
        } catch (NullPointerException e) {
            return true;
        }
    }

    protected boolean force() {
        return false;
    }

    protected abstract T onCreateContentFragment();

    protected abstract Class<T> getClassOfFragment();

    protected abstract UserRepository provdeRepository();
}
