/*
 * Fills a list row with up to two recorded programs, each with a preview image, channel logo,
 * name, time, date and description. The constructor caches every view, sets the main layout's
 * width to the given height, and derives one pixel text size from that height and the passed
 * five-dp spacing. setRecorded stores a TwoRecorder and refreshes both slots through resetData:
 * the first slot is filled unconditionally, and the second is filled when present and hidden
 * otherwise.
 */
package com.briravel.m2m.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.briravel.m2m.R;
import com.briravel.m2m.model.Recorded;
import com.briravel.m2m.model.TwoRecorder;
import com.briravel.m2m.view.MyriadProTextView;

/**
 * Holds a list row showing up to two recorded programs.
 */

public class RecordedHolder extends RecyclerView.ViewHolder {

    protected LinearLayout mLinearLayout;
    protected LinearLayout mMainLayoutFirstView;
    protected ImageView mRecordedPreview;
    protected ImageView mChannelLogo;
    protected MyriadProTextView mProgramName;
    protected MyriadProTextView mProgramTime;
    protected MyriadProTextView mProgramDate;
    protected MyriadProTextView mProgramDescription;
    protected LinearLayout mMainLayoutSecondView;
    protected ImageView mRecordedPreviewTwo;
    protected ImageView mChannelLogoTwo;
    protected MyriadProTextView mProgramNameTwo;
    protected MyriadProTextView mProgramTimeTwo;
    protected MyriadProTextView mProgramDateTwo;
    protected MyriadProTextView mProgramDescriptionTwo;
    private TwoRecorder mRecorded;
    private int mItemHeight;
    private Context mContext;
    private int mTextSize;
    private int mFiveDp;

    public RecordedHolder(View itemView, int height, int fiveDp) {
        super(itemView);
        mItemHeight = height;
        mContext = itemView.getContext();
        mFiveDp = fiveDp;
        // A quarter of the item height, less three spacings, divided by three. For height 400 and
        // fiveDp 10 this gives (100 - 30) / 3 = 23 px, with integer division dropping the
        // remainder. It is zero or negative when a quarter of the height is no more than three
        // spacings; for example, height 40 gives (10 - 30) / 3 = -6.
        mTextSize = (mItemHeight/4 - (3*mFiveDp))/3;
        // Getting identifiers from the view
        mLinearLayout = (LinearLayout) itemView.findViewById(R.id.main_layout);

        mMainLayoutFirstView = (LinearLayout) itemView.findViewById(R.id.ll_first_view);
        mRecordedPreview = (ImageView) itemView.findViewById(R.id.iv_recorded_preview);
        mChannelLogo = (ImageView) itemView.findViewById(R.id.iv_channel_logo);
        mProgramName = (MyriadProTextView) itemView.findViewById(R.id.tv_program_name);
        mProgramTime = (MyriadProTextView) itemView.findViewById(R.id.tv_program_time);
        mProgramDate = (MyriadProTextView) itemView.findViewById(R.id.tv_program_date);
        mProgramDescription = (MyriadProTextView) itemView.findViewById(R.id.tv_recorded_description);

        mMainLayoutSecondView = (LinearLayout) itemView.findViewById(R.id.ll_second_view);
        mRecordedPreviewTwo = (ImageView) itemView.findViewById(R.id.iv_recorded_preview_two);
        mChannelLogoTwo = (ImageView) itemView.findViewById(R.id.iv_channel_logo_two);
        mProgramNameTwo = (MyriadProTextView) itemView.findViewById(R.id.tv_program_name_two);
        mProgramTimeTwo = (MyriadProTextView) itemView.findViewById(R.id.tv_program_time_two);
        mProgramDateTwo = (MyriadProTextView) itemView.findViewById(R.id.tv_program_date_two);
        mProgramDescriptionTwo = (MyriadProTextView) itemView.findViewById(R.id.tv_recorded_description_two);

        // Customizing the view
        mLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(mItemHeight, ViewGroup.LayoutParams.MATCH_PARENT));
        // Sizes are given in raw pixels because mTextSize is computed from pixel values, so no
        // further density scaling is applied.
        mProgramName.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramDate.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramNameTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramTimeTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramDateTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramNameTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mProgramDescriptionTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);

        // The click handlers read mRecorded when the click happens, so setRecorded must have run
        // before either slot is clicked.
        mMainLayoutFirstView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecorded.getFirstRecorder();
            }
        });
        mMainLayoutSecondView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRecorded.getSecondRecorder();
            }
        });
    }

    /**
     * Replaces the whole row's content from the new pair, which lets a recycled holder be rebound
     * without leftover values.
     */
    public void setRecorded(TwoRecorder recorded) {
        mRecorded = recorded;
        resetData();
    }

    /**
     * The first recorded item is read without a null check, so it must be present. The second slot
     * uses INVISIBLE rather than GONE, so it keeps its space and the first slot does not move or
     * resize in a one-item row.
     */
    private void resetData() {
        setRecordFirst(mRecorded.getFirstRecorder());
        Recorded second = mRecorded.getSecondRecorder();
        if (second != null) {
            mMainLayoutSecondView.setVisibility(View.VISIBLE);
            setRecordTwo(second);
        } else {
            mMainLayoutSecondView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Both images use setImageResource, so getPreview and getChannelImage are taken as drawable
     * resource IDs.
     */
    private void setRecordTwo(Recorded second) {
        mRecordedPreviewTwo.setImageResource(second.getPreview());
        mChannelLogoTwo.setImageResource(second.getChannelImage());
        mProgramNameTwo.setText(second.getProgramName());
        mProgramTimeTwo.setText(second.getProgramTime());
        mProgramDateTwo.setText(second.getProgramDate());
        mProgramDescriptionTwo.setText(second.getProgramDescription());
    }

    /**
     * Public, unlike setRecordTwo, so a caller can update the first slot alone without touching
     * the second slot or mRecorded.
     */
    public void setRecordFirst(Recorded first) {
        mRecordedPreview.setImageResource(first.getPreview());
        mChannelLogo.setImageResource(first.getChannelImage());
        mProgramName.setText(first.getProgramName());
        mProgramTime.setText(first.getProgramTime());
        mProgramDate.setText(first.getProgramDate());
        mProgramDescription.setText(first.getProgramDescription());
    }

}
