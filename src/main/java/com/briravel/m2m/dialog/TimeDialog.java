/*
 * A dialog that lets the user pick an hour and minute on today's date and returns the result to
 * the target fragment. initView presets the picker to the current time and links keyboard focus
 * between the system number pickers and the OK button. On OK it combines the chosen time with the
 * date taken when the view was built, and sends it through onActivityResult.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.briravel.m2m.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A simple custom dialog for picking a time.
 */
public class TimeDialog extends BaseDialog {

    /**
     * Intent extra key under which the chosen Date is delivered in onActivityResult.
     */
    public static final String EXTRA_TIME = "TimeDialog.ExtraTime";

    private TimePicker mTimePicker;

    private Button mOkButton;

    /**
     * The argument bundle is empty; the dialog needs no input, and the caller sets the target
     * fragment to receive the result.
     */
    public static TimeDialog newInstance() {

        Bundle args = new Bundle();

        TimeDialog dialog = new TimeDialog();
        dialog.setArguments(args);

        return dialog;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {

        View v = LayoutInflater.from(getActivity()).inflate(R.layout.time_picker_dialog, null, false);
        mTimePicker = (TimePicker) v.findViewById(R.id.dialog_date_time_picker);

        mOkButton = (Button) v.findViewById(R.id.time_dialog_ok_button);

        // Route focus between the system pickers inside the TimePicker and the OK button
        NumberPicker hourPicker = (NumberPicker) mTimePicker.findViewById(Resources.getSystem().getIdentifier("hour", "id", "android"));
        // The inner pickers are found by the platform's own view ids, so focus moving left from
        // the hour picker goes to OK, and right from the AM/PM picker goes to OK.
        hourPicker.setNextFocusLeftId(R.id.time_dialog_ok_button);

        NumberPicker minutePicker = (NumberPicker) mTimePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));

        NumberPicker amPmPicker = (NumberPicker) mTimePicker.findViewById(Resources.getSystem().getIdentifier("amPm", "id", "android"));
        amPmPicker.setNextFocusRightId(R.id.time_dialog_ok_button);

        // Right or down from OK returns to the AM/PM picker, and left or up returns to the hour
        // picker, closing the focus loop.
        mOkButton.setNextFocusRightId(amPmPicker.getId());
        mOkButton.setNextFocusDownId(amPmPicker.getId());
        mOkButton.setNextFocusLeftId(hourPicker.getId());
        mOkButton.setNextFocusUpId(hourPicker.getId());

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Year, month and day are captured once here, so a dialog opened just before midnight and
        // confirmed after it still yields the earlier day.
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);

        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // Starts the picker at the current local hour and minute, using the 24-hour field.
        mTimePicker.setCurrentHour(hour);
        mTimePicker.setCurrentMinute(minute);

        mOkButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                int hour = mTimePicker.getCurrentHour();
                int minute = mTimePicker.getCurrentMinute();
                // The month stays in Calendar's zero-based form, which GregorianCalendar expects;
                // seconds come out as zero.
                Date date = new GregorianCalendar(year, month, day, hour, minute).getTime();
                sendResult(Activity.RESULT_OK, date);
            }});

        return v;
    }

    private void sendResult(int resultCode, Date date) {
        // With no target fragment the chosen time is dropped without notice.
        if (getTargetFragment() == null) {
            return;
        }

        Intent i = new Intent();
        i.putExtra(EXTRA_TIME, date);

        // Calls the target directly with the request code it was registered under, rather than
        // routing through the activity.
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, i);
    }
}
