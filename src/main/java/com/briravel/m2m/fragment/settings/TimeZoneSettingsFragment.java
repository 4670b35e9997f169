/*
 * Shows the device time, date and time zone, and lets the user change each of them. A Timer
 * refreshes the time and date text once a minute while the fragment is resumed, posting each
 * refresh to the UI thread. The timer is stopped on pause and while a date or time dialog is open.
 * Choosing a zone sets it system-wide through AlarmManager, and a dialog result is formatted as a
 * date string and handed to ChangeDate, whose callback refreshes the text and restarts the timer.
 */
package com.briravel.m2m.fragment.settings;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.R;
import com.briravel.m2m.adapter.SimpleItemAdapter;
import com.briravel.m2m.dialog.CustomDateDialog;
import com.briravel.m2m.dialog.CustomDateTimeDialog;
import com.briravel.m2m.fragment.BaseFragment;
import com.briravel.m2m.helper.ChangeDate;
import com.briravel.m2m.helper.TimeZones;
import com.briravel.m2m.navigation.ContentFragment;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class TimeZoneSettingsFragment extends BaseFragment {

    /**
     * Refresh period in milliseconds: 1000 * 60 * 1 = 60000, one minute.
     */
    private static final int REPEATING_TIME = 1000 * 60 * 1;

    private static final int REQUEST_DATE = 0;
    private static final int REQUEST_TIME = 1;
    private static final String DIALOG_DATE = "DialogDate";
    private static final String DIALOG_TIME = "DialogTime";
    /**
     * Both formats are static and shared by every instance; updateUI resets their zone to the
     * current default on each call.
     */
    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("HH:mm");
    /**
     * Pattern yyyyMMdd.HHmmss: four-digit year, month and day, then a dot, then hours, minutes and
     * seconds on a 24-hour clock.
     */
    public static final SimpleDateFormat LINUX_FORMAT = new SimpleDateFormat("yyyyMMdd.HHmmss");

    /**
     * Spinner position of the current default zone, set by prepareSelection; it is set to -1 after
     * a change so that the next selection is never skipped as a repeat.
     */
    private int selectedPosition;

    protected Spinner mSpinner;
    protected TextView mTime;
    protected TextView mDate;

    private Timer mTimer;
    private DateFormat dateFormat;
    private SimpleItemAdapter<String> mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTimer  = new Timer();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateUI();
        startTimer();
        // When the adapter exists, the spinner is moved back to whatever zone is default now,
        // which may have changed while the fragment was paused.
        if (mAdapter != null) {
            prepareSelection();
        }
    }

    private void startTimer() {
        // Stop any running timer so only one refresh thread exists
        clearTimer();
        mTimer = new Timer();
        // A delay of 0 refreshes at once, then every REPEATING_TIME ms. The task runs on the
        // Timer's thread, so the text update is posted to the UI thread and skipped once the
        // fragment is detached.
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                if (TimeZoneSettingsFragment.this.isAdded()) {
                    TimeZoneSettingsFragment.this.getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(ContentFragment.TAG, "updateUI from timer");
                            updateUI();
                        }
                    });
                }
            }
        }, 0, REPEATING_TIME);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A cancelled Timer cannot take new tasks, so startTimer builds a fresh one each time.
        clearTimer();
    }

    private void clearTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer.purge();
            mTimer = null;
        }
    }

    @Override
    protected void initComponents(LayoutInflater inflater, View view, Bundle savedInstanceState) {
        mSpinner = bind(R.id.date_time_time_zone_spinner, view);
        mTime = bind(R.id.date_time_time_edit_text, view);
        mDate = bind(R.id.date_time_date_edit_text, view);
        dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());
        LayoutInflater in = LayoutInflater.from(getContext());
        View v = in.inflate(R.layout.fragment_date_time_settings, null);
        v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                mTime.requestFocus();
            }
        });

        mTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh stops while the dialog is open and restarts once the date change reports
                // back, or at once when the dialog is cancelled.
                clearTimer();
                FragmentManager manager = getFragmentManager();
                CustomDateTimeDialog dialog = CustomDateTimeDialog
                        .newInstance();
                dialog.setTargetFragment(TimeZoneSettingsFragment.this,
                        REQUEST_TIME);
                dialog.show(manager, DIALOG_TIME);
            }
        });

        mDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearTimer();
                FragmentManager manager = getFragmentManager();
                CustomDateDialog dialog = new CustomDateDialog();
                dialog.setTargetFragment(
                        TimeZoneSettingsFragment.this, REQUEST_DATE);
                dialog.show(manager, DIALOG_DATE);
            }
        });

        TimeZones zones = new TimeZones();

        mAdapter = new SimpleItemAdapter<String>(getActivity(), zones.getTimeZones()) {
            @Override
            protected void updateView(ItemHolder holder, String item, int position) {
                holder.item.setText(item + "\n" + TimeZone.getTimeZone(item).getDisplayName());
            }
        };

        mAdapter.setDropDownViewResource(R.layout.spinner_tv_item);
        mSpinner.setAdapter(mAdapter);
        prepareSelection();

        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Matching selectedPosition makes a selection of the zone already in effect do
                // nothing.
                if (position != selectedPosition) {
                    // Refresh pauses while the zone changes; the text is then redrawn in the new
                    // zone and the timer restarted.
                    clearTimer();
                    selectedPosition = -1;
                    String selectedItem = mAdapter.getItem(position);
                    changeGlobalTimeZone(selectedItem);
                    updateUI();
                    startTimer();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void prepareSelection() {
        // Linear scan for the adapter item equal to the default zone's ID; if none matches, the
        // spinner and selectedPosition stay as they were.
        for(int i = 0; i < mAdapter.getCount(); i++) {
            if (mAdapter.getItem(i).equals(TimeZone.getDefault().getID())) {
                mSpinner.setSelection(i);
                selectedPosition = i;
                break;
            }
        }
    }

    /**
     * Reads the default zone afresh on each call, so the text follows whatever zone is default at
     * that moment.
     */
    private synchronized void updateUI() {
        Calendar c = Calendar.getInstance();
        FORMAT.setTimeZone(TimeZone.getDefault());
        dateFormat.setTimeZone(TimeZone.getDefault());
        // LINUX_FORMAT gets the same zone so that onActivityResult turns the picked instant into
        // local wall-clock time.
        LINUX_FORMAT.setTimeZone(TimeZone.getDefault());
        mTime.setText(FORMAT.format(c.getTime()));
        mDate.setText(dateFormat.format(c.getTime()));
    }

    private void changeGlobalTimeZone(String id) {
        // Changes the zone for the whole device, not just this app; AlarmManager requires the
        // caller to hold the permission for setting the time zone.
        AlarmManager alarm = (AlarmManager) M2MApp.getContext().getSystemService(Context.ALARM_SERVICE);
        alarm.setTimeZone(id);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled dialog only restarts the timer.
        if (resultCode != Activity.RESULT_OK) {
            startTimer();
            return;
        }
        Long time = null;
        // Each dialog returns epoch milliseconds under its own extra key; if the key is absent,
        // the current time is used.
        if (requestCode == REQUEST_DATE) {
            time = data.getLongExtra("CustomDateDialog.ExtraDate",
                    new Date().getTime());
        } else if (requestCode == REQUEST_TIME) {
            time = data.getLongExtra("CustomDateTimeDialog.ExtraTime",
                    new Date().getTime());
        }
        // A picked local time of 14:05:09, for example, becomes a string ending in .140509.
        final String date = LINUX_FORMAT.format(time);
        Log.d(TAG, "Linux date : " + date);
        // The Handler is bound to the current thread's looper. The observer redraws the text and
        // restarts the timer that was stopped when the dialog opened.
        ChangeDate changeDate = new ChangeDate(date, new Handler());
        changeDate.setDateObserver(new ChangeDate.ChangeDateObserver() {
            @Override
            public void onDateChanged() {
                Log.d(ContentFragment.TAG, "onDateChanged");
                updateUI();
                startTimer();
            }
        });
        changeDate.start();
    }

    @Override
    protected int getTargetLayout() {
        return R.layout.fragment_date_time_settings;
    }

}
