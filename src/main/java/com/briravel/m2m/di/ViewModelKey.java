/*
 * Map-key annotation for Dagger multibindings: putting it, with a ViewModel class, on a binding
 * method adds that binding to a map keyed by that Class object.
 */
package com.briravel.m2m.di;

import android.arch.lifecycle.ViewModel;

import dagger.MapKey;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Provides binding to a viewmodel based on its class
 */
@MapKey
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@interface ViewModelKey {
    Class<? extends ViewModel> value();
}
