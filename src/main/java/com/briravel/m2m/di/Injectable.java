package com.briravel.m2m.di;

/**
 * Marks an Activity / Fragment injectable.
 */
public interface Injectable {
}
