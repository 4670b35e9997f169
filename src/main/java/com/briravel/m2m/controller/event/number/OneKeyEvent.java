/*
 * Number key event that passes the value 1 to NumberKeyEvent.
 */
package com.briravel.m2m.controller.event.number;

import com.briravel.m2m.controller.event.NumberKeyEvent;

public class OneKeyEvent extends NumberKeyEvent {
    public OneKeyEvent() { super(1); }
}
