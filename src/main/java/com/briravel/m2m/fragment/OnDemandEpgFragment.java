/*
 * Sets up the on-demand program guide screen. It binds the on-demand list, the title, text and
 * logo views and the data container from the passed view. The list is then wired to an
 * OnDemandAdapter in single-choice mode with focusable rows, and loadDemand runs last.
 */
package com.briravel.m2m.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.briravel.m2m.R;
import com.briravel.m2m.adapter.OnDemandAdapter;
import com.briravel.m2m.view.CircleNavigationListView;

public class OnDemandEpgFragment extends BaseFragment {

    protected CircleNavigationListView mListView;

    protected TextView mDemandContentTitle;

    protected TextView mDemandContentText;

    protected ImageView mDemandContentImageView;

    protected RelativeLayout mDataOnDemandRelativeLayout;

    private OnDemandAdapter mOnDemandAdapter;

    @Override
    protected int getTargetLayout() {
        return R.layout.epg_demand_content;
    }

    @Override
    protected void initComponents(LayoutInflater inflater, final View view, Bundle savedInstanceState) {
        mListView = (CircleNavigationListView) bind(R.id.lv_ondemand, view);
        mDemandContentTitle = (TextView) bind(R.id.tv_demand_title, view);
        mDemandContentText = (TextView) bind(R.id.tv_demand_content_text, view);
        mDemandContentImageView = (ImageView) bind(R.id.iv_demand_logo, view);
        mDataOnDemandRelativeLayout = (RelativeLayout) bind(R.id.rl_ondemand_data, view);

        // The adapter is built from the hosting activity as its context, so it must be created
        // after the fragment is attached.
        mOnDemandAdapter = new OnDemandAdapter(getActivity());
        // Single-choice mode lets the list keep one checked row, and setItemsCanFocus(true) lets
        // remote or D-pad focus move into views inside each row instead of stopping at the row
        // itself.
        mListView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        mListView.setAdapter(mOnDemandAdapter);
        mListView.setItemsCanFocus(true);

        loadDemand();
    }

    private void loadDemand() {

    }
}
