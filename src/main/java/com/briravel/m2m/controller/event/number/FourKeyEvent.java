/*
 * Number key event that passes the value 4 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class FourKeyEvent extends NumberKeyEvent {
    public FourKeyEvent() {
        super(4);
    }
}
