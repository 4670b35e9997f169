/*
 * Number key event that passes the value 9 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class NineKeyEvent extends NumberKeyEvent {
    public NineKeyEvent() { super(9); }
}
