/*
 * Connects the TV menu layout's views to two inputs, an action listener and a show flag, and holds
 * typed references to the child views. The constructor finds twenty views through mapBindings,
 * using the static id table to place each view in a slot, then marks everything dirty. Each setter
 * stores its value, sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes
 * and clears the flags under the object's lock and runs only the adapters whose inputs changed.
 * Bit 0x1 tracks the listener, 0x2 the show flag and 0x4 a full refresh.
 */
package com.briravel.m2m.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.bindings.BindingAdapters;
import com.briravel.m2m.ui.common.PlatformMenu;
import com.briravel.m2m.view.MontserratTextView;

public class TvMenuLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each entry maps a view id to its slot in the array the constructor reads. Slots 0 to 2
        // are not listed here: the root, firstButton and logout carry bindings, and only those
        // three get setTag(null) in the constructor.
        sViewsWithIds.put(R.id.sv_epg_layout, 3);
        sViewsWithIds.put(R.id.tv_guide_epg_title, 4);
        sViewsWithIds.put(R.id.full_tv_guide, 5);
        sViewsWithIds.put(R.id.on_demand_epg, 6);
        sViewsWithIds.put(R.id.on_demand_epg_title, 7);
        sViewsWithIds.put(R.id.tv_on_demand_description, 8);
        sViewsWithIds.put(R.id.recording_epg, 9);
        sViewsWithIds.put(R.id.recording_epg_title, 10);
        sViewsWithIds.put(R.id.tv_recordings_description, 11);
        sViewsWithIds.put(R.id.settings_stream, 12);
        sViewsWithIds.put(R.id.stream_settings_title, 13);
        sViewsWithIds.put(R.id.stream_settings_description, 14);
        sViewsWithIds.put(R.id.settings_epg, 15);
        sViewsWithIds.put(R.id.tv_settings_title, 16);
        sViewsWithIds.put(R.id.tv_settings_description, 17);
        sViewsWithIds.put(R.id.tv_logout, 18);
        sViewsWithIds.put(R.id.menuContent, 19);
    }
    // views
    @NonNull
    public final RelativeLayout firstButton;
    @NonNull
    public final MontserratTextView fullTvGuide;
    @NonNull
    public final RelativeLayout logout;
    @NonNull
    public final FrameLayout menuContent;
    @NonNull
    public final RelativeLayout onDemandEpg;
    @NonNull
    public final TextView onDemandEpgTitle;
    @NonNull
    public final RelativeLayout recordingEpg;
    @NonNull
    public final TextView recordingEpgTitle;
    @NonNull
    public final RelativeLayout settingsEpg;
    @NonNull
    public final RelativeLayout settingsStream;
    @NonNull
    public final MontserratTextView streamSettingsDescription;
    @NonNull
    public final MontserratTextView streamSettingsTitle;
    @NonNull
    public final ScrollView svEpgLayout;
    @NonNull
    public final MontserratTextView tvGuideEpgTitle;
    @NonNull
    public final MontserratTextView tvLogout;
    @NonNull
    public final TextView tvOnDemandDescription;
    @NonNull
    public final TextView tvRecordingsDescription;
    @NonNull
    public final TextView tvSettingsDescription;
    @NonNull
    public final TextView tvSettingsTitle;
    // variables
    @Nullable
    private PlatformMenu.ActionListener mCallback;
    @Nullable
    private Boolean mShow;
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public TvMenuLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 0 means no observable fields are watched, so onFieldChange never has anything to
        // handle and new values arrive only through the setters.
        super(bindingComponent, root, 0);
        // 20 is the slot count, slots 0 to 19, one for each view referenced below.
        final Object[] bindings = mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds);
        this.firstButton = (RelativeLayout) bindings[1];
        // Views that carry bindings have their tags cleared once found; the others keep theirs.
        this.firstButton.setTag(null);
        this.fullTvGuide = (MontserratTextView) bindings[5];
        this.logout = (RelativeLayout) bindings[2];
        this.logout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.menuContent = (FrameLayout) bindings[19];
        this.onDemandEpg = (RelativeLayout) bindings[6];
        this.onDemandEpgTitle = (TextView) bindings[7];
        this.recordingEpg = (RelativeLayout) bindings[9];
        this.recordingEpgTitle = (TextView) bindings[10];
        this.settingsEpg = (RelativeLayout) bindings[15];
        this.settingsStream = (RelativeLayout) bindings[12];
        this.streamSettingsDescription = (MontserratTextView) bindings[14];
        this.streamSettingsTitle = (MontserratTextView) bindings[13];
        this.svEpgLayout = (ScrollView) bindings[3];
        this.tvGuideEpgTitle = (MontserratTextView) bindings[4];
        this.tvLogout = (MontserratTextView) bindings[18];
        this.tvOnDemandDescription = (TextView) bindings[8];
        this.tvRecordingsDescription = (TextView) bindings[11];
        this.tvSettingsDescription = (TextView) bindings[17];
        this.tvSettingsTitle = (TextView) bindings[16];
        // Records this binding on the root view.
        setRootTag(root);
        // Sets only 0x4, which both masks in executeBindings (0x5 and 0x6) include, so the first
        // pass applies the listener and the show flag even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by 0x4, which covers
            // every binding anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true while a setter or invalidateAll has left bits unapplied; executeBindings
            // resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 11 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false and changes nothing.
        if (2 == variableId) {
            setCallback((PlatformMenu.ActionListener) variable);
        } else if (11 == variableId) {
            setShow((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setCallback(@Nullable PlatformMenu.ActionListener Callback) {
        // The field is written outside the lock; only the flag update is synchronized.
        this.mCallback = Callback;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        // This asks for a rebind rather than applying the value here, so several setter calls in a
        // row can be applied in one pass.
        super.requestRebind();
    }

    @Nullable
    public PlatformMenu.ActionListener getCallback() {
        return mCallback;
    }

    public void setShow(@Nullable Boolean Show) {
        this.mShow = Show;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Boolean getShow() {
        return mShow;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing the flags under the lock means a setter that runs during this
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // callback
        PlatformMenu.ActionListener Callback = mCallback;
        // show
        Boolean Show = mShow;
        // show, unboxed null-safe
        boolean ShowBooleanValue = false;

        // 0x6 means the show bit or a full refresh. safeUnbox turns a null Boolean into false, so
        // a null show passes false to showOrHide.
        if ((dirtyFlags & 0x6L) != 0) {
            ShowBooleanValue = DynamicUtil.safeUnbox(Show);
        }

        // 0x5 means the listener bit or a full refresh. For example, after setShow alone the flags
        // are 0x2, and 0x2 & 0x5 is 0, so the key handlers are not rebound.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both buttons get the same listener with different fixed codes; a null listener is
            // passed on as is.
            BindingAdapters.onKeyUpCallback(this.firstButton, Callback, 414);
            BindingAdapters.onKeyUpCallback(this.logout, Callback, 271);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.showOrHide(this.mboundView0, ShowBooleanValue);
        }
    }

    /**
     * Binds the given view.
     * 
     * @throws RuntimeException
     *             when the layout is invalid (tag isn't correct)
     */
    @NonNull
    public static TvMenuLayoutBinding bind(@NonNull View root) {
        // Uses the default component held by DataBindingUtil, which may be null.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds the given view.
     * 
     * @throws RuntimeException
     *             when the layout is invalid (tag isn't correct)
     */
    @NonNull
    public static TvMenuLayoutBinding bind(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // check tag
        // the layout is invalid
        if (!"layout/tv_menu_layout_0".equals(root.getTag())) {
            // Thrown when the root's tag is not this layout's tag string; a null tag also fails
            // the check.
            throw new RuntimeException("view tag isn't correct on view:" + root.getTag());
        }
        return new TvMenuLayoutBinding(bindingComponent, root);
    }

    /**
     * Inflates and binds the layout for a Binding.
     */
    @NonNull
    public static TvMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates and binds the layout for a Binding.
     */
    @NonNull
    public static TvMenuLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout id and builds the binding from the result, so
        // attachToRoot follows the usual LayoutInflater rules.
        return DataBindingUtil.<TvMenuLayoutBinding>inflate(inflater, R.layout.tv_menu_layout, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflates the layout without a parent.
     */
    @NonNull
    public static TvMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout without a parent.
     */
    @NonNull
    public static TvMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and goes through bind, so the tag check still applies.
        return bind(inflater.inflate(R.layout.tv_menu_layout, null, false), bindingComponent);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is ever reported from here.
        return false;
    }
}
