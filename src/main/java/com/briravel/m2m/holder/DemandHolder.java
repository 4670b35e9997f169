/*
 * A RecyclerView row holder that finds one ImageView in the row layout at construction and exposes
 * it by getter and setter; the setter replaces only the field, not the view in the layout.
 */
package com.briravel.m2m.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.briravel.m2m.R;

/**
 * Represents list item view in video list.
 */
public class DemandHolder extends RecyclerView.ViewHolder{

    protected ImageView mImageView;

    public DemandHolder(View view) {
        super(view);

        mImageView = (ImageView)view.findViewById(R.id.ondemmand_iv);
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public void setImageView(ImageView imageView) {
        mImageView = imageView;
    }
}
