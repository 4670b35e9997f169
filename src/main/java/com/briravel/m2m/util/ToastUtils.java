/*
 * Shows toasts through the application context returned by M2MApp.getContext(), so callers need no
 * Context of their own. One method announces a stream received from a named device. It pins that
 * toast to the top-left corner, with larger text on the "tv" app type. The other two methods show
 * short plain toasts or short toasts with larger text.
 */
package com.briravel.m2m.util;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.M2MAppImpl;
import com.briravel.m2m.R;

public class ToastUtils {


    public static void showReceivedFromDevice(String deviceName) {
        // A null or empty device name shows nothing, rather than a message with a blank name.
        if (TextUtils.isEmpty(deviceName)) {
            return;
        }

        String msg = M2MApp.getContext().getResources().getString(R.string.received_stream_from, deviceName);
        Toast toast = Toast.makeText(M2MApp.getContext(), msg, Toast.LENGTH_LONG);
        // Gravity TOP|LEFT with zero offsets places the toast in the top-left corner instead of
        // its default position.
        toast.setGravity(Gravity.TOP | Gravity.LEFT, 0, 0);

        if ("tv".equals(M2MAppImpl.getCurrentType())) {
            View view = toast.getView();
            ViewGroup viewGroup = (ViewGroup) view;
            TextView textView = (TextView) viewGroup.getChildAt(0);
            // Converts 15dp to pixels, truncates the result to an int and sets the size in px; at
            // density 2.0 that is 30px. The casts require the toast's view to be a ViewGroup whose
            // first child is a TextView.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, M2MApp.getContext().getResources().getDisplayMetrics()));
        }

        toast.show();
    }

    public static void showToast(String text) {
        Toast.makeText(M2MApp.getContext(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the same 15dp text enlargement as the tv branch above, but applies it on every app
     * type.
     */
    public static void showToastWithBigText(String text) {
        Toast toast = Toast.makeText(M2MApp.getContext(), text, Toast.LENGTH_SHORT);
        View view = toast.getView();
        ViewGroup viewGroup = (ViewGroup) view;
        TextView textView = (TextView) viewGroup.getChildAt(0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, M2MApp.getContext().getResources().getDisplayMetrics()));
        toast.show();
    }
}
