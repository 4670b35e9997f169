package android.arch.lifecycle;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the early arch-lifecycle LifecycleFragment (dropped from the served lifecycle
 * artifacts): support 28's Fragment is already a LifecycleOwner, so this adds nothing.
 */
public class LifecycleFragment extends Fragment {
}
