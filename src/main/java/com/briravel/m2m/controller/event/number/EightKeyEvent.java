/*
 * Number key event that passes the value 8 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class EightKeyEvent extends NumberKeyEvent {
    public EightKeyEvent() {
        super(8);
    }
}
