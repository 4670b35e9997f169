/*
 * Shows one TV programme's title, air time, scrollable description and optional icon. Outside TV
 * mode it also shows a link that asks the socket controller to open the programme's channel.
 * newInstance copies the programme's fields into arguments, which initView reads back. The INFO
 * key's release closes the dialog; other keys go to the hosting activity when it implements
 * DialogInterface.OnKeyListener. Static helpers show, find and dismiss the dialog under its simple
 * class name as the fragment tag.
 */
package com.briravel.m2m.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.briravel.m2m.M2MApp;
import com.briravel.m2m.M2MAppImpl;
import com.briravel.m2m.R;
import com.briravel.m2m.di.AppInjector;
import com.briravel.m2m.model.TVProgram;
import com.briravel.m2m.view.MyriadProTextView;
import com.briravel.m2m.web.controller.SocketIOController;

import javax.inject.Inject;

public class ProgramDialog extends BaseDialog {
    public static final String BUNDLE_CHANNEL_ID = "channel_id";
    public static final String BUNDLE_TITLE = "title";
    public static final String BUNDLE_TIME = "time";
    public static final String BUNDLE_DESCRIPTION = "description";
    public static final String BUNDLE_ICON = "icon";

    protected ImageView mImageView;
    protected TextView mTimeTextView;
    protected TextView mWatchChannel;
    protected MyriadProTextView mDewscriptionTextView;
    protected TextView mTitleTextView;
    /**
     * Read from the arguments in initView and used later by the watch link's click handler.
     */
    private int mChannelId;
    /**
     * Kept so onDetach can remove the key listener; null after detach.
     */
    private Dialog mDialog;
    /**
     * Non-null only when the attached activity implements DialogInterface.OnKeyListener; cleared
     * in onDetach.
     */
    private DialogInterface.OnKeyListener mRemoteControl;

    @Inject
    SocketIOController socketController;

    /**
     * Only an int and strings go into the arguments, so the fragment can be recreated from them
     * without holding the TVProgram.
     */
    public static ProgramDialog newInstance(TVProgram telecast) {
        Bundle args = new Bundle();
        args.putInt(BUNDLE_CHANNEL_ID, telecast.getChannelId());
        args.putString(BUNDLE_TITLE, telecast.getTitle());
        args.putString(BUNDLE_TIME, telecast.getTimeToShow());
        args.putString(BUNDLE_DESCRIPTION, telecast.getDescription());
        args.putString(BUNDLE_ICON, telecast.getIcon());

        ProgramDialog fragment = new ProgramDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DialogInterface.OnKeyListener) {
            mRemoteControl = (DialogInterface.OnKeyListener) activity;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppInjector.inject(this);
    }

    @Override
    public void onDetach() {
        mDialog.setOnKeyListener(null);
        mRemoteControl = null;
        mDialog = null;
        super.onDetach();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mDialog = super.onCreateDialog(savedInstanceState);
        mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Because only ACTION_UP closes the dialog, the INFO key's down event still falls
                // through to the activity's listener first.
                if (keyCode == KeyEvent.KEYCODE_INFO && event.getAction() == KeyEvent.ACTION_UP) {
                    dialog.dismiss();
                    return true;
                }
                // Returning false when no activity listener is attached leaves the key to the
                // dialog's default handling, such as Back closing it.
                return mRemoteControl != null && mRemoteControl.onKey(dialog, keyCode, event);
            }
        });
        return mDialog;
    }

    @Override
    protected View initView(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_telecast, null);
        mImageView = (ImageView) bind(R.id.iv_program, view);
        mTitleTextView = (TextView) bind(R.id.tv_title, view);
        mTimeTextView = (TextView) bind(R.id.tv_time, view);
        mDewscriptionTextView = (MyriadProTextView) bind(R.id.tv_description, view);
        mWatchChannel = (TextView) bind(R.id.tv_watch_channel, view);

        mChannelId = getArguments().getInt(BUNDLE_CHANNEL_ID);
        String time = getArguments().getString(BUNDLE_TIME);
        mTimeTextView.setText(time);

        String title = getArguments().getString(BUNDLE_TITLE);
        // toUpperCase uses the device's default locale, so casing follows the user's language
        // rules.
        mTitleTextView.setText(title.toUpperCase());

        String description = getArguments().getString(BUNDLE_DESCRIPTION);
        initWatchChannel();
        mDewscriptionTextView.setMovementMethod(new ScrollingMovementMethod());
        mDewscriptionTextView.setText(description);

        String icon = getArguments().getString(BUNDLE_ICON);
        // The image loader runs only for a non-empty icon; otherwise the ImageView keeps what it
        // already shows.
        if (!TextUtils.isEmpty(icon)) {
            M2MApp.getImageLoader().displayImage(icon, mImageView);
        }

        return view;
    }

    private void initWatchChannel() {
        // In TV mode the link is removed from the layout and never gets a click listener.
        if (M2MAppImpl.getCurrentType().equals("tv")) {
            mWatchChannel.setVisibility(View.GONE);
            return;
        }
        mWatchChannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                socketController.socketOpenChannel(mChannelId);
            }
        });
    }

    public static void showMe(FragmentManager fragmentManager, TVProgram telecast) {
        ProgramDialog.newInstance(telecast).show(fragmentManager, ProgramDialog.class.getSimpleName());
    }

    public static ProgramDialog findMe(FragmentManager fragmentManager) {
        String tag = ProgramDialog.class.getSimpleName();
        ProgramDialog fragment = null;
        // Returns null both when the manager is null and when no fragment carries the tag; the
        // cast expects only ProgramDialog to use this tag.
        if (fragmentManager != null) {
            fragment = (ProgramDialog) fragmentManager.findFragmentByTag(tag);
        }
        return fragment;
    }

    /**
     * Returns true only when a dialog was found and asked to dismiss, false otherwise.
     */
    public static boolean dismissMe(FragmentManager fragmentManager) {
        DialogFragment dialog = ProgramDialog.findMe(fragmentManager);
        if (dialog != null) {
            dialog.dismiss();
            return true;
        }
        return false;
    }
}
