package com.briravel.m2m.di;

/**
 * Utility for registering a dependency injector for dependency injection
 */
public class InjectorUtils {

    /**
     * Package-private and starts as null.
     */
    Injector mInjector;

    public void registerInjector(Injector injector) {
    }
}
