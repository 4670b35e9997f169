/*
 * Declares an empty class with no fields or methods.
 */
package com.briravel.m2m.view;

public class CustomView {
}
