/*
 * Drag listener built for a Device that keeps neither constructor argument; onDrag returns false
 * for every event.
 */
package com.briravel.m2m.listener.drag;

import android.content.Context;
import android.view.DragEvent;
import android.view.View;

import com.briravel.m2m.model.Device;

public class DeviceDragVideoListener implements View.OnDragListener {

    public DeviceDragVideoListener(Context ctx, Device device) {
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        return false;
    }
}
