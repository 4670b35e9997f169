/*
 * Single setup hook that M2MApp.onCreate invokes after base startup.
 */
package com.briravel.m2m;

public interface M2MSetUp {
    void setUp();
}
