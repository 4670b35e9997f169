/*
 * Shows a 24-hour time picker preset to the current hour and minute and reports the chosen time to
 * a target fragment. onCreateDialog builds the picker and a shared Calendar. The time-set listener
 * writes hour and minute into that Calendar and, on even-numbered calls only, passes its epoch
 * milliseconds to sendResult. Cancelling sends a cancel result with no time.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import com.briravel.m2m.R;

import java.util.Calendar;

public class CustomDateTimeDialog extends DialogFragment {
    public static final String EXTRA_TIME = "CustomDateTimeDialog.ExtraTime";

    /**
     * Created in onCreateDialog from the current instant, and later only hour and minute are
     * overwritten, so the reported time keeps today's date and the current seconds and
     * milliseconds.
     */
    private Calendar mCalendar;
    /**
     * Counts onTimeSet calls from 1, so the first call (1 % 2 = 1) is skipped, the second (2)
     * reports, the third is skipped again, and so on.
     */
    private int mCounter = 1;

    public static CustomDateTimeDialog newInstance() {
        Bundle args = new Bundle();

        CustomDateTimeDialog fragment = new CustomDateTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog window's background transparent, so only the styled picker content is
        // drawn.
        getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mCalendar = Calendar.getInstance();
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        int minute = mCalendar.get(Calendar.MINUTE);

        TimePickerDialog.OnTimeSetListener onTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mCalendar.set(Calendar.MINUTE, minute);
                if (mCounter % 2 == 0) {// only every second call reports a result
                    sendResult(Activity.RESULT_OK, mCalendar.getTimeInMillis());
                }
                ++mCounter;
            }
        };

        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(), R.style.Picker_Black,
                onTimeSetListener, hour, minute, true);
        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                sendResult(Activity.RESULT_CANCELED, null);
            }
        });
        return timePickerDialog;
    }

    /**
     * Does nothing when no target fragment was set. Otherwise it calls the target's
     * onActivityResult directly with the target request code, passing the time as a Long extra;
     * that extra is null for a cancel.
     */
    private void sendResult(int result, Long selectedTime) {
        if (getTargetFragment() == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EXTRA_TIME, selectedTime);
        getTargetFragment().onActivityResult(getTargetRequestCode(), result, intent);
    }
}
