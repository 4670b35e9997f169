/*
 * Connects one text view to a user and a click callback: it shows the user's name fields as one
 * formatted line and forwards clicks to the callback together with the current user. Each setter
 * stores its value, sets one bit in mDirtyFlags (0x1 callback, 0x2 user, 0x4 full refresh) and
 * asks for a rebind. executeBindings then takes and clears the flags under the lock and reapplies
 * only what those bits cover. Clicks reach _internalCallbackOnClick through the listener made in
 * the constructor. That method reads the fields at click time, not at bind time.
 */
package com.briravel.m2m.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.bindings.BindingAdapters;
import com.briravel.m2m.model.User;
import com.briravel.m2m.ui.login.UserAdapter;

public class UserLayoutBinding extends ViewDataBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id table, both views are found only through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    public final TextView textView;
    // variables
    @Nullable
    private UserAdapter.UserClickCallback mCallback;
    @Nullable
    private User mUser;
    /**
     * Created once with source id 1 and attached only on a full refresh, since it never changes.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public UserLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 2 is the slot count: the root in slot 0 and the text view in slot 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the first executeBindings, which sees 0x4, has a
        // listener to attach.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment: pending bits are replaced by 0x4, which every mask below
            // includes.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 18 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setCallback((UserAdapter.UserClickCallback) variable);
        } else if (18 == variableId) {
            setUser((User) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable UserAdapter.UserClickCallback Callback) {
        this.mCallback = Callback;
        // Only the flag update is locked; the field itself is written before it.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public UserAdapter.UserClickCallback getCallback() {
        return mCallback;
    }

    public void setUser(@Nullable User User) {
        this.mUser = User;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public User getUser() {
        return mUser;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock lets a setter that runs during this pass set fresh bits and
            // get its own pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        UserAdapter.UserClickCallback Callback = mCallback;
        // user
        User User = mUser;
        // User.name
        String UserName = null;
        // User.lastname
        String UserLastname = null;
        // User.firstname
        String UserFirstname = null;
        String userText = null;

        // The first test is implied by the second, since 0x6 lies within 0x7, so the text is built
        // only on the user bit or a full refresh. Fields A, B, C give "A - B C"; with a null user
        // every part stays null and String.format prints "null - null null".
        if ((dirtyFlags & 0x7L) != 0 && (dirtyFlags & 0x6L) != 0) {
            if (User != null) {
                UserName = User.getName();
                UserLastname = User.getLastname();
                UserFirstname = User.getFirstname();
            }
            // "name - firstname lastname"
            userText = String.format("%s - %s %s", UserName, UserFirstname, UserLastname);
        }

        if ((dirtyFlags & 0x6L) != 0) {
            // Uses the same mask as the text building above, so the value set is always the one
            // just computed.
            TextViewBindingAdapter.setText(this.textView, userText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs on any of the three bits, so a change to either the callback or the user
            // reaches userClick.
            BindingAdapters.userClick(this.textView, Callback, User);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View spmCallback1Arg0) {
        // callback != null
        boolean CallbackJavaLangObjectNull = false;
        // callback
        UserAdapter.UserClickCallback Callback = mCallback;
        // user
        User User = mUser;



        // A null callback makes the click do nothing; the user passed on may still be null.
        CallbackJavaLangObjectNull = (Callback) != (null);
        if (CallbackJavaLangObjectNull) {
            Callback.onClick(User);
        }
    }

    /**
     * Binds the given view.
     * 
     * @throws RuntimeException
     *             when the layout is invalid (tag isn't correct)
     */
    @NonNull
    public static UserLayoutBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given view.
     * 
     * @throws RuntimeException
     *             when the layout is invalid (tag isn't correct)
     */
    @NonNull
    public static UserLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // check tag
        // the layout is invalid
        if (!"layout/user_layout_0".equals(root.getTag())) {
            // Thrown when the root's tag is not this layout's tag string; a null tag also fails
            // the check.
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new UserLayoutBinding(bindingComponent, root);
    }

    /**
     * Inflates and binds the layout for a Binding.
     */
    @NonNull
    public static UserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout for a Binding.
     */
    @NonNull
    public static UserLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout id and builds the binding from the result, so
        // attachToRoot follows the usual LayoutInflater rules.
        return DataBindingUtil.<UserLayoutBinding>inflate(inflater, R.layout.user_layout, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     */
    @NonNull
    public static UserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent.
     */
    @NonNull
    public static UserLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.user_layout, null, false), bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the 0 passed to super), so nothing is ever reported
        // here.
        return false;
    }
}
