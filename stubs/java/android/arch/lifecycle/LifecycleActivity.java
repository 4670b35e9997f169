package android.arch.lifecycle;

import android.support.v4.app.FragmentActivity;

/**
 * Stand-in for the early arch-lifecycle LifecycleActivity (dropped from the served lifecycle
 * artifacts): support 28's FragmentActivity is already a LifecycleOwner, so this adds nothing.
 */
public class LifecycleActivity extends FragmentActivity {
}
