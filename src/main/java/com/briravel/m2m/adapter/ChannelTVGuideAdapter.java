/*
 * Binds rows of a programme guide from a Cursor with title, description and start columns,
 * creating each row with a ViewHolder in its tag. The row at cursor position 0 shows "NOW"; later
 * rows format the start time, in milliseconds, with the supplied SimpleDateFormat. The row whose
 * position equals mSelectedItem gets the text_color title colour, all others white.
 * setSelectedItem only stores the index, so colours change when rows are next bound.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

import com.briravel.m2m.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ChannelTVGuideAdapter extends CursorAdapter {

  private SimpleDateFormat mDateFormat;
	private LayoutInflater mInflater;
  private int mSelectedItem = 0;
	protected Context mCtx;

	public ChannelTVGuideAdapter(Context ctx, Cursor cursor, SimpleDateFormat dateFormat) {
		super(ctx, cursor, 0);

		mCtx = ctx;
		mInflater = LayoutInflater.from(ctx);
    mDateFormat= dateFormat;
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {


		// newView only builds the row and its holder; bindView fills it, reading the holder back
		// from the tag.
		return initHolder();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		ViewHolder holder = (ViewHolder) view.getTag();

		String title = cursor.getString(cursor
				.getColumnIndex("title"));
		holder.mTitle.setText(title);

    String description = cursor.getString(cursor
        .getColumnIndex("description"));
    holder.mDescription.setText(description);

    long startTimeMillis = cursor.getLong(cursor
        .getColumnIndex("start"));
    String time = "";
    int position = cursor.getPosition();
    if (position == 0) {
      time = "NOW";
    } else {
      time = mDateFormat.format(new Date(startTimeMillis));
    }
    holder.mTime.setText(time);

    // Resetting to white on every bind matters because views are reused; otherwise a recycled row
    // would keep the highlight colour.
    int color = Color.WHITE;
    if (mSelectedItem == position) {
      color = mCtx.getResources().getColor(R.color.text_color);
    }
    holder.mTitle.setTextColor(color);
	}

	private View initHolder() {
		ViewHolder holder = new ViewHolder();
		View itemView = mInflater.inflate(R.layout.item_channel_tv_guide, null);

		holder.mDescription = (TextView) itemView.findViewById(R.id.tv_item_channel_description);
    holder.mTime = (TextView)itemView.findViewById(R.id.tv_item_channel_time);
    holder.mTitle = (TextView) itemView.findViewById(R.id.tv_item_channel_title);

		itemView.setTag(holder);
		return itemView;
	}

  /**
   * No refresh is triggered here, so the caller must notify the adapter for the new colour to
   * show.
   */
  public void setSelectedItem(int position) {
    mSelectedItem = position;
  }


	static class ViewHolder {

		public TextView mDescription;
		public TextView mTitle;
    public TextView mTime;

	}

}
