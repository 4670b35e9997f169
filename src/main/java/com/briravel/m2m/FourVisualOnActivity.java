/*
 * Declares an empty class with no fields, constructors or methods.
 */
package com.briravel.m2m;

public class FourVisualOnActivity {
}
