/*
 * Drives a program-guide grid whose rows are the channels of mBroadCast, in key iteration order,
 * and whose columns index each channel's program list. One selected cell is tracked for key
 * navigation. It starts at -1, setData resets it, and initProgramView adopts the first non-stub
 * program it binds. Stub programs keep their cell but are drawn invisible, and moveLeft and
 * moveRight skip over them. openChannel passes the selected channel and program to the listener.
 */
package com.briravel.m2m.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.util.TimeUtils;
import com.briravel.m2m.web.IOChannel;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class TvChannelAdapter extends ChannelAdapter {
    private AdapterListener mListener;
    /**
     * A row and column of -1 mean nothing is selected yet.
     */
    private int mSelectedRow = -1;
    private int mSelectedCol = -1;

    public TvChannelAdapter(Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
    }

    public TvChannelAdapter(Context context, FragmentManager fragmentManager, long timeInMillis) {
        super(context, fragmentManager, timeInMillis);
    }

    public TvChannelAdapter(Context context, FragmentManager fragmentManager, long timeInMillis, AdapterListener listener) {
        super(context, fragmentManager, timeInMillis);
        mListener = listener;
    }

    @Override
    public int getLayoutResource(final int row, final int column) {
        int layout;
        // The four view types map to the left row header, the upper time header, a program cell
        // and the black filler header. Any other type throws.
        switch (getItemViewType(row, column)) {
            case LEFT_HEADER:
                layout = R.layout.tv_channel_left_row;
                break;
            case UPPER_HEADER:
                layout = R.layout.tv_channel_upper_header;
                break;
            case ITEM:
                layout = R.layout.tv_tv_channel_item;
                break;
            case LEFT_UPPER:
                layout = R.layout.tv_black_dummy_header;
                break;
            default:
                throw new RuntimeException("wtf?");
        }
        return layout;
    }

    @Override
    public void initSizes() {
        // super runs first so that these two sizes replace any value it assigns.
        super.initSizes();
        PROGRAM_HEIGHT = mResources.getDimensionPixelSize(R.dimen.tv_tv_program_height);
        VERTICAL_HEADER_WIDTH = mResources.getDimensionPixelSize(R.dimen.tv_tv_left_header_width);
    }

    @Override
    protected void initProgramView(View convertView, int row, int column) {
        TVProgram program = getProgram(row, column);
        if (program != null) {
            // Adopts the first real program bound while nothing is selected, so the initial
            // selection depends on which cell is rendered first.
            if (mSelectedRow == -1 && !program.isStub()) {
                mSelectedRow = row;
                mSelectedCol = column;
            }
            // Row and column tags let click handling recover the cell from the view.
            convertView.setTag(R.id.row, row);
            convertView.setTag(R.id.col, column);
            if (program.isStub()) {
                convertView.setVisibility(View.INVISIBLE);
            } else {
                convertView.setVisibility(View.VISIBLE);
                TextView time = (TextView) convertView.findViewById(R.id.txt_tv_program_time);
                TextView name = (TextView) convertView.findViewById(R.id.txt_tv_program_name);
                TextView duration = (TextView) convertView.findViewById(R.id.txt_tv_program_duration);
                LinearLayout mainPart = (LinearLayout) convertView.findViewById(R.id.ll_main_part);

                name.setText(program.getTitle());
                time.setText(program.getTimeToShow());
                // Integer division truncates, so 5,430,000 ms gives 5430 s, which is 90 minutes.
                long durationMinutes = program.getDurationInMillis() / 1000 / 60;
                duration.setText(String.format(Locale.US, " | %d minutes", durationMinutes));
                // The selected style takes precedence over the on-air style.
                if (mSelectedRow == row && mSelectedCol == column) {
                    mainPart.setBackgroundDrawable(mResources.getDrawable(R.color.black));
                    name.setTextColor(Color.WHITE);
                    time.setTextColor(mResources.getColor(R.color.color_active_blue));
                    duration.setTextColor(Color.WHITE);
                } else {
                    long now = Calendar.getInstance().getTimeInMillis();
                    // Both ends are inclusive, so a program counts as on air at its exact start
                    // and end instant.
                    if (now >= program.getStartTime() &&
                            now <= program.getEndTime()) {
                        mainPart.setBackgroundDrawable(mResources.getDrawable(R.drawable.epg_item_frame_selected));
                        name.setTextColor(Color.WHITE);
                        time.setTextColor(Color.BLACK);
                        duration.setTextColor(Color.BLACK);
                    } else {
                        mainPart.setBackgroundDrawable(mResources.getDrawable(R.drawable.epg_item_frame));
                        name.setTextColor(Color.BLACK);
                        time.setTextColor(mResources.getColor(R.color.color_active_blue));
                        duration.setTextColor(Color.BLACK);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void setData(final Map<IOChannel, List<TVProgram>> broadCast) {
        super.setData(broadCast);
        // Old indexes would point into the replaced lists, so the selection is cleared and the
        // next bound program becomes selected.
        mSelectedCol = mSelectedRow = -1;
    }

    /**
     * Returns true if selection was moved
     */
    public boolean moveLeft() {
        // Scans leftwards from the selected column, skipping stubs. From column 3, with stubs at 2
        // and 1 and a program at 0, it lands on 0. If only stubs lie to the left, or the column is
        // 0 or -1, it returns false and the selection is unchanged.
        int newCol = mSelectedCol;
        if (newCol > 0) {
            List<TVProgram> programs = mBroadCast.get(getChannelFromSelectedRow(mSelectedRow));
            newCol = newCol - 1;
            while (newCol > -1) {
                TVProgram program = programs.get(newCol);
                if (!program.isStub()) {
                    break;
                }
                newCol--;
            }
            if (newCol < 0) {
                return false;
            }
            mSelectedCol = newCol;
            return true;
        }
        return false;
    }

    public IOChannel getChannelFromSelectedRow(final int row) {
        // Walks the key set, counting, until it reaches the requested row. Row 2 yields the third
        // key, and a negative or too-large row yields null.
        int counter = -1;
        Iterator<IOChannel> iterator = mBroadCast.keySet().iterator();
        IOChannel res = null;
        while (iterator.hasNext()) {
            counter++;
            if (row == counter) {
                res = iterator.next();
                break;
            } else {
                iterator.next();
            }
        }
        return res;
    }

    public TVProgram getProgram(final int row, final int col) {
        IOChannel channel = getChannelFromSelectedRow(row);
        // List.get throws if col lies outside that channel's program list.
        return mBroadCast.get(channel).get(col);
    }

    /**
     * Returns true if selection was moved
     */
    public boolean moveRight() {
        // Refuses to move when there is no selection or the row lies past the last channel.
        if (mSelectedRow < 0 || mBroadCast.size() <= mSelectedRow) {
            return false;
        }
        int newCol = mSelectedCol;
        newCol++;
        List<TVProgram> programs = mBroadCast.get(getChannelFromSelectedRow(mSelectedRow));
        int programsCounts = programs.size();
        while (newCol < programsCounts) {
            TVProgram program = programs.get(newCol);
            if (!program.isStub()) {
                break;
            }
            newCol++;
        }
        // Selects the first non-stub program to the right.
        if (newCol < programsCounts) {
            mSelectedCol = newCol;
            return true;
        }

        // After the loop newCol equals the list size, so this asks getObject for the cell just
        // past the list and moves there only if it returns non-null.
        if (getObject(mSelectedRow, newCol) != null) {
            mSelectedCol = newCol;
            return true;
        }

        return false;
    }

    @Override
    protected void initTimeView(View convertView, int row, int column) {
        TextView time = (TextView) convertView.findViewById(R.id.txt_tv_channel_header);
        time.setTextColor(Color.BLACK);
        // Column c is labelled 30 minutes per column after mStartTime, so column 3 shows the time
        // 5,400,000 ms after the start.
        time.setText(TimeUtils.getHoursMinutes((long) (mStartTime + column * 30 * 60.0 * 1000.0)));
        // The "now" label goes on header column 1 when mFirstItemScroll exceeds 25 and on column 0
        // otherwise, and only in header row -1.
        if (mFirstItemScroll > 25) {
            if (row == -1 && column == 1) {
                time.setText(mResources.getString(R.string.now_title));
            }
        } else {
            if (row == -1 && column == 0) {
                time.setText(mResources.getString(R.string.now_title));
            }
        }
    }

    public int getSelectRow() {
        return mSelectedRow;
    }

    public boolean canMoveUp() {
        // Row 0 is the top channel, so only a row above 0 can move up.
        return mSelectedRow > 0;
    }

    public int getLastRow() {
        // Gives -1 when the map is empty.
        return mBroadCast.size() - 1;
    }

    public int getChannelCount() {
        return mBroadCast == null ? 0 : mBroadCast.size();
    }

    public int getSelectCol() {
        return mSelectedCol;
    }

    /**
     * Takes the column before the row, the reverse of getProgram, and stores both without a bounds
     * check.
     */
    public void select(int col, int row) {
        mSelectedCol = col;
        mSelectedRow = row;
    }

    public void openChannel() {
        // Does nothing when no listener was given.
        if (mListener != null) {
            IOChannel channel = getChannelFromSelectedRow(mSelectedRow);
            TVProgram item = getProgram(mSelectedRow, mSelectedCol);
            mListener.onItemClicked(channel, item);
        }
    }

    public TVProgram getSelectedProgram() {
        TVProgram result = null;
        // An empty map yields null. Otherwise the cell is read through getProgram, so the
        // selection must point at an existing cell.
        if (mBroadCast.size() == 0) {
            return result;
        }
        result = getProgram(mSelectedRow, mSelectedCol);
        return result;
    }

    /**
     * Receives the selected channel and program from openChannel.
     */
    public interface AdapterListener {
        void onItemClicked(final IOChannel item, final TVProgram tag);
    }
}
