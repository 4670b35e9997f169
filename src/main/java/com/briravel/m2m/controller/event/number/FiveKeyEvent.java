/*
 * Number key event that passes the value 5 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class FiveKeyEvent extends NumberKeyEvent {

    public FiveKeyEvent() {
        super(5);
    }
}
