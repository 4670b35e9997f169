/*
 * Number key event that passes the value 3 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class ThreeKeyEvent extends NumberKeyEvent {
    public ThreeKeyEvent() {
        super(3);
    }
}
