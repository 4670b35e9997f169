/*
 * Shows a date picker with a fixed earliest selectable day and returns the chosen date, in
 * milliseconds under EXTRA_DATE, to the target fragment through onActivityResult. A pick sends
 * RESULT_OK, and cancelling sends RESULT_CANCELED with a null date. With no target fragment
 * nothing is sent.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.briravel.m2m.R;

import java.util.Calendar;

public class CustomDateDialog extends DialogFragment {

    public static final String EXTRA_DATE = "CustomDateDialog.ExtraDate";
    private Calendar mCalendar;
    private int mCounter = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        DatePickerDialog dialog;
        mCalendar = Calendar.getInstance();

        // If the current time is before the fixed minimum, the picker opens on the minimum
        // instead, so its initial date is never outside the allowed range.
        if(mCalendar.getTimeInMillis() < 1451426400000L) {
            mCalendar.setTimeInMillis(1451426400000L);
        }
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog.OnDateSetListener dateListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // A fresh Calendar keeps the current time of day and replaces only year, month and
                // day, so the result carries the current hours and minutes.
                mCalendar = Calendar.getInstance();
                mCalendar.set(Calendar.YEAR, year);
                mCalendar.set(Calendar.MONTH, month);
                mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // Only every second date-set callback sends a result
                if(mCounter % 2 == 0){
                    sendResult(Activity.RESULT_OK, mCalendar.getTimeInMillis());
                }
                mCounter++;
            }
        };

        dialog = new DatePickerDialog(getActivity(), R.style.Picker_Black, dateListener, year, month, dayOfMonth);

        // mCalendar is reused as scratch for the minimum: the fixed instant cut back to midnight
        // in the default time zone.
        mCalendar.setTimeInMillis(1451426400000L);
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        mCalendar.set(Calendar.MILLISECOND, 0);
        dialog.getDatePicker().setMinDate(mCalendar.getTimeInMillis());

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                CustomDateDialog.this.sendResult(Activity.RESULT_CANCELED, null);
            }
        });

        return dialog;
    }

    private void sendResult(int resultCode, Long date) {
        if(getTargetFragment() == null){
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_DATE, date);
        getTargetFragment().onActivityResult(getTargetRequestCode(), resultCode, intent);
    }
}
