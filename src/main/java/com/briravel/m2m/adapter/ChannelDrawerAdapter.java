/*
 * Backs a channel drawer list whose rows show a one-based number, the channel name and logo, the
 * current program with its HH:mm range, and the next program. setData swaps the list and refreshes
 * it. The constructor injects a SocketIOController through AppInjector, and each new row's
 * ViewHolder receives that controller, so injection must happen before any row is built. Tapping a
 * row asks the controller to open that channel, at most once a second per row view, and
 * long-pressing starts a drag that carries the channel id as JSON.
 */
package com.briravel.m2m.adapter;

import android.content.ClipData;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.web.controller.SocketIOController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class ChannelDrawerAdapter extends GenericAdapter<ChannelInfo> {

    public static final String TAG = ChannelDrawerAdapter.class.getName();
    private final String mNext;

    private List<ChannelInfo> mChannels;
    @Inject
    SocketIOController socketController;
    private SimpleDateFormat mSimpleDateFormat;
    protected Context mCtx;
    private int lastChoosedPosition;

    public ChannelDrawerAdapter(Context context){
        super(context, new ArrayList<ChannelInfo>());
        AppInjector.inject(this);
        mCtx = context;
        // Formats in the default locale and time zone.
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        // Prefix placed before the next program's title.
        mNext  = context.getString(R.string.next);
    }

    public void setData(List<ChannelInfo> channels){
        mChannels = channels;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null list before setData counts as empty.
        return mChannels == null ? 0 : mChannels.size();
    }

    @Override
    public ChannelInfo getItem(int position) {
        return mChannels == null ? null : mChannels.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only new rows get a holder; recycled rows keep theirs and are rebound below.
        if(convertView==null){
            convertView = initHolder();
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ChannelInfo item = getItem(position);
        // Points the holder's listeners at this item, so a recycled row opens the channel it now
        // shows.
        holder.initLongClick(convertView, item);
        holder.mNumber.setText(""+(position+1));
        holder.mChannnelName.setText(item.getTitle());

        // A zero start means no current time range, so the text is cleared to keep recycled rows
        // from showing an old range.
        if(item.getNowStart()!=0){

            SpannableStringBuilder start = new SpannableStringBuilder(mSimpleDateFormat.format(new Date(item.getNowStart())));
            start.append(" - ");
            start.append(mSimpleDateFormat.format(new Date(item.getNowStop())));

            holder.mProgramTime.setText(start.toString());
        } else {
            holder.mProgramTime.setText("");
        }
        holder.mProgram.setText(item.getNow());
        String nextTitle =  String.format("%s%s", mNext, item.getNext());

        holder.mNextProgram.setText(nextTitle);
        displayImage(holder.mLogo, item.getLogo());
        return convertView;
    }

    protected void displayImage(ImageView view, String channelLogo) {
        Object tag = view.getTag();
        // The tag caches the logo name, so a recycled view already showing this logo is not
        // reloaded.
        if (tag == null || !tag.equals(channelLogo)) {
            M2MApp.getImageLoader().displayImage((M2MApp.sIsDevServer ? "https://api.dev.tvguide.example/assets/images/channels/" : "https://api.tvguide.example/assets/images/channels/") + channelLogo, view);
            view.setTag(channelLogo);
        }
    }

    private View initHolder(){
        ViewHolder holder = new ViewHolder(socketController);
        // Inflated without a parent view.
        View row = mInflater.inflate(R.layout.item_drawer_channel, null);
        holder.mInvisibleNumber = (TextView) row.findViewById(R.id.tv_max_channel_number);
        holder.mNumber = (TextView) row.findViewById(R.id.tv_channel_number);
        holder.mLogo = (ImageView) row.findViewById(R.id.iv_logo);
        holder.mChannnelName = (TextView) row.findViewById(R.id.tv_channel_name);
        holder.mProgram = (TextView) row.findViewById(R.id.tv_program_name);
        holder.mProgramTime = (TextView) row.findViewById(R.id.tv_program_time);
        holder.mNextProgram = (TextView) row.findViewById(R.id.tv_program_name_next);
        // Set from the count at inflation time only; recycled rows keep that old value.
        holder.mInvisibleNumber.setText(Integer.toString(getCount()));
        row.setTag(holder);
        return row;
    }

    /**
     * Linear search by channel id; returns -1 when the id is absent and needs setData to have been
     * called.
     */
    public int getIndex(int id){
        for(int i=0; i< mChannels.size(); i++){
            if(mChannels.get(i).getId() == id) return i;
        }
        return -1;
    }

    static class ViewHolder{
        TextView mNumber;
        TextView mInvisibleNumber;
        ImageView mLogo;
        TextView mChannnelName;
        TextView mProgram;
        TextView mProgramTime;
        TextView mNextProgram;
        /**
         * Time of the last accepted click; -1 lets the first click through.
         */
        private long mLastClick = -1;

        SocketIOController sockController;
        private ChannelInfo mInfo;


        public ViewHolder(SocketIOController sockController) {
            this.sockController = sockController;
        }


        public void initLongClick(View v, final ChannelInfo info){
            mInfo = info;
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks within 1000 ms of the last accepted one are dropped; the window is
                    // per holder, so per row view.
                    if( (1000 > (System.currentTimeMillis() - mLastClick)) ){
                        return;
                    } else{
                        mLastClick = System.currentTimeMillis();
                    }
                    sockController.socketOpenChannel(mInfo.getId());
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    JSONObject chL = new JSONObject();
                    try {
                        // The drag payload is a JSON object holding only the channel id, and the
                        // row view is passed as the drag's local state.
                        chL.put("id", mInfo.getId());
                        ClipData data = ClipData.newPlainText("", chL.toString());
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(v);
                        v.startDrag(data, shadowBuilder, v, 0);

                    } catch (JSONException e) {
                        Log.e(TAG, e.toString(), e);
                    }
                    // Returning false reports the long click as not consumed.
                    return false;
                }
            });
        }

    }

}
