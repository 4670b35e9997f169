/*
 * Binds one IOChannel to the views of the item_layout row: it finds the row's views once, records
 * which inputs changed in a bit mask, and on a rebind pass copies the channel's number, name,
 * logo, current and next program and time into them. setChannel or setVariable store the channel
 * and mark it dirty, and invalidateAll marks everything dirty. executeBindings, run by the base
 * class after requestRebind, takes and clears the mask under the object lock and then updates the
 * views. The static inflate and bind methods all end in the constructor, which forces one full
 * first pass.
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

public class ItemLayoutBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tag; the value is their slot in the array that
        // mapBindings returns, so data lands at index 7 after the seven tagged views at 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.data, 7);
    }
    // views
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView channelNumber;
    @NonNull
    public final android.widget.RelativeLayout data;
    /**
     * Root view of the row, held in slot 0 of the mapped views.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvChannelName;
    @NonNull
    public final android.widget.ImageView tvIvLogo;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramName;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramNameNext;
    @NonNull
    public final com.briravel.m2m.view.MontserratTextView tvProgramTime;
    // variables
    @Nullable
    private com.briravel.m2m.web.IOChannel mChannel;

    public ItemLayoutBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots: tagged views at 0 to 6 plus the id-mapped data view at 7. The casts below
        // depend on this order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.channelNumber = (com.briravel.m2m.view.MontserratTextView) bindings[1];
        // Each tagged view has its binding tag cleared once mapped; data is skipped because it was
        // found by id, not by tag.
        this.channelNumber.setTag(null);
        this.data = (android.widget.RelativeLayout) bindings[7];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvChannelName = (com.briravel.m2m.view.MontserratTextView) bindings[3];
        this.tvChannelName.setTag(null);
        this.tvIvLogo = (android.widget.ImageView) bindings[2];
        this.tvIvLogo.setTag(null);
        this.tvProgramName = (com.briravel.m2m.view.MontserratTextView) bindings[4];
        this.tvProgramName.setTag(null);
        this.tvProgramNameNext = (com.briravel.m2m.view.MontserratTextView) bindings[6];
        this.tvProgramNameNext.setTag(null);
        this.tvProgramTime = (com.briravel.m2m.view.MontserratTextView) bindings[5];
        this.tvProgramTime.setTag(null);
        // setRootTag stores this binding on the root view; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh. executeBindings tests the mask against 0x3, so
                // this bit alone redoes every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of channel; any other id changes nothing and returns false. A value
        // of the wrong type fails the cast with ClassCastException.
        if (3 == variableId) {
            setChannel((com.briravel.m2m.web.IOChannel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setChannel(@Nullable com.briravel.m2m.web.IOChannel Channel) {
        this.mChannel = Channel;
        synchronized(this) {
            // Bit 0x1 marks the channel as changed. The lock pairs with the read-and-clear in
            // executeBindings, so a bit set during a pass stays for the next one.
            mDirtyFlags |= 0x1L;
        }
        // Listeners on the channel property are told first, then a rebind is scheduled rather than
        // run at once.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Nullable
    public com.briravel.m2m.web.IOChannel getChannel() {
        return mChannel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 observable fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is taken and cleared in one locked step, so a change that arrives while the
            // views are being set starts a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String channelPosition = null;
        java.lang.String stringValuePlaceHolder = null;
        java.lang.String channelName = null;
        java.lang.String channelImg = null;
        boolean channelCurrentProgramEmpty = false;
        com.briravel.m2m.web.IOChannel channel = mChannel;
        java.lang.String channelCurrentProgram = null;
        boolean channelNextProgramEmpty = false;
        java.lang.String channelStartStop = null;
        java.lang.String channelNextProgram = null;
        java.lang.String nextProgramFormat = null;
        java.lang.String stringValueChannelNextProgramParticeEmptyChannelNextProgramStringTvProgramNameNextAndroidStringNext = null;
        int channelPositionInt1 = 0;

        // 0x3 covers a channel change (0x1) and a full refresh (0x2); either one recomputes every
        // derived value.
        if ((dirtyFlags & 0x3L) != 0) {


                // With a null channel all strings stay null and the position stays 0.
                if (channel != null) {
                    // read channel.name
                    channelName = channel.getName();
                    // read channel.image
                    channelImg = channel.getImage();
                    // read channel.currentProgram
                    channelCurrentProgram = channel.getCurrentProgram();
                    // read channel.nextProgram
                    channelNextProgram = channel.getNextProgram();
                    // read channel.currentStartStop
                    channelStartStop = channel.getCurrentStartStop();
                    // read channel.position
                    channelPositionInt1 = channel.getPosition();
                }
            // read channel.currentProgram.empty()
            channelCurrentProgramEmpty = channelCurrentProgram != null ? channelCurrentProgram.equals("") : false;
            // read channel.nextProgram.empty()
            channelNextProgramEmpty = channelNextProgram != null ? channelNextProgram.equals("") : false;
            // These tests record in the local mask which branch each empty test took: 0x20 or 0x10
            // for the current program, 0x8 or 0x4 for the next.
            if((dirtyFlags & 0x3L) != 0) {
                if(channelCurrentProgramEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(channelNextProgramEmpty) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // Positions are shown one-based: position 4 becomes "5", and a null channel shows "1".
            channelPosition = java.lang.String.valueOf(channelPositionInt1 + 1);
            // read channel.nextProgram.empty() ? "------%s" : @string/next_program
            nextProgramFormat = channelNextProgramEmpty ? "------%s" : tvProgramNameNext.getResources().getString(R.string.next_program);
            // Only an empty string picks the dashed format, so "" gives "------". A non-empty
            // name, or a null one, goes through the next_program string resource instead, with the
            // name as the format argument.
            stringValueChannelNextProgramParticeEmptyChannelNextProgramStringTvProgramNameNextAndroidStringNext = java.lang.String.format(nextProgramFormat, channelNextProgram);
        }

        // Only an empty current program is replaced by the empty_name resource; a null one stays
        // null, so the view is given null text.
        if ((dirtyFlags & 0x3L) != 0) {

                // read channel.currentProgram.empty() ? @string/empty_name : channel.currentProgram
                stringValuePlaceHolder = channelCurrentProgramEmpty ? tvProgramName.getResources().getString(R.string.empty_name) : channelCurrentProgram;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views are written together whenever the channel bit or the full-refresh bit
            // is set.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.channelNumber, channelPosition);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvChannelName, channelName);
            // The logo goes through BindingAdapters.setImageUrl with the image string, which is
            // null when no channel is set.
            com.briravel.m2m.bindings.BindingAdapters.setImageUrl(this.tvIvLogo, channelImg);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramName, stringValuePlaceHolder);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramNameNext, stringValueChannelNextProgramParticeEmptyChannelNextProgramStringTvProgramNameNextAndroidStringNext);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvProgramTime, channelStartStop);
        }
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the view is left unattached, then checks and binds it
        // through bind.
        return bind(inflater.inflate(R.layout.item_layout, null, false), bindingComponent);
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must match this layout's marker; any other tag, null included, throws
        // instead of binding.
        if (!"layout/item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLayoutBinding(bindingComponent, view);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
