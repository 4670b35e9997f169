/*
 * Shows each Demand as an image row in a RecyclerView, binding only its drawable resource. Data is
 * replaced through the IFacadeAdapter setData, which does not refresh by itself, so the caller
 * follows it with notifyDataSetChanged.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.holder.DemandHolder;
import com.briravel.m2m.model.Demand;
import com.briravel.m2m.util.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class DemandAdapter extends RecyclerView.Adapter<DemandHolder>
        implements IFacadeAdapter {
    private Context mContext;
    private List<Demand> mDemands;
    private DisplayImageOptions mOption;
    private ImageLoader mImageLoader;

    /**
     * Starts with an empty list, so getItemCount is 0 until setData is called.
     */
    public DemandAdapter(Context ctx) {
        this.mContext = ctx;
        this.mDemands= new ArrayList<>();
        this.mOption = ImageLoaderUtils.createDisplayOptions(R.drawable.ic_launcher);
    }
    /**
     * Uses the given list as is; a null list would make getItemCount throw.
     */
    public DemandAdapter(Context ctx, List<Demand> demands) {
        this.mContext = ctx;
        this.mDemands=demands;
        this.mImageLoader= M2MApp.getImageLoader();
    }



    @Override
    public DemandHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(mContext).inflate(R.layout.item_ondemand,parent,false);
        return new DemandHolder(itemView);
    }

    @Override
    public void onBindViewHolder(DemandHolder holder, int position) {
          Demand demand = mDemands.get(position);
        holder.getImageView().setImageResource(mDemands.get(position).getResource());
    }

    @Override
    public int getItemCount() {
        return mDemands.size();
    }

    @Override
    public void setData(List<Object> data) {
        // The cast does not check elements, so a non-Demand entry only fails with a
        // ClassCastException when onBindViewHolder reads it.
        mDemands = (List<Demand>) (List) data;
    }
}
