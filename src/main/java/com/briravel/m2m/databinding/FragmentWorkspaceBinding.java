/*
 * Binds the workspace layout, whose single variable showWait is passed to showOrHide for a
 * progress bar. setShowWait sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings takes and clears the flags under the lock and updates the progress bar when
 * either bit is set. bind checks the root view's layout tag before the views are mapped.
 */
package com.briravel.m2m.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;

import com.briravel.m2m.R;
import com.briravel.m2m.bindings.BindingAdapters;

public class FragmentWorkspaceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps aspectHolder and surfaceView to slots 2 and 3 by id; the root in slot 0 and the
        // progress bar in slot 1 are found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.aspectHolder, 2);
        sViewsWithIds.put(R.id.surfaceView, 3);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout aspectHolder;
    @NonNull
    public final android.widget.ProgressBar progressBar2;
    @NonNull
    public final android.widget.FrameLayout surfaceHolder;
    @NonNull
    public final android.view.SurfaceView surfaceView;
    // variables
    @Nullable
    private java.lang.Boolean mShowWait;
    /**
     * Pending-change bits: 0x1 showWait, 0x2 full invalidation. Starts as -1 and becomes 0x2 when
     * the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public FragmentWorkspaceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 4-slot array; only the tagged views (slots 0 and 1) then have their binding tags
        // cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.aspectHolder = (android.widget.FrameLayout) bindings[2];
        this.progressBar2 = (android.widget.ProgressBar) bindings[1];
        this.progressBar2.setTag(null);
        this.surfaceHolder = (android.widget.FrameLayout) bindings[0];
        this.surfaceHolder.setTag(null);
        this.surfaceView = (android.view.SurfaceView) bindings[3];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, and mask 0x3 contains this bit, so the next pass
                // rebinds the progress bar even if showWait never changed.
                mDirtyFlags = 0x2L;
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
        // Only id 17 (showWait) belongs to this layout; any other id returns false, and a
        // non-Boolean value for 17 fails the cast.
        boolean variableSet = true;
            if (17 == variableId) {
                setShowWait((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setShowWait(@Nullable java.lang.Boolean ShowWait) {
        this.mShowWait = ShowWait;
        synchronized(this) {
            // Sets bit 0x1, notifies property observers and requests a rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getShowWait() {
        return mShowWait;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step, so a setShowWait call during the pass
            // sets its bit again instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // showWait
        java.lang.Boolean showWait = mShowWait;
        // safeUnbox(showWait)
        boolean showWaitUnboxed = false;
        // A null showWait unboxes to false. Example: setShowWait(true) sets 0x1, mask 0x3 matches,
        // and showOrHide receives progressBar2 with true.
        if ((dirtyFlags & 0x3L) != 0) {
            // read safeUnbox(showWait)
            showWaitUnboxed = DynamicUtil.safeUnbox(showWait);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.showOrHide(this.progressBar2, showWaitUnboxed);
        }
    }
    @NonNull
    public static FragmentWorkspaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkspaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentWorkspaceBinding)DataBindingUtil.<FragmentWorkspaceBinding>inflate(inflater, com.briravel.m2m.R.layout.fragment_workspace, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWorkspaceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkspaceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then runs the same tag check and construction as
        // bind.
        return bind(inflater.inflate(com.briravel.m2m.R.layout.fragment_workspace, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWorkspaceBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWorkspaceBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's marker tag; any other tag, or none, throws a
        // RuntimeException naming the tag found.
        if (!"layout/fragment_workspace_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWorkspaceBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so no field change ever triggers a rebind.
        return false;
    }
}
