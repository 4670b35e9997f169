/*
 * Drives the main_activity drawer screen from three variables, but only openDraw reaches the
 * views. setOpenDraw sets bit 0x4 and schedules a rebind, invalidateAll sets bit 0x8, and
 * executeBindings, run after requestRebind, takes and clears the mask under the lock. On a full
 * refresh it sets the drawer's scrim color from a color resource; on either bit it passes the
 * unboxed openDraw flag to openDrawerState. setChannels and setShowMenu only store their values
 * for the getters.
 */
package com.briravel.m2m.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.R;

public class MainActivityBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four views are found by id into slots 1 to 4; slot 0 is the tagged root DrawerLayout,
        // which gives the five slots passed to mapBindings.
        sViewsWithIds.put(R.id.main_activity_container, 1);
        sViewsWithIds.put(R.id.info_holder, 2);
        sViewsWithIds.put(R.id.menu_holder, 3);
        sViewsWithIds.put(R.id.channelList, 4);
    }
    // views
    @NonNull
    public final android.support.v7.widget.RecyclerView channelList;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.widget.FrameLayout infoHolder;
    @NonNull
    public final android.widget.FrameLayout mainActivityContainer;
    @NonNull
    public final android.widget.FrameLayout menuHolder;
    // variables
    @Nullable
    private java.util.List<com.briravel.m2m.web.IOChannel> mChannels;
    @Nullable
    private java.lang.Boolean mOpenDraw;
    @Nullable
    private java.lang.Boolean mShowMenu;

    public MainActivityBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Only the drawer's tag is cleared below, because the other four views were matched by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.channelList = (android.support.v7.widget.RecyclerView) bindings[4];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.infoHolder = (android.widget.FrameLayout) bindings[2];
        this.mainActivityContainer = (android.widget.FrameLayout) bindings[1];
        this.menuHolder = (android.widget.FrameLayout) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 marks a full refresh; it is the only bit that reapplies the scrim color.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 4, 13 and 7 select channels, showMenu and openDraw; any other id returns false. A
        // value of the wrong type fails its cast.
        if (4 == variableId) {
            setChannels((java.util.List<com.briravel.m2m.web.IOChannel>) variable);
        }
        else if (13 == variableId) {
            setShowMenu((java.lang.Boolean) variable);
        }
        else if (7 == variableId) {
            setOpenDraw((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the list only: it sets no dirty bit and requests no rebind, and executeBindings never
     * reads it.
     */
    public void setChannels(@Nullable java.util.List<com.briravel.m2m.web.IOChannel> Channels) {
        this.mChannels = Channels;
    }
    @Nullable
    public java.util.List<com.briravel.m2m.web.IOChannel> getChannels() {
        return mChannels;
    }

    /**
     * Like setChannels, this only stores the value; nothing in executeBindings reads it.
     */
    public void setShowMenu(@Nullable java.lang.Boolean ShowMenu) {
        this.mShowMenu = ShowMenu;
    }
    @Nullable
    public java.lang.Boolean getShowMenu() {
        return mShowMenu;
    }

    public void setOpenDraw(@Nullable java.lang.Boolean OpenDraw) {
        this.mOpenDraw = OpenDraw;
        synchronized(this) {
            // Bit 0x4 marks openDraw, set under the same lock that executeBindings uses to take
            // the mask.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getOpenDraw() {
        return mOpenDraw;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean openDraw = mOpenDraw;
        boolean openDrawAndroidDatabindingCastingSafeUnboxOpenDraw = false;

        // 0xc is openDraw (0x4) or a full refresh (0x8). safeUnbox turns a null Boolean into
        // false, so an unset openDraw passes false.
        if ((dirtyFlags & 0xcL) != 0) {

            // read androidDatabindingCasting.safeUnbox(openDraw)
            openDrawAndroidDatabindingCastingSafeUnboxOpenDraw = android.databinding.DynamicUtil.safeUnbox(openDraw);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The scrim color comes from the back_transparent resource, looked up through the
            // drawer view. It is set only on a full refresh because no variable feeds it.
            com.briravel.m2m.bindings.BindingAdapters.setScrimColor(this.drawerLayout, getColorFromResource(drawerLayout, R.color.back_transparent));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // On a full refresh this runs after the scrim is set; on a plain openDraw change it is
            // the only call made.
            com.briravel.m2m.bindings.BindingAdapters.openDrawerState(this.drawerLayout, openDrawAndroidDatabindingCastingSafeUnboxOpenDraw);
        }
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.main_activity, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.main_activity, null, false), bindingComponent);
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MainActivityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Refuses any root whose tag is not this layout's marker, null included.
        if (!"layout/main_activity_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainActivityBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
