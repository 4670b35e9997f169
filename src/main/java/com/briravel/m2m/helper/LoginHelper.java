/*
 * Implements ILoginHelper by returning null from its only accessor.
 */
package com.briravel.m2m.helper;

public class LoginHelper implements ILoginHelper {

    @Override
    public Class getGetBaseActivityClass() {
        return null;
    }

}
