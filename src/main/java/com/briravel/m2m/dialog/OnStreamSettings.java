/*
 * Callback for a press that asks to show stream settings.
 */
package com.briravel.m2m.dialog;

public interface OnStreamSettings {
    void onShowStreamSettingsPressed();
}
