/*
 * Fills the tv_info panel from two variables. The channel's logo, name, and current and next
 * program names and start times go into six views, and a show flag is passed to showOrHide for the
 * panel's root. setShow sets bit 0x1, setChannel bit 0x2 and invalidateAll bit 0x4.
 * executeBindings, run after requestRebind, takes and clears the mask under the lock and updates
 * only the views whose inputs have a set bit. Changing show therefore leaves the texts alone, and
 * changing the channel does not call showOrHide.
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

public class TvInfoBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Three views found by id fill slots 7 to 9, after the seven tagged views at 0 to 6, which
        // gives the ten slots passed to mapBindings.
        sViewsWithIds.put(R.id.now_on_tv, 7);
        sViewsWithIds.put(R.id.now, 8);
        sViewsWithIds.put(R.id.next, 9);
    }
    // views
    @NonNull
    public final android.widget.ImageView ivLogo;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView next;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView now;
    @NonNull
    public final android.widget.RelativeLayout nowOnTv;
    @NonNull
    public final android.widget.LinearLayout rlBottomLayout;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvChannelTitle;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramName;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramNameNext;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramTime;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramTimeNext;
    // variables
    @Nullable
    private com.briravel.m2m.web.IOChannel mChannel;
    @Nullable
    private java.lang.Boolean mShow;

    public TvInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root LinearLayout. The id-mapped views keep their tags while the tagged
        // ones are cleared.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds);
        this.ivLogo = (android.widget.ImageView) bindings[1];
        this.ivLogo.setTag(null);
        this.next = (com.briravel.m2m.view.MontserratTextView) bindings[9];
        this.now = (com.briravel.m2m.view.MontserratTextView) bindings[8];
        this.nowOnTv = (android.widget.RelativeLayout) bindings[7];
        this.rlBottomLayout = (android.widget.LinearLayout) bindings[0];
        this.rlBottomLayout.setTag(null);
        this.tvChannelTitle = (com.briravel.m2m.view.MontserratTextView) bindings[2];
        this.tvChannelTitle.setTag(null);
        this.tvProgramName = (com.briravel.m2m.view.MontserratTextView) bindings[3];
        this.tvProgramName.setTag(null);
        this.tvProgramNameNext = (com.briravel.m2m.view.MontserratTextView) bindings[5];
        this.tvProgramNameNext.setTag(null);
        this.tvProgramTime = (com.briravel.m2m.view.MontserratTextView) bindings[4];
        this.tvProgramTime.setTag(null);
        this.tvProgramTimeNext = (com.briravel.m2m.view.MontserratTextView) bindings[6];
        this.tvProgramTimeNext.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 marks a full refresh. It is part of both the 0x5 and 0x6 masks, so it
                // redraws everything.
                mDirtyFlags = 0x4L;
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
        // Ids 11 and 3 select show and channel; any other id returns false, and a value of the
        // wrong type fails its cast.
        if (11 == variableId) {
            setShow((java.lang.Boolean) variable);
        }
        else if (3 == variableId) {
            setChannel((com.briravel.m2m.web.IOChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShow(@Nullable java.lang.Boolean Show) {
        this.mShow = Show;
        synchronized(this) {
            // Bit 0x1 marks show; only the showOrHide call depends on it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getShow() {
        return mShow;
    }

    public void setChannel(@Nullable com.briravel.m2m.web.IOChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Bit 0x2 marks channel; only the logo and the five texts depend on it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.briravel.m2m.web.IOChannel getChannel() {
        return mChannel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so nothing reacts here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The mask is taken and cleared together under the lock, so bits that a setter sets
            // during this pass wait for the next pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean show = mShow;
        com.briravel.m2m.web.IOChannel channel = mChannel;
        java.lang.String channelCurrentProgramStart = null;
        java.lang.String channelName = null;
        java.lang.String channelNextProgram = null;
        java.lang.String channelCurrentProgram = null;
        boolean androidDatabindingCastingSafeUnboxShow = false;
        java.lang.String channelImage = null;
        java.lang.String channelNextProgramStart = null;

        // 0x5 is show (0x1) or a full refresh (0x4); safeUnbox turns a null show into false.
        if ((dirtyFlags & 0x5L) != 0) {


                // read androidDatabindingCasting.safeUnbox(show)
                androidDatabindingCastingSafeUnboxShow = android.databinding.DynamicUtil.safeUnbox(show);
        }
        // 0x6 is channel (0x2) or a full refresh (0x4). A null channel leaves every value null, so
        // the texts and the logo are all set with null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                    // read channel.currentProgramStart
                    channelCurrentProgramStart = channel.getCurrentProgramStart();
                    // read channel.image
                    channelImage = channel.getImage();
                    // read channel.nextProgramStart
                    channelNextProgramStart = channel.getNextProgramStart();
                    // read channel.currentProgram
                    channelCurrentProgram = channel.getCurrentProgram();
                    // read channel.nextProgram
                    channelNextProgram = channel.getNextProgram();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.briravel.m2m.bindings.BindingAdapters.setImageUrl(this.ivLogo, channelImage);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelTitle, channelName);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, channelCurrentProgram);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramNameNext, channelNextProgram);
            // The time views get start strings only: tvProgramTime the current program's start,
            // tvProgramTimeNext the next program's start.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTime, channelCurrentProgramStart);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTimeNext, channelNextProgramStart);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Called only on show changes and full refreshes; with show unset the adapter gets
            // false.
            com.briravel.m2m.bindings.BindingAdapters.showOrHide(this.rlBottomLayout, androidDatabindingCastingSafeUnboxShow);
        }
    }

    @NonNull
    public static TvInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TvInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates tv_info under root, attaching it only if attachToRoot.
        return DataBindingUtil.inflate(inflater, R.layout.tv_info, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static TvInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TvInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so the view is left unattached, and checks the tag in bind
        // before constructing.
        return bind(inflater.inflate(R.layout.tv_info, null, false), bindingComponent);
    }

    @NonNull
    public static TvInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TvInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, or none, throws instead of binding.
        if (!"layout/tv_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TvInfoBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
