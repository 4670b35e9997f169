/*
 * Shows a date picker set to today and, when OK is pressed, sends the chosen date at local
 * midnight to the target fragment. initView inflates the layout and finds the platform's own year,
 * month and day spinners by their system resource ids. It uses them to route key or remote focus
 * between those spinners and the OK button, then initialises the picker and wires the button to
 * sendResult.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.briravel.m2m.R;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateDialog extends BaseDialog {
    public static final String EXTRA_DATE = "DateDialog.ExtraDate";

    private DatePicker mDatePicker;
    private Button mOkButton;

    public static DateDialog newInstance() {
        Bundle args = new Bundle();

        DateDialog fragment = new DateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns silently when there is no target fragment. Otherwise it delivers the Date as a
     * Serializable extra straight to the target's onActivityResult, with the target request code.
     */
    private void sendResult(int result, Date selectedTime) {
        if (getTargetFragment() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, selectedTime);
        getTargetFragment().onActivityResult(getTargetRequestCode(), result, intent);
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.date_picker_dialog, null, false);
        mDatePicker = (DatePicker) view.findViewById(R.id.dialog_date_date_picker);

        // Ids are resolved from the framework's resources (package "android"), not the app's,
        // because the year, month and day spinners belong to the platform's DatePicker layout.
        int yearId = Resources.getSystem().getIdentifier("year", "id", "android");
        NumberPicker year_view = (NumberPicker) mDatePicker.findViewById(yearId);
        year_view.setNextFocusRightId(R.id.date_dialog_ok_button);

        int monthId = Resources.getSystem().getIdentifier("month", "id", "android");
        NumberPicker month_view = (NumberPicker) mDatePicker.findViewById(monthId);
        month_view.setNextFocusLeftId(R.id.date_dialog_ok_button);

        int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
        NumberPicker day_view = (NumberPicker) mDatePicker.findViewById(dayId);

        // Focus forms a loop: right or down from OK lands on the year spinner, and left or up
        // lands on month. From the year spinner, right returns to OK, and from the month spinner,
        // left returns to OK.
        mOkButton = (Button) view.findViewById(R.id.date_dialog_ok_button);
        mOkButton.setNextFocusRightId(year_view.getId());
        mOkButton.setNextFocusDownId(year_view.getId());
        mOkButton.setNextFocusLeftId(month_view.getId());
        mOkButton.setNextFocusUpId(month_view.getId());

        mDatePicker.init(year, month, day, null);
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int year = mDatePicker.getYear();
                int month = mDatePicker.getMonth();
                int day = mDatePicker.getDayOfMonth();
                // Month is zero-based as DatePicker returns it, so picking 5 March gives month 2
                // and a Date at 00:00 local time on that day.
                Date date = new GregorianCalendar(year, month, day).getTime();
                sendResult(Activity.RESULT_OK, date);
            }
        });
        return view;
    }
}
