/*
 * Setup step with an empty body; M2MApp.onCreate calls it after base startup.
 */
package com.briravel.m2m;

public class M2MSetUpImpl implements M2MSetUp {

    @Override
    public void setUp() {
    }
}
