/*
 * Creates a fragment from its class through the public no-argument constructor and swaps it into a
 * container with a replace transaction. It can optionally push the transaction onto the back stack
 * under the fragment's class name.
 */
package com.briravel.m2m.util;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.lang.reflect.InvocationTargetException;

public class FragmentUtils {

    public static <T extends Fragment> T switchFragment(FragmentManager fm, int mainFrame, @Nullable Class<? extends T> clazz, boolean needAddToBackStack) {
        if (clazz == null) return null;
        T fragment = getFragment(clazz);
        if (fragment != null) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(mainFrame, fragment);
            if (needAddToBackStack) ft.addToBackStack(fragment.getClass().getName());
            // commit only schedules the transaction, so the fragment is not attached yet when it
            // is returned.
            ft.commit();
            return fragment;
        }
        return null;
    }

    @Nullable
    public static <T> T getFragment(Class<? extends T> clazz) {
        try {
            // Needs a public no-argument constructor. Any reflection failure is printed and gives
            // null, and switchFragment then skips the transaction and returns null too.
            return clazz.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
