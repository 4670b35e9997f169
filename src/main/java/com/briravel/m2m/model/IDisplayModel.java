/*
 * Contract for a display-settings model: save and restore the output mode, select a mode by index,
 * list mode names for an adapter, and read, set or persist a screen-scale position with a minimum
 * percent.
 */
package com.briravel.m2m.model;

import android.content.Context;

import java.util.List;

public interface IDisplayModel {

    void saveLastDisplayModeFormat();

    void returnToLastDisplayModeFormat() throws Exception;

    void setOutputModeFormat(int index) throws Exception;

    int getCurrentOutputModePst();

    List<String> getSimpleItemAdapter(Context context);

    int getMinScreenScalePercent();

    int getArePercentScalePosition();

    void setArePercentScalePosition(int value);

    void saveArePercentScalePosition(int value);
}
