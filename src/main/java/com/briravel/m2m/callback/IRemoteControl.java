package com.briravel.m2m.callback;

import android.view.KeyEvent;

/**
 * General kay press callback for the app.
 */
public interface IRemoteControl {
    /**
     * Callback for right key press
     */
    public void right();

    /**
     * Callback for left key press
     */
    public void left();

    /**
     * Callback for OK key press
     */
    public void okBtn();

    /**
     * Callback for Info key press
     */
    public void info();

    /**
     * Callback for show Epg key press
     */
    public void showEpg();

    /**
     * Callback for close key press
     */
    public void close();

    /**
     * Callback for number key press
     *
     * @param num is a number pressed.
     */
    public void inputNumber(int num);

    /**
     * Callback for down key press
     */
    public void down();

    /**
     * Callback for up key press
     */
    public void up();

    /**
     * Callback for plus key press
     */
    public void plus();

    /**
     * Callback for minus key press
     */
    public void minus();

    /**
     * Callback for menu key press
     */
    public void menu();

    /**
     * Receives the raw key event rather than a single mapped key. The boolean result is returned
     * to the caller that dispatched the event.
     */
    public boolean remoteControl(KeyEvent event);
}
