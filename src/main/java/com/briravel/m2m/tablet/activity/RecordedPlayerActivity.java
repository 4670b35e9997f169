/*
 * Declares an empty class with no fields or methods.
 */
package com.briravel.m2m.tablet.activity;

public class RecordedPlayerActivity {
}
