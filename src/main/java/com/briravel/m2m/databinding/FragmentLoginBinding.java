/*
 * Binds the login screen layout to a set of nullable variables and sends user input back to a
 * LoginPresenter. Most setters store their value, OR a bit into mDirtyFlags, notify property
 * observers and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and updates only the views whose mask matches. A full invalidation (bit 0x800) also
 * attaches the click, text-watcher and checkbox listeners, which call into
 * _internalCallbackOnClick and _internalCallbackAfterTextChanged. bind checks the root view's
 * layout tag before mapBindings locates the views.
 */
package com.briravel.m2m.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import com.briravel.m2m.R;
import com.briravel.m2m.bindings.BindingAdapters;

/**
 * Implements both callback listener interfaces so the OnClickListener and AfterTextChanged wrapper
 * objects created in the constructor can forward events here, each tagged with a numeric source
 * id.
 */
public class FragmentLoginBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.AfterTextChanged.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 12 to 16 of the
     * bindings array, so mapBindings finds them by id instead of by tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has no nested bindings to create.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.logo, 12);
        sViewsWithIds.put(R.id.guideline3, 13);
        sViewsWithIds.put(R.id.guideline4, 14);
        sViewsWithIds.put(R.id.guideline7, 15);
        sViewsWithIds.put(R.id.guideline8, 16);
    }
    // views
    @NonNull
    public final android.widget.CheckBox checkBox;
    @NonNull
    public final android.widget.EditText email;
    @NonNull
    public final android.support.constraint.Guideline guideline3;
    @NonNull
    public final android.support.constraint.Guideline guideline4;
    @NonNull
    public final android.support.constraint.Guideline guideline7;
    @NonNull
    public final android.support.constraint.Guideline guideline8;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.Button loginBtn;
    @NonNull
    public final android.widget.ImageView logo;
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView8;
    @NonNull
    public final android.widget.TextView noItems;
    @NonNull
    public final android.widget.EditText password;
    @NonNull
    public final android.widget.TextView passwordForgot;
    @NonNull
    public final android.widget.ProgressBar progressBar3;
    @NonNull
    public final android.support.v7.widget.RecyclerView userList;
    @NonNull
    public final android.widget.TextView version;
    // variables
    @Nullable
    private com.briravel.m2m.ui.login.UserAdapter mAdapter;
    @Nullable
    private com.briravel.m2m.ui.login.KeyListener mKeyCallback;
    @Nullable
    private java.lang.String mLogin;
    @Nullable
    private java.lang.String mPassword;
    @Nullable
    private com.briravel.m2m.ui.login.LoginPresenter mPresenter;
    @Nullable
    private java.lang.Boolean mRememberUser;
    @Nullable
    private java.lang.Boolean mShowEmpty;
    @Nullable
    private java.lang.Boolean mShowProgress;
    @Nullable
    private java.lang.Boolean mShowUserGroup;
    @Nullable
    private java.lang.Boolean mShowUserIcon;
    @Nullable
    private java.lang.String mVersion;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback4;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged mCallback3;
    // Inverse Binding Event Handlers
    private android.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new android.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of rememberUser: push the checkbox state back into the variable
            // checkBox.isChecked()
            boolean checkBoxIsChecked = checkBox.isChecked();

            // setRememberUser sets bit 0x8 and requests a rebind, so the next executeBindings
            // passes this same state back to the checkbox through setChecked.
            setRememberUser(checkBoxIsChecked);
        }
    };
    /**
     * Pending-change bits: 0x1 presenter, 0x2 keyCallback, 0x8 rememberUser, 0x20 version, 0x40
     * showUserGroup, 0x80 showEmpty, 0x100 password, 0x200 showProgress, 0x800 full invalidation.
     * Starts as -1 (every bit) and is replaced by 0x800 when the constructor calls invalidateAll;
     * after construction it is only read or written inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentLoginBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The third argument is the number of observed fields; zero means none are registered,
        // which is why onFieldChange simply returns false.
        super(bindingComponent, root, 0);
        // Fills a 17-slot array: slots 0 to 11 come from views carrying binding tags and slots 12
        // to 16 from the ids in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[1];
        // Clears the binding tag that mapBindings used to find this view; the id-mapped views
        // (logo and the guidelines) have no such tag and are left alone.
        this.checkBox.setTag(null);
        this.email = (android.widget.EditText) bindings[3];
        this.email.setTag(null);
        this.guideline3 = (android.support.constraint.Guideline) bindings[13];
        this.guideline4 = (android.support.constraint.Guideline) bindings[14];
        this.guideline7 = (android.support.constraint.Guideline) bindings[15];
        this.guideline8 = (android.support.constraint.Guideline) bindings[16];
        this.imageView = (android.widget.ImageView) bindings[7];
        this.imageView.setTag(null);
        this.loginBtn = (android.widget.Button) bindings[2];
        this.loginBtn.setTag(null);
        this.logo = (android.widget.ImageView) bindings[12];
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.FrameLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.noItems = (android.widget.TextView) bindings[10];
        this.noItems.setTag(null);
        this.password = (android.widget.EditText) bindings[4];
        this.password.setTag(null);
        this.passwordForgot = (android.widget.TextView) bindings[5];
        this.passwordForgot.setTag(null);
        this.progressBar3 = (android.widget.ProgressBar) bindings[11];
        this.progressBar3.setTag(null);
        this.userList = (android.support.v7.widget.RecyclerView) bindings[9];
        this.userList.setTag(null);
        this.version = (android.widget.TextView) bindings[6];
        this.version.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback4 = new android.databinding.generated.callback.AfterTextChanged(this, 3);
        mCallback3 = new android.databinding.generated.callback.AfterTextChanged(this, 2);
        // Runs after the listeners exist, because the first executeBindings pass, driven by bit
        // 0x800, is the one that attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: every mask tested in executeBindings contains 0x800, so
                // the next pass rebinds every view and reattaches the listeners.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the numeric variable id to the matching typed setter and returns false for
        // any id this layout does not declare. A value of the wrong type for a known id fails the
        // cast with ClassCastException; for example, setVariable(14, Boolean.TRUE) calls
        // setShowProgress and sets bit 0x200.
        boolean variableSet = true;
            if (9 == variableId) {
                setPresenter((com.briravel.m2m.ui.login.LoginPresenter) variable);
            }
            else if (5 == variableId) {
                setKeyCallback((com.briravel.m2m.ui.login.KeyListener) variable);
            }
            else if (16 == variableId) {
                setShowUserIcon((java.lang.Boolean) variable);
            }
            else if (10 == variableId) {
                setRememberUser((java.lang.Boolean) variable);
            }
            else if (6 == variableId) {
                setLogin((java.lang.String) variable);
            }
            else if (19 == variableId) {
                setVersion((java.lang.String) variable);
            }
            else if (15 == variableId) {
                setShowUserGroup((java.lang.Boolean) variable);
            }
            else if (12 == variableId) {
                setShowEmpty((java.lang.Boolean) variable);
            }
            else if (8 == variableId) {
                setPassword((java.lang.String) variable);
            }
            else if (14 == variableId) {
                setShowProgress((java.lang.Boolean) variable);
            }
            else if (1 == variableId) {
                setAdapter((com.briravel.m2m.ui.login.UserAdapter) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setPresenter(@Nullable com.briravel.m2m.ui.login.LoginPresenter Presenter) {
        this.mPresenter = Presenter;
        synchronized(this) {
            // No view-update mask in executeBindings contains 0x1; the presenter is read only when
            // a click or text event arrives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Nullable
    public com.briravel.m2m.ui.login.LoginPresenter getPresenter() {
        return mPresenter;
    }
    public void setKeyCallback(@Nullable com.briravel.m2m.ui.login.KeyListener KeyCallback) {
        this.mKeyCallback = KeyCallback;
        synchronized(this) {
            // Bit 0x2 matches mask 0x802, which passes the new callback, possibly null, to
            // loginGroupShow with imageView.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public com.briravel.m2m.ui.login.KeyListener getKeyCallback() {
        return mKeyCallback;
    }
    public void setShowUserIcon(@Nullable java.lang.Boolean ShowUserIcon) {
        this.mShowUserIcon = ShowUserIcon;
    }
    @Nullable
    public java.lang.Boolean getShowUserIcon() {
        return mShowUserIcon;
    }
    public void setRememberUser(@Nullable java.lang.Boolean RememberUser) {
        // Also called from the checkbox's inverse listener, so user clicks and programmatic
        // changes both end up in mRememberUser.
        this.mRememberUser = RememberUser;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getRememberUser() {
        return mRememberUser;
    }
    public void setLogin(@Nullable java.lang.String Login) {
        this.mLogin = Login;
    }
    @Nullable
    public java.lang.String getLogin() {
        return mLogin;
    }
    public void setVersion(@Nullable java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Bit 0x20 matches mask 0x820, which copies the string into the version TextView.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getVersion() {
        return mVersion;
    }
    public void setShowUserGroup(@Nullable java.lang.Boolean ShowUserGroup) {
        this.mShowUserGroup = ShowUserGroup;
        synchronized(this) {
            // Bit 0x40 matches mask 0x840, which passes the unboxed value to showOrHide for the
            // FrameLayout at slot 8.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getShowUserGroup() {
        return mShowUserGroup;
    }
    public void setShowEmpty(@Nullable java.lang.Boolean ShowEmpty) {
        this.mShowEmpty = ShowEmpty;
        synchronized(this) {
            // Bit 0x80 matches mask 0x880, which drives noItems with the value and userList with
            // its negation.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getShowEmpty() {
        return mShowEmpty;
    }
    public void setPassword(@Nullable java.lang.String Password) {
        this.mPassword = Password;
        synchronized(this) {
            // Bit 0x100 matches mask 0x900, which writes the string into the password EditText.
            // Edits typed by the user go to the presenter through the password watcher, not back
            // into this field.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getPassword() {
        return mPassword;
    }
    public void setShowProgress(@Nullable java.lang.Boolean ShowProgress) {
        this.mShowProgress = ShowProgress;
        synchronized(this) {
            // Bit 0x200 matches mask 0xa00, which passes the unboxed value to showOrHide for
            // progressBar3.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getShowProgress() {
        return mShowProgress;
    }
    public void setAdapter(@Nullable com.briravel.m2m.ui.login.UserAdapter Adapter) {
        this.mAdapter = Adapter;
    }
    @Nullable
    public com.briravel.m2m.ui.login.UserAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags in one locked step, so a setter that runs during this pass
        // sets its bit again and requests another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // keyCallback
        com.briravel.m2m.ui.login.KeyListener keyCallback = mKeyCallback;
        // rememberUser
        java.lang.Boolean rememberUser = mRememberUser;
        // version
        java.lang.String version = mVersion;
        // showUserGroup
        java.lang.Boolean showUserGroup = mShowUserGroup;
        // showEmpty
        java.lang.Boolean showEmpty = mShowEmpty;
        // password
        java.lang.String password = mPassword;
        // showProgress
        java.lang.Boolean showProgress = mShowProgress;
        // safeUnbox(rememberUser)
        boolean rememberUserUnboxed = false;
        // safeUnbox(showUserGroup)
        boolean showUserGroupUnboxed = false;
        // safeUnbox(showEmpty)
        boolean showEmptyUnboxed = false;
        // !safeUnbox(showEmpty)
        boolean showEmptyInverted = false;
        // safeUnbox(showProgress)
        boolean showProgressUnboxed = false;

        // safeUnbox turns a null Boolean into false, so an unset variable reaches its view as
        // false. Each unbox runs only when its own bit or the full-invalidation bit 0x800 is set.
        if ((dirtyFlags & 0x808L) != 0) {
                // read safeUnbox(rememberUser)
                rememberUserUnboxed = DynamicUtil.safeUnbox(rememberUser);
        }
        if ((dirtyFlags & 0x840L) != 0) {
                // read safeUnbox(showUserGroup)
                showUserGroupUnboxed = DynamicUtil.safeUnbox(showUserGroup);
        }
        // Example: setShowEmpty(true) sets 0x80, the mask 0x880 matches, showEmptyUnboxed becomes
        // true and showEmptyInverted false, so showOrHide gets true for noItems and false for
        // userList; a null value gives the reverse.
        if ((dirtyFlags & 0x880L) != 0) {
                // read safeUnbox(showEmpty)
                showEmptyUnboxed = DynamicUtil.safeUnbox(showEmpty);
                // read !safeUnbox(showEmpty)
                showEmptyInverted = DynamicUtil.safeUnbox(Boolean.valueOf(!showEmptyUnboxed));
        }
        if ((dirtyFlags & 0xa00L) != 0) {
                // read safeUnbox(showProgress)
                showProgressUnboxed = DynamicUtil.safeUnbox(showProgress);
        }
        // batch finished
        if ((dirtyFlags & 0x808L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, rememberUserUnboxed);
        }
        // Runs only on a full invalidation, so listeners and fixed texts are set once per
        // invalidateAll, not on every variable change.
        if ((dirtyFlags & 0x800L) != 0) {
            // Only the inverse listener is attached, so every checkbox change writes its state
            // back to rememberUser.
            CompoundButtonBindingAdapter.setListeners(this.checkBox, (CompoundButton.OnCheckedChangeListener) null, checkBoxandroidCheckedAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.email, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback3, (InverseBindingListener) null);
            this.loginBtn.setOnClickListener(mCallback2);
            // Loads the login string resource and renders it through Html.fromHtml so that any
            // markup in the resource takes effect.
            TextViewBindingAdapter.setText(this.loginBtn, Html.fromHtml(this.loginBtn.getResources().getString(R.string.login)));
            TextViewBindingAdapter.setTextWatcher(this.password, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, mCallback4, (InverseBindingListener) null);
            // Inserts the forgotten_password string into the underlined_format pattern, then
            // parses the result as HTML.
            TextViewBindingAdapter.setText(this.passwordForgot, Html.fromHtml(String.format(this.passwordForgot.getResources().getString(R.string.underlined_format), this.passwordForgot.getResources().getString(R.string.forgotten_password))));
        }
        if ((dirtyFlags & 0x802L) != 0) {
            BindingAdapters.loginGroupShow(this.imageView, keyCallback);
        }
        if ((dirtyFlags & 0x840L) != 0) {
            BindingAdapters.showOrHide(this.mboundView8, showUserGroupUnboxed);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            BindingAdapters.showOrHide(this.noItems, showEmptyUnboxed);
            BindingAdapters.showOrHide(this.userList, showEmptyInverted);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            TextViewBindingAdapter.setText(this.password, password);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            BindingAdapters.showOrHide(this.progressBar3, showProgressUnboxed);
        }
        if ((dirtyFlags & 0x820L) != 0) {
            TextViewBindingAdapter.setText(this.version, version);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // {presenter}
        com.briravel.m2m.ui.login.LoginPresenter presenter = mPresenter;
        // {rememberUser}
        java.lang.Boolean rememberUser = mRememberUser;
        // {presenter != null}
        boolean presenterJavaLangObjectNull = (presenter) != (null);
        // Clicks are ignored while no presenter is set. sourceId is not checked because
        // mCallback2, with id 1, is the only click wrapper. A null rememberUser is passed to
        // onLoginClick as false.
        if (presenterJavaLangObjectNull) {
            // {rememberUser != null}
            boolean rememberUserJavaLangObjectNull = (rememberUser) != (null);
            if (rememberUserJavaLangObjectNull) {
                presenter.onLoginClick(rememberUser);
            }
            else {
                presenter.onLoginClick(false);
            }
        }
    }
    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId , android.text.Editable callbackArg_0) {
        // Source 3 is the password watcher and source 2 the email watcher. Each passes the
        // Editable to the presenter, and events that arrive while no presenter is set are dropped.
        switch(sourceId) {
            case 3: {
                // presenter
                com.briravel.m2m.ui.login.LoginPresenter presenter = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull = false;



                presenterJavaLangObjectNull = (presenter) != (null);
                if (presenterJavaLangObjectNull) {




                    presenter.setPassword(callbackArg_0);
                }
                break;
            }
            case 2: {
                // presenter
                com.briravel.m2m.ui.login.LoginPresenter presenter_1 = mPresenter;
                // presenter != null
                boolean presenterJavaLangObjectNull_1 = false;



                presenterJavaLangObjectNull_1 = (presenter_1) != (null);
                if (presenterJavaLangObjectNull_1) {




                    presenter_1.setLogin(callbackArg_0);
                }
                break;
            }
        }
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; these root-taking variants go through
        // DataBindingUtil.inflate, which can attach the new view to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentLoginBinding)DataBindingUtil.<FragmentLoginBinding>inflate(inflater, com.briravel.m2m.R.layout.fragment_login, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then runs the same tag check and construction as
        // bind.
        return bind(inflater.inflate(com.briravel.m2m.R.layout.fragment_login, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLoginBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's marker tag; any other view, including one with a
        // null tag, is rejected with a RuntimeException naming the tag found.
        if (!"layout/fragment_login_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLoginBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
