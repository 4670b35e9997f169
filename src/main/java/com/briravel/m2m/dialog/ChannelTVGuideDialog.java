/*
 * Shows the programme schedule of one channel, passed as the "channel" argument, with a detail
 * panel for the selected programme. initView sets up the list and starts loader 10, which queries
 * TVGuideProvider for that channel's rows ordered by start time. onLoadFinished either shows the
 * empty message or hides the loading frame, hands the cursor to the adapter and fills the panel
 * from the first row. A list click fills the panel from the clicked row and marks it selected in
 * the adapter.
 */
package com.briravel.m2m.dialog;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.adapter.ChannelTVGuideAdapter;
import com.briravel.m2m.db.model.TVGuideProvider;
import com.briravel.m2m.model.ChannelInfo;
import com.briravel.m2m.view.MyriadProTextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChannelTVGuideDialog extends BaseDialog implements LoaderManager.LoaderCallbacks<Cursor> {

    protected ListView mListView;
    protected TextView mTitle;
    protected MyriadProTextView mProgramName;
    protected MyriadProTextView mProgramTime;
    protected MyriadProTextView mProgramDescription;
    protected FrameLayout mEpgLoadingFrameLayout;
    protected ProgressBar mEpgProgressBar;
    protected TextView mEpgErrorTextView;
    protected ChannelTVGuideAdapter mAdapter;
    protected ImageView mLogoImageView;

    private ChannelInfo mChannelInfo;
    private SimpleDateFormat mSimpleDateFormat;

    @Override
    protected View initView(Bundle savedInstanceState) {
        View root = getActivity().getLayoutInflater().inflate(R.layout.dialog_channel_tv_guide, null);
        mListView = bind(R.id.lv_channel_schedule, root);
        mTitle = bind(R.id.tv_title, root);
        mProgramName = bind(R.id.tv_program_name, root);
        mProgramTime = bind(R.id.tv_program_time, root);
        mProgramDescription = bind(R.id.tv_program_description, root);
        mEpgProgressBar = bind(R.id.pb_no_tv_guide, root);
        mEpgLoadingFrameLayout = bind(R.id.fl_loading_tv_guide, root);
        mEpgErrorTextView = bind(R.id.tv_no_tv_guide, root);
        mLogoImageView = bind(R.id.iv_logo, root);
        // Precondition: the arguments must carry a ChannelInfo under "channel", since the title,
        // logo and later the query are read from it.
        mChannelInfo = getArguments().getParcelable("channel");
        mTitle.setText(mChannelInfo.getTitle());
        mChannelInfo.setLogo(mLogoImageView);
        mProgramDescription.setMovementMethod(new ScrollingMovementMethod());
        // HH:mm is a 24-hour clock, such as 09:05 or 21:30, and the same formatter instance is
        // shared with the adapter.
        mSimpleDateFormat = new SimpleDateFormat("HH:mm");
        // The adapter starts with no cursor; rows appear only after swapCursor in onLoadFinished.
        mAdapter = new ChannelTVGuideAdapter(getActivity(), null, mSimpleDateFormat);
        mListView.setAdapter(mAdapter);
        initClick();
        mEpgLoadingFrameLayout.setVisibility(View.VISIBLE);
        mEpgProgressBar.setVisibility(View.VISIBLE);
        // The fragment's own loader manager ties the loader to this dialog, and an existing loader
        // with id 10 is reused instead of a new one being created.
        getLoaderManager().initLoader(10, null, this);
        return root;
    }

    private void initClick() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Cursor cursor = mAdapter.getCursor();
                setFullData(cursor, position);
            }
        });
    }

    private void setFullData(Cursor cursorData, int position) {
        // This moves the very cursor the adapter holds, so the position must be valid for that
        // cursor.
        cursorData.moveToPosition(position);
        String title = cursorData.getString(cursorData.getColumnIndex("title"));
        String description = cursorData.getString(cursorData.getColumnIndex("description"));
        long startTime = cursorData.getLong(cursorData.getColumnIndex("start"));
        long stopTime = cursorData.getLong(cursorData.getColumnIndex("stop"));
        mProgramName.setText(title);
        mProgramDescription.setText(description);
        // Get start - end string date
        String startString = mSimpleDateFormat.format(new Date(startTime));
        String stopString = mSimpleDateFormat.format(new Date(stopTime));
        SpannableStringBuilder ssb = new SpannableStringBuilder(startString);
        ssb.append(" - ");
        ssb.append(stopString);
        // A programme starting at 21:00 and ending at 22:30 in the default time zone shows as
        // "21:00 - 22:30".
        mProgramTime.setText(ssb.toString());
        mAdapter.setSelectedItem(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String channelId = String.valueOf(mChannelInfo.getId());
        // The same current time fills three of the four selection placeholders; how each one is
        // compared depends on the query string resource.
        String now = String.valueOf(System.currentTimeMillis());
        return new CursorLoader(M2MApp.getContext(), TVGuideProvider.URI, null,
                getString(R.string.query_where_tv_guide_data_for_one_channel), new String[]{channelId, now, now, now},
                "start ASC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // On an empty result the loading frame stays visible, with the error text replacing the
        // spinner.
        if(data.getCount() == 0){
            mEpgErrorTextView.setVisibility(View.VISIBLE);
            mEpgProgressBar.setVisibility(View.GONE);
        }else{
            mEpgLoadingFrameLayout.setVisibility(View.GONE);
        }
        mAdapter.swapCursor(data);
        // As soon as rows arrive, the first one is shown in the panel and marked selected.
        if (data.getCount() > 0) {
            setFullData(data, 0);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {}
}
