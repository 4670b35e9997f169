/*
 * Lays out a TV program grid for a two-dimensional table view. Rows are channels from a
 * channel-to-program-list map, negative row and column indexes are the time header and the channel
 * header, and item columns are each channel's programs, each as wide as its duration. Time maps
 * linearly to pixels, with three half-hours filling the width left beside the channel header, so
 * every width and scroll offset goes through secondsToPixels. The constructor and setStartTime
 * share one order: sizes first, then rounding the start down to a half-hour mark, then the day
 * offsets, the now offset and the header column count, all measured from that rounded start.
 * setData replaces the map and moves the start to the first program of the first channel.
 */
package com.briravel.m2m.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.M2MAppImpl;
import com.briravel.m2m.R;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.util.TimeUtils;
import com.briravel.m2m.web.IOChannel;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Row indexes follow the iteration order of mBroadCast's key set, so the map passed to setData
 * decides the channel order.
 */
public class ChannelAdapter extends BaseTableAdapter<TVProgram> {

    /**
     * View type codes returned by getItemViewType; there are four, matching getViewTypeCount.
     */
    protected final int LEFT_HEADER = 0;
    protected final int UPPER_HEADER = 1;
    protected final int ITEM = 2;
    protected final int LEFT_UPPER = 3;

    /**
     * Kept as a double so secondsToPixels divides in floating point instead of truncating.
     */
    protected final double HALF_HOUR_IN_SECONDS = 30 * 60;
    protected final int HOUR_IN_SECONDS = 60 * 60;
    /**
     * Placeholder until calculateMaxColumnCount replaces it in the constructor.
     */
    private int mMaxColumnCount = 192;
    /**
     * Number of half-hour slots visible across the table width; initSizes divides by it.
     */
    private float HALF_HOUR_SHOW_COUNT = 3.0f;
    public static final int HALF_AN_HOUR_IN_MILLIS = 30 * 60 * 1000;
    private int mTableViewWidth;
    /**
     * Pixel width of one half-hour slot, set by initSizes; every time-to-pixel conversion scales
     * by it.
     */
    private int HALF_HOUR_IN_PIXELS;

    /**
     * how much should be scrolled from first hale hour item: half or quater of the screen
     */
    protected int mFirstItemScroll;
    /**
     * Pixel offsets from mStartTime to the current time and to the next three local midnights,
     * used as scroll targets.
     */
    private int mCurrentSecondsOffset;
    private int mNextDaySecondsOffset;
    private int mDayAfterTomorrowSecondsOffset;
    private int mDayNextDayAfterTomorrowOffset;
    /**
     * One third of the visible time area, so getScrollToCurrentShows puts the current time one
     * third in from the left edge.
     */
    private int mCenterOffset;

    protected int VERTICAL_HEADER_WIDTH;
    protected int PROGRAM_HEIGHT;
    private int TIME_HEIGHT;

    protected FragmentManager mFragmentManager;
    protected Resources mResources;
    private Context mContext;
    /**
     * Display size in pixels
     */
    private Point mDisplayMetrics;
    private final LayoutInflater mInflater;

    /**
     * Channel to its programs in display order; null until setData. getRowCount and getObject
     * check for null, while the other row accessors assume it is set.
     */
    protected Map<IOChannel, List<TVProgram>> mBroadCast;

    protected Date mStartDate; //start date of the top horizontal list. start at nearest 30-min mark
    protected long mRealStartTime; //initially requested start time, used for program widths
    protected long mStartTime; //start of the table, rounded down to a 30-min mark

    public ChannelAdapter(Context context, FragmentManager fm){
        this(context, fm,Calendar.getInstance().getTimeInMillis());
    }
    /**
     * Casts the context to Activity to read the display size, so it needs an Activity context. The
     * calls after initSizes must keep their order: offsets need the half-hour pixel width, and the
     * later offsets and column count use the rounded mStartTime that calculateFistItemOffset
     * writes.
     */
    public ChannelAdapter(Context context, FragmentManager fm, long startTime) {
        mContext = context;
        mStartTime = startTime;
        mRealStartTime = startTime;
        mResources = mContext.getResources();
        mInflater = LayoutInflater.from(mContext);
        mFragmentManager = fm;
        Display display = ((Activity)context).getWindowManager().getDefaultDisplay();
        mDisplayMetrics = new Point();
        display.getSize(mDisplayMetrics);
        initSizes();
        calculateFistItemOffset();
        calculateTimeOffset();
        calculateMaxColumnCount();
    }
    //table spans until midnight four days after the start time
    private void calculateMaxColumnCount(){
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(mStartTime);
        cl.set(Calendar.HOUR_OF_DAY, 0);
        cl.set(Calendar.MINUTE, 0);
        cl.set(Calendar.SECOND, 0);
        cl.add(Calendar.DAY_OF_MONTH, 4);
        // Whole half-hours from the start to that midnight, truncated. Example: a start at 14:30
        // leaves 9.5 h to the first midnight plus 72 h, so 81.5 h gives 163 columns.
        mMaxColumnCount = (int) ((cl.getTimeInMillis() - mStartTime) / HALF_AN_HOUR_IN_MILLIS);
    }


    /**
     * Re-runs the start-dependent steps in constructor order; mRealStartTime, which program widths
     * use, is left unchanged.
     */
    public void setStartTime(long newTime){
        mStartTime = newTime;
        calculateFistItemOffset();
        calculateTimeOffset();
        calculateMaxColumnCount();
    }

    protected void initSizes(){
        // Subtracts the margin on both sides of the table from the display width.
        mTableViewWidth = mDisplayMetrics.x - mResources.getDimensionPixelSize(R.dimen.tv_table_margin) *2;
        PROGRAM_HEIGHT = mResources.getDimensionPixelSize(R.dimen.tv_program_height);
        TIME_HEIGHT = mResources.getDimensionPixelSize(R.dimen.tv_time_height);
        VERTICAL_HEADER_WIDTH = mResources.getDimensionPixelSize(R.dimen.tv_left_header_width); //"channel" header

        // Example: a 1080 px display with 20 px margins and a 200 px channel header leaves 840 px,
        // so one half-hour is 280 px and mCenterOffset is 280. VERTICAL_HEADER_WIDTH must be set
        // before this point because getVerticalHeaderWidth returns it.
        HALF_HOUR_IN_PIXELS = Math.round((float) (mTableViewWidth - getVerticalHeaderWidth(0)) / HALF_HOUR_SHOW_COUNT);
        mCenterOffset = (mTableViewWidth - getVerticalHeaderWidth(0)) / 3;
    }
    //fill mFirstItemScroll and change mStartTime
    private void calculateFistItemOffset(){
        //define offset: half or quater.
        Date initialD = new Date(mStartTime);
        // The deprecated Date getters work in the default time zone.
        int mins = initialD.getMinutes();
        // Minutes 0 to 29 round down to the hour, 30 to 59 to the half-hour, and the leftover
        // minutes become the initial header scroll. Example at 280 px per half-hour: 14:47 rounds
        // to 14:30 and scrolls 17 min, round(1020 * 280 / 1800) = 159 px.
        if (30 - mins > 0){
            mFirstItemScroll = secondsToPixels((mins) * 60);
            initialD.setMinutes(0);

        } else {
            mFirstItemScroll = secondsToPixels((mins -30)*60);
            initialD.setMinutes(30);
        }
        initialD.setSeconds(0);
        // Overwrites the given start with the rounded one, which all later offsets and header
        // labels use.
        mStartTime = initialD.getTime();
        //save firs halfhour date for later reference
        mStartDate = initialD;
    }

    /**
     * The day offsets count from the current clock's date, not from mStartTime: each step adds a
     * day to a calendar built now, truncates it to local midnight and converts its distance from
     * mStartTime to pixels.
     */
    public void calculateTimeOffset() {
        calculateCurrentTimeOffset();
        GregorianCalendar cal = new GregorianCalendar();
        cal.add(Calendar.DAY_OF_MONTH, 1);

        Date startTimeTomorrow = getStartTime(cal);
        mNextDaySecondsOffset = secondsToPixels(TimeUnit.MILLISECONDS.toSeconds(startTimeTomorrow.getTime() - mStartTime));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date startTimeDayDayAfterTomorrow = getStartTime(cal);
        mDayAfterTomorrowSecondsOffset = secondsToPixels(TimeUnit.MILLISECONDS.toSeconds(startTimeDayDayAfterTomorrow.getTime() - mStartTime));

        cal.add(Calendar.DAY_OF_MONTH, 1);
        Date startTimeNextDayAfterDayAfterTomorrow = getStartTime(cal);
        mDayNextDayAfterTomorrowOffset = secondsToPixels(TimeUnit.MILLISECONDS.toSeconds(startTimeNextDayAfterDayAfterTomorrow.getTime() - mStartTime));
    }

    public void calculateCurrentTimeOffset() {
        long nowInMS = Calendar.getInstance().getTimeInMillis();
        // Subtracts nine seconds from the elapsed time before converting; a current time earlier
        // than mStartTime gives a negative offset.
        mCurrentSecondsOffset = secondsToPixels(TimeUnit.MILLISECONDS.toSeconds( nowInMS - mStartTime - 9*1000));
    }

    /**
     * Clears milliseconds on the caller's calendar, then zeroes seconds, minutes and hours on the
     * new Date it returns; the calendar keeps its hour, so the next day addition still lands on
     * the following date.
     */
    private Date getStartTime(GregorianCalendar calendar) {
        calendar.set(Calendar.MILLISECOND, 0);
        Date startTimeTomorrow = calendar.getTime();
        startTimeTomorrow.setSeconds(0);
        startTimeTomorrow.setMinutes(0);
        startTimeTomorrow.setHours(0);
        return startTimeTomorrow;
    }

    /**
     * Counts the programs of that channel, not half-hour slots; getMaxColumnCount gives the
     * header's slot count.
     */
    public int getColumnCount(int row) {
            return mBroadCast.get(getChannelByPosition(row)).size();
    }

    /**
     * Walks the key set position + 1 times, so cost grows with the row. A position past the end
     * returns the last channel, because channel keeps its value once the iterator runs out; a
     * negative position returns null.
     */
    public IOChannel getChannelByPosition(int position){
        int ticks = 0;
        Iterator<IOChannel> it = mBroadCast.keySet().iterator();
        IOChannel channel = null;
        while (ticks <= position) {
            if (it.hasNext()) {
                channel = it.next();
            }
            ticks++;
        }
        return channel;
    }
    public void setOnItemClickListener(OnProgramClick listener){
        mOnItemClickListener = listener;
    }
    public int getRowMax(int row){
        return mBroadCast.get(getChannelByPosition(row)).size();
    }
    @Override
    public int getRowCount() {
        return mBroadCast == null ? 0 : mBroadCast.size();
    }

    @Override
    public int getMaxColumnCount() {
        return mMaxColumnCount;
    }

    @Override
    public int getHorizontalHeaderWidth(int column) {
        return HALF_HOUR_IN_PIXELS;
    }

    @Override
    public int getVerticalHeaderWidth(int row) {
        return VERTICAL_HEADER_WIDTH;
    }

    @Override
    public int getItemId(int position) {
        return 0;
    }

    /**
     * Negative indexes mark headers: both negative is the corner cell, a negative row alone is the
     * time header, a negative column alone is the channel header.
     */
    @Override
    public int getItemViewType(int row, int column) {
        int res;
        if (row < 0 && column < 0) res = LEFT_UPPER;
        else if (row < 0) res = UPPER_HEADER;
        else if (column < 0) res = LEFT_HEADER;
        else res = ITEM;
        return res;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public View getView(int row, int column, View convertView, ViewGroup parent) {
        // A recycled view is reused without checking its layout, so it must come from the same
        // view type.
        if (convertView == null) {
            convertView = mInflater.inflate(getLayoutResource(row, column), parent, false);
        }

        final int itemType = getItemViewType(row, column);

        switch (itemType) {
            case LEFT_UPPER:
                break;
            case LEFT_HEADER:{
                ImageView icon = (ImageView) convertView.findViewById(R.id.tv_channel_icon);
                IOChannel channel = getChannelByPosition(row);
                // Reads the channel id from the first program, so that channel's list must hold at
                // least one program.
                int channelId = mBroadCast.get(channel).get(0).getChannelId();

                Integer oldId = (Integer) convertView.getTag();
                // The view tag remembers the channel id shown, so a recycled view for the same
                // channel does not reload its icon through Picasso.
                if (oldId == null || !oldId.equals(channelId)) {
                    // The base path depends on sIsDevServer, and the channel's image name is
                    // appended to it.
                    Picasso.with(M2MApp.getContext()).load(
                            String.format(Locale.US, "%s%s", M2MApp.sIsDevServer ? "https://api.dev.tvguide.example/assets/images/channels/" : "https://api.tvguide.example/assets/images/channels/", channel.getImage()))
                            .into(icon);
                    convertView.setTag(channelId);
                }
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            }
            case UPPER_HEADER:
                initTimeView(convertView, row, column);
                break;
            case ITEM:
                initProgramView(convertView, row, column);
                // The listener is rebuilt on each bind so it reports this row and column, and it
                // fetches the program at click time.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null){
                            mOnItemClickListener.onProgramSelected(getChannelByPosition(row), getObject(row, column));
                        }
                    }
                });
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return convertView;
    }


    protected void initTimeView(View view, int row, int column) {
        TextView appendix = (TextView) view.findViewById(R.id.txt_tv_channel_header);
        // Each header column is one half-hour after the rounded start. Example: with a 14:30
        // start, column 3 shows 16:00.
        long time = (long) (mStartTime + column * HALF_HOUR_IN_SECONDS * 1000);
        String halfHour = TimeUtils.getHoursMinutes(time);
        appendix.setText(halfHour);
    }

    protected void initProgramView(View view, int row, int column) {
        TVProgram pb = getObject(row, column);
        if(pb!= null) {
            // Stub programs keep their slot width but draw nothing.
            if (pb.isStub()){
                view.setVisibility(View.INVISIBLE);
            }
            else{
                view.setVisibility(View.VISIBLE);
                TextView time = (TextView) view.findViewById(R.id.txt_tv_program_time);
                TextView name = (TextView) view.findViewById(R.id.txt_tv_program_name);
                TextView timeAppendix = (TextView) view.findViewById(R.id.txt_tv_program_time_appendix);
                name.setText(pb.getTitle());
                // Keeps only the text before the first dash.
                time.setText(pb.getTimeToShow().split("-")[0]);
                // Duration in whole minutes, truncated.
                timeAppendix.setText(String.format(Locale.US, " | %d %s",
                        pb.getDurationInMillis() / 1000 / 60,
                        mContext.getResources().getString(R.string.minutes)));

                long now = Calendar.getInstance().getTimeInMillis();
                // A program airing now, both bounds included, gets the highlighted frame and
                // swapped text colors; every other shown program is reset to the plain look, which
                // recycled views need.
                if(now  >= pb.getStartTime() && now <= pb.getEndTime()  ) {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.epg_item_frame_selected));
                    name.setTextColor(0xffffffff);
                    time.setTextColor(0xff000000);
                } else {
                    view.setBackground(mContext.getResources().getDrawable(R.drawable.epg_item_frame));
                    name.setTextColor(0xff000000);
                    time.setTextColor(mContext.getResources().getColor(R.color.color_active_blue));
                }
            }

        }

    }

    /**
     * Must agree with getItemViewType, because getView inflates from this when no view is
     * recycled; the two header layouts come from M2MAppImpl.
     */
    public int getLayoutResource(int row, int column) {
        final int layoutResource;

        switch (getItemViewType(row, column)) {
            case LEFT_UPPER:
                layoutResource = R.layout.dummy_header;
                break;
            case LEFT_HEADER:
                layoutResource = M2MAppImpl.getleftRowItem();
                break;
            case UPPER_HEADER:
                layoutResource = M2MAppImpl.getUpperheader();
                break;
            case ITEM:
                layoutResource = R.layout.tv_channel_item;
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return layoutResource;
    }

    @Override
    public int getWidth(int row, int column) {
        int size = 0;
        List<TVProgram> list = mBroadCast.get(getChannelByPosition(row));
        // Columns past the end of the channel's list get zero width.
        if (column < list.size()) {
            size = getSize(list.get(column));
        }
        return size;
    }

    private int getSize(TVProgram pb) {
        // Width follows the duration TVProgram reports against mRealStartTime, the unrounded start
        // given at construction.
        return secondsToPixels(pb.getDurationInSeconds(mRealStartTime));
    }

    private int secondsToPixels(long seconds) {
        // Example at 280 px per half-hour: 45 min is 2700 s, and 2700 * 280 / 1800 = 420 px.
        return (int) Math.round(seconds * HALF_HOUR_IN_PIXELS / HALF_HOUR_IN_SECONDS);
    }

    @Override
    public int getHeight(int row) { //return different size for top header
        // Negative rows are the time header.
        return row < 0 ? TIME_HEIGHT : PROGRAM_HEIGHT;
    }

    @Override
    public int getInitialHeaderScroll() {
        return mFirstItemScroll;
    }

    @Override
    public TVProgram getObject(int row, int column) {
        // With no data there is nothing to show; a column past the end of the list also gives
        // null.
        if(mBroadCast==null || mBroadCast.size()==0) return null;
        List<TVProgram> list = mBroadCast.get(getChannelByPosition(row));
        if (column < list.size()) {
            return list.get(column);
        } else {
            return null;
        }
    }

    public interface OnProgramClick{
        void onProgramSelected(IOChannel channel, TVProgram program);
    }
    private OnProgramClick mOnItemClickListener;

    /**
     * Synchronized only against other setData calls; the readers are not synchronized. With a
     * non-empty map, the first program of the first key in iteration order becomes the new start
     * and is then rounded to a half-hour, so that first list must not be empty; an empty map keeps
     * the old start.
     */
    public synchronized void setData(Map<IOChannel, List<TVProgram>> mapWithTvProgs){
        if (mapWithTvProgs.size() > 0) {
            IOChannel key = mapWithTvProgs.keySet().iterator().next();
            long newStartTime = mapWithTvProgs.get(key).get(0).getStartTime();
            setStartTime(newStartTime);
        }
        mBroadCast = mapWithTvProgs;
    }

    /**
     * Same value as getInitialHeaderScroll: the minutes past the rounded start, in pixels.
     */
    public int getScrollToNow() {
        return mFirstItemScroll;
    }

    public int getScrollToTomorrow() {
        return mNextDaySecondsOffset;
    }

    /**
     * Unlike calculateCurrentTimeOffset, this measures the current time without the nine-second
     * shift and recomputes it on every call.
     */
    public int getCurrentTime(){
        Log.d("ChannelAdapter", "CurrentTime = " +
                TimeUnit.MILLISECONDS.toMinutes(System.currentTimeMillis() - mStartTime));
        return secondsToPixels(TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - mStartTime));
    }
    public int getScrollToDayAfterTomorrow() {
        return mDayAfterTomorrowSecondsOffset;
    }

    public int getScrollToAfterAfterTomorrowDay() {
        return mDayNextDayAfterTomorrowOffset;
    }

    public int getScrollToCurrentShows() {
        // Negative when the current time is less than one third of the visible area past the
        // start.
        return mCurrentSecondsOffset - mCenterOffset;
    }

    public int getCurrentSecondsOffset() {
        return mCurrentSecondsOffset;
    }

    public long getStartTime() {
        return mStartTime;
    }

    /**
     * True with two or more programs, or with exactly one that is not a stub; an empty list gives
     * false.
     */
    public boolean isThereAnyProgramInRow(int row){
        IOChannel channel = getChannelByPosition(row);
        return (mBroadCast.get(channel).size() > 1) || (mBroadCast.get(channel).size() == 1 && (!mBroadCast.get(channel).get(0).isStub()));
    }
}
