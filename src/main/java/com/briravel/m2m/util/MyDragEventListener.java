/*
 * Drag listener that returns false for every event, which tells Android the view does not take
 * part in that drag operation.
 */
package com.briravel.m2m.util;

import android.view.DragEvent;
import android.view.View;

public class MyDragEventListener implements View.OnDragListener {

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        return false;
    }
}
