/*
 * Declares an empty class with no fields, methods or declared supertype.
 */
package com.briravel.m2m.fragment.showchannel;

public class VLCFragment  {
}
