/*
 * Declares a class with no fields or behaviour of its own.
 */
package com.briravel.m2m.web;

public class IOEmpty { }
