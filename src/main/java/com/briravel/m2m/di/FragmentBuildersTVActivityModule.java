/*
 * Dagger module declaring no bindings, so a component including it gains nothing.
 */
package com.briravel.m2m.di;

import dagger.Module;

@Module
public abstract class FragmentBuildersTVActivityModule {
}
