/*
 * Asks for a device name and hands it to the target fragment on submit. The click handler writes
 * the typed text into the hosting activity's own intent under the DEVICE_NAME_SETTINGS_KEY extra.
 * It then passes that intent to the target's onActivityResult with RESULT_OK and dismisses.
 * Without a target it only dismisses.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.briravel.m2m.R;

public class DeviceNameDialog extends BaseDialog {

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_device_name_settings, null, false);
        final TextView deviceNameEditText = (TextView) view.findViewById(R.id.device_name_edit_text);
        view.findViewById(R.id.submit_device_name_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Fragment targetFragment = getTargetFragment();
                if (targetFragment == null) {
                    dismiss();
                    return;
                }
                Activity activity = getActivity();
                // The activity's existing intent object is reused rather than a new one, so the
                // name extra remains set on it after the dialog closes.
                Intent intent = activity.getIntent();
                intent.putExtra("DEVICE_NAME_SETTINGS_KEY",
                        deviceNameEditText.getText().toString());
                targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
                dismiss();
            }
        });
        return view;
    }
}
