/*
 * Shows IOChannel rows through data binding and tracks the selected row in a static index that
 * every instance shares. A click or a D-pad center release reports the bound channel to the
 * callback, deselects every visible child of the parent, and moves the index to the channel's own
 * position, redrawing the old and new rows. setData computes a DiffUtil result on an AsyncTask and
 * applies it on the main thread, and a version counter drops results from calls that a newer call
 * has superseded.
 */
package com.briravel.m2m.adapter;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.briravel.m2m.databinding.ItemLayoutBinding;
import com.briravel.m2m.holder.DrawerViewHolder;
import com.briravel.m2m.web.IOChannel;

import java.util.List;

public class DrawerAdapter extends RecyclerView.Adapter<DrawerViewHolder> {
    List<IOChannel> data;
    public static int selectedIndex = -1;
    ChannelClickCallback clickCallback;
    /**
     * Increased on every setData call that has items, so a background diff can tell whether it is
     * still the latest.
     */
    private int dataVersion;

    public interface ChannelClickCallback {
        void onClick(IOChannel channel);
    }

    public DrawerAdapter(ChannelClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemLayoutBinding binding = ItemLayoutBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The center key is consumed here so the default click handling does not select the row a
        // second time. Other keys still reach the default handling.
        binding.getRoot().setOnKeyListener((v, keyCode, event) -> {

            IOChannel item = binding.getChannel();
            if (item != null && clickCallback != null) {
                if(keyCode == KeyEvent.KEYCODE_DPAD_CENTER && event.getAction() == KeyEvent.ACTION_UP){
                    clickCallback.onClick(item);
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        parent.getChildAt(i).setSelected(false);
                    }
                    // The index comes from the channel's getPosition, and onBindViewHolder
                    // compares it with the adapter position to decide which row stays selected.
                    updateSelectedIndex(item.getPosition());
                    v.setSelected(true);
                }
            }
            return keyCode == KeyEvent.KEYCODE_DPAD_CENTER;
        });

        binding.getRoot().setOnClickListener(v -> {
            IOChannel item = binding.getChannel();
            if (item != null && clickCallback != null) {
                clickCallback.onClick(item);
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).setSelected(false);
                }
                updateSelectedIndex(item.getPosition());
                v.setSelected(true);

            }
        });
        return new DrawerViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(DrawerViewHolder holder, int position) {
        // Set on every bind because holders are reused; without it, a recycled row could keep the
        // selected state.
        holder.itemView.setSelected(selectedIndex == position);
        holder.bind(data.get(position));
    }

    /**
     * Moving from 2 to 5 rebinds rows 2 and 5, so the old row loses and the new row gains the
     * selected state.
     */
    public void updateSelectedIndex(int index) {
        int old = selectedIndex;
        selectedIndex = index;
        notifyItemChanged(old);
        notifyItemChanged(selectedIndex);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @SuppressLint("StaticFieldLeak")
    public void setData(List<IOChannel> items) {
        // On the first call the list is shown at once with a full refresh; the diff below then
        // runs against that same list.
        if (this.data == null) {
            this.data = items;
            notifyDataSetChanged();
        }
        // A null list keeps whatever is already shown.
        if (items == null) {
            return;
        }
        // If calls A and B get versions 1 and 2 and A's diff finishes after B was called, 1
        // differs from 2 and A's result is dropped.
        final int version = ++dataVersion;
        // Captured now, because the adapter keeps showing this list until onPostExecute swaps it.
        final List<IOChannel> oldData = this.data;
        new AsyncTask<Void, Void, DiffUtil.DiffResult>() {

            @Override
            protected DiffUtil.DiffResult doInBackground(Void... voids) {
                return DiffUtil.calculateDiff(new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldData.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return items.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        // Rows are the same item when their channel ids match, letting DiffUtil
                        // detect moves.
                        return oldData.get(oldItemPosition).getId() == items.get(newItemPosition).getId();
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        // A change in the current program counts as changed content and makes that
                        // row rebind.
                        return oldData.get(oldItemPosition).getCurrentProgram()
                                .equals(items.get(newItemPosition).getCurrentProgram());
                    }
                });
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                super.onPostExecute(diffResult);
                if (version != dataVersion) {
                    return;
                }
                // Assigned before dispatching so item counts already match the new list when the
                // change notifications are handled.
                data = items;
                diffResult.dispatchUpdatesTo(DrawerAdapter.this);
            }
        }.execute();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }


}
