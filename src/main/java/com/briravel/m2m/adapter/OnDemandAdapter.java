/*
 * Lists Demand items in a ListView adapter using its own mChannels list rather than the empty list
 * handed to GenericAdapter. getCount and getItem read only mChannels, which is null until setData,
 * so the list stays empty until then. Each row is inflated once with a ViewHolder in its tag and
 * then filled with name, subscription, data type and logo drawable.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.briravel.m2m.R;
import com.briravel.m2m.model.Demand;
import com.briravel.m2m.view.MyriadProTextView;

import java.util.ArrayList;
import java.util.List;

public class OnDemandAdapter extends GenericAdapter<Demand>  {

  public static final String TAG = "com.briravel.m2m.adapter.OnDemandAdapter";
  private List<Demand> mChannels;



  public OnDemandAdapter(Context ctx) {
    super(ctx, new ArrayList<Demand>());
  }

  /**
   * Stores the list as given and refreshes; later edits to that list show after the next refresh.
   */
  public void setData(List<Demand> channels) {
    mChannels= channels;
    this.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    if(mChannels== null)
      return 0;
    return mChannels.size();
  }

  @Override
  public Demand getItem(int position) {
    if(mChannels== null)
      return null;

    return mChannels.get(position);
  }

  @Override
  public View getView(int position, View view, ViewGroup parent) {
    // Only new rows are inflated; reused rows already carry their holder in the tag.
    if (view == null) {
      view = initHolder();
    }
    ViewHolder holder= (ViewHolder) view.getTag();
    // getItem returns null only when there is no list, and then getCount is 0, so no row is
    // requested.
    Demand item= getItem(position);
    holder.mDemandName.setText(item.getName());
    holder.mDemandSubsription.setText(item.getSubsription());
    holder.mDemandType.setText(item.getDataType());
    holder.mLogo.setImageResource(item.getResource());
    
    return view;
  }

  private View initHolder() {
    ViewHolder holder= new ViewHolder();
    // mInflater is inherited from GenericAdapter.
    View view= mInflater.inflate(R.layout.item_on_demand, null);
    holder.mLogo=(ImageView)view.findViewById(R.id.iv_logo);
    holder.mDemandName= (MyriadProTextView)view.findViewById(R.id.tv_demand_name);
    holder.mDemandSubsription=(MyriadProTextView)view.findViewById(R.id.tv_demand_subsription);
    holder.mDemandType=(MyriadProTextView)view.findViewById(R.id.tv_demand_type);
    view.setTag(holder);
    return view;
  }

  static class ViewHolder {
    ImageView mLogo;
    MyriadProTextView mDemandName;
    MyriadProTextView mDemandSubsription;
    MyriadProTextView mDemandType;

  }
}
