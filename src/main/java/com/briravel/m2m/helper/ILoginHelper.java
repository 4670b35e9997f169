/*
 * Declares one accessor that returns a Class object to callers.
 */
package com.briravel.m2m.helper;

public interface ILoginHelper {
    Class getGetBaseActivityClass();
}
