/*
 * Lays out a composite info element inflated from a layout resource, with a title, start time,
 * duration, program name, progress image and content pane. The constructor reads colors and flags
 * from styled attributes, and only then does initView inflate the children and apply those values.
 * Every inflated child is measured and laid out to fill the whole view, with the height taken from
 * the tallest child. Setters write text or colors into the inflated views and do nothing when a
 * view is missing. setProgress defers sizing the progress image until the next global layout pass.
 */
package com.briravel.m2m.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.briravel.m2m.R;

/**
 * An IPIN is a combo element.
 * It consists of the following elements:
 *
 * Title
 * Program name
 * Start time
 * Duration
 * Progress
 */
public class IpinView extends ViewGroup {

    float textSizeName;
    float textSizeAddition;
    public static final int USE_DEFAULT = -1;
    /**
     * Placed in front of the duration and program name text.
     */
    public static final String DELIMITER = " | "; //TODO: Anpassen
    int colorName;
    int colorTime;
    int colorAddition;
    int colorProgress;
    boolean useShadow;
    boolean useProgress;

    TextView mTitle;
    TextView mStartTime;
    TextView mDuration;
    TextView mProgramName;
    ImageView mProgress;
    LinearLayout mContentPane;

    public IpinView(Context context) {
        this(context, null);
    }

    public IpinView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IpinView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        Resources.Theme theme = context.getTheme();
        TypedArray styledAttributes = theme.obtainStyledAttributes(attrs, R.styleable.IpinView, 0, 0);
        try {
            // Attributes are read by index within the IpinView styleable. Progress and shadow
            // default to on, and unset colors fall back to USE_DEFAULT, except the time color.
            useProgress = styledAttributes.getBoolean(6, true);
            useShadow = styledAttributes.getBoolean(7, true);
            textSizeName = styledAttributes.getFloat(5, USE_DEFAULT);
            textSizeAddition = styledAttributes.getFloat(4, USE_DEFAULT);
            colorName = styledAttributes.getInteger(1, USE_DEFAULT);
            // When unset, the start time uses the color_active_blue resource rather than
            // USE_DEFAULT.
            colorTime = styledAttributes.getInteger(3,
                    getResources().getColor(R.color.color_active_blue));
            colorAddition = styledAttributes.getInteger(0, USE_DEFAULT);
            colorProgress = styledAttributes.getInteger(2, USE_DEFAULT);
        } finally {
            styledAttributes.recycle();
        }

        // Runs after the attributes are read, because it applies the stored colors and flags to
        // the inflated views.
        initView();
    }

    /*
        Height is the tallest child; width is the given size for EXACTLY or AT_MOST, otherwise 0.
        All children are then measured exactly to that size.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentWidthMode = MeasureSpec.getMode(widthMeasureSpec);
        int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
        int parentHeightMode = MeasureSpec.getMode(heightMeasureSpec);
        int height = 0;
        int width = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++){
            View child = getChildAt(i);
            // The first pass uses the parent's own specs only to find the tallest child.
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (parentWidthMode == MeasureSpec.EXACTLY || parentWidthMode == MeasureSpec.AT_MOST){
            width = parentWidth;
        }
        setMeasuredDimension(width, height);
        // The second pass forces every child to exactly the final width and height, so each one
        // fills the view.
        for (int i = 0; i < childCount; i++){
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        int width = r - l;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // Each child is placed at the origin and spans the full width and height, so children
            // overlap rather than stack.
            child.layout(0, 0, width, b - t);
        }
    }


    public TextView getTitle() {
        return mTitle;
    }

    private void initView(){
        // Inflating with this view as root adds the layout's views as children of this group, and
        // onMeasure and onLayout then size them.
        inflate(getContext(), R.layout.item_progress_info_new, this);
        mTitle = (TextView) findViewById(R.id.ipin_title);
        setTitleTextColor(colorName);
        mStartTime = (TextView) findViewById(R.id.ipin_start);
        setStartTimeColor(colorTime);
        mDuration = (TextView) findViewById(R.id.ipin_duration);
        setDurationColor(colorAddition);
        mProgramName = (TextView) findViewById(R.id.ipin_program_name);
        setProgramNameColor(colorAddition);
        mProgress = (ImageView) findViewById(R.id.ipin_progress);
        useProgress(useProgress);
        // The content pane is looked up before useShadow runs, because that call clears its
        // background.
        mContentPane = (LinearLayout) findViewById(R.id.content_pane);
        useShadow(useShadow);
    }

    public void setTitle(String title) {
        if (mTitle != null){
            // A null title shows a placeholder instead of clearing the text.
            mTitle.setText(title == null ? "|------" : title); //TODO String
        }
    }

    public void setTitleTextColor(int color) {
        if (mTitle != null){
            mTitle.setTextColor(color);
        }
    }

    public void setStartTime(String startTime){
        if (mStartTime != null){
            //TODO: Slash & Stunden Text entfernen

            if (startTime == null) {
                // A null start time shows a placeholder; otherwise the text is shown as given,
                // without the delimiter.
                mStartTime.setText("--:--");
                return;
            }
            mStartTime.setText(String.format("%s", startTime));
        }
    }

    public void setStartTimeColor(int color) {
        if (mStartTime != null){
            mStartTime.setTextColor(color);
        }
    }

    public void setDuration(String duration){
        if (mDuration != null){
            //TODO: Slash & Länge Text entfernen
            if (duration == null) {
                mDuration.setText("|------");//TODO String
                return;
            }
            // The delimiter goes first: a duration of 01:30 is shown as " | 01:30".
            mDuration.setText(String.format("%s%s", DELIMITER, duration));
        }
    }

    public void setDurationColor(int color) {
        if (mDuration != null){
            mDuration.setTextColor(color);
        }
    }

    public void setProgramName(String programName){
        if (mProgramName != null){
            if (programName == null) {
                mProgramName.setText("|------");//TODO String
                return;
            }
            // Uses the same prefixing as setDuration, so News is shown as " | News".
            mProgramName.setText(String.format("%s%s", DELIMITER, programName));
        }
    }

    public void setProgramNameColor(int color) {
        if (mProgramName != null){
            mProgramName.setTextColor(color);
        }
    }

    public void useProgress(boolean useProgress) {
        if (mProgress != null){
            if (useProgress) {
                mProgress.setVisibility(VISIBLE);
            } else {
                // GONE removes the image from layout as well as hiding it.
                mProgress.setVisibility(GONE);
            }
            //TODO: Update and reposition
        }
    }

    public void useShadow(boolean useShadow) {
        if (mContentPane != null){
            // Only removes the background; passing true afterwards does not restore it.
            if (!useShadow) {
                mContentPane.setBackground(null);
            }
        }
    }

    //TODO: AnimationProperty setzen um besser wartbar zu sein.

    /**
     * Define the position of the dElement along the bar.
     *
     * @param progress The progress value, clamped to 0..100
     */
    public void setProgress(int progress) {
        // Checks the flag read from attributes at construction. Calling useProgress(boolean)
        // changes visibility only and leaves this flag as it was.
        if (!useProgress) {
            return;
        }

        // Returns early when the progress image was not found or has no parent.
        if (mProgress == null || mProgress.getParent() == null) {
            return;
        }

        // Clamps to 0..100, so 130 becomes 100 and -5 becomes 0.
        if (progress < 0) {
            progress = 0;
        } else if (progress > 100) {
            progress = 100;
        }

        // The width is applied on the next global layout, when getWidth() holds the laid-out size
        // instead of possibly 0.
        getViewTreeObserver().addOnGlobalLayoutListener(new GlobalListener(progress));
    }

    private void removeListener(GlobalListener listener) {
        getViewTreeObserver().removeOnGlobalLayoutListener(listener);
    }

    /**
     * Carries one clamped percentage into the next layout pass and unregisters itself once it has
     * applied it, so each setProgress call resizes the bar once.
     */
    private class GlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
        int percentValue;
        GlobalListener(int percent){
            percentValue = percent;
        }

        @Override
        public void onGlobalLayout() {
            int myWidth = getWidth();
            // The image's existing LayoutParams are edited in place and then set back, so that the
            // change requests a new layout.
            ViewGroup.LayoutParams params = mProgress.getLayoutParams();

            // Multiplication comes first. For a width of 950 at 50%: 950 * 50 = 47500, and
            // 47500 / 100 = 475 px. At 100% the bar reaches the full 950 px.
            params.width = myWidth * percentValue / 100;

            mProgress.setLayoutParams(params);
            // Removing itself here stops the callback from running again on the layout that
            // setLayoutParams triggers and on every later pass.
            removeListener(this);
        }
    }

}
