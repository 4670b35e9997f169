/*
 * Number key event that passes the value 7 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class SevenKeyEvent extends NumberKeyEvent {
    public SevenKeyEvent() {
        super(7);
    }
}
