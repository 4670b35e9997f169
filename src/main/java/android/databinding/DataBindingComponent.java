package android.databinding;

/**
 * Supplies the instances whose non-static binding adapters the layouts call. The app's
 * implementation is FragmentDataBindingComponent.
 */
public interface DataBindingComponent {
    com.briravel.m2m.bindings.FragmentBindingAdapters getFragmentBindingAdapters();
}
