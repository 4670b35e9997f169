/*
 * Declares a marker interface with no methods.
 */
package com.briravel.m2m.web;

public interface ProvideChannelable {

}
