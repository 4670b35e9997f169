/*
 * Empty abstract generic class; only subclasses can be instantiated.
 */
package com.briravel.m2m.di;

public abstract class Injector<T> {
}
