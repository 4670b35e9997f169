/*
 * Number key event that passes the value 0 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class ZeroKeyEvent extends NumberKeyEvent {
    public ZeroKeyEvent() { super(0); }
}
