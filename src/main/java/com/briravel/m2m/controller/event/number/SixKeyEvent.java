/*
 * Number key event that passes the value 6 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class SixKeyEvent extends NumberKeyEvent {
    public SixKeyEvent() {
        super(6);
    }
}
