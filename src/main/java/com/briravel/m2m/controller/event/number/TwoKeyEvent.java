/*
 * Number key event that passes the value 2 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class TwoKeyEvent extends NumberKeyEvent {
    public TwoKeyEvent() {
        super(2);
    }
}
