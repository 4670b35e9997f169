/*
 * Dagger members injector for SyncAdapter, holding providers for the HTTP controller, the date
 * format and the application object. injectMembers rejects a null adapter, then assigns the three
 * fields from fresh get() calls in the order controller, date format, app. The static inject
 * methods each set one field without the null check.
 */
package com.briravel.m2m.sync;

import com.briravel.m2m.BaseM2MApp;
import com.briravel.m2m.controller.HTTPController;

import dagger.MembersInjector;

import java.text.DateFormat;

import javax.inject.Provider;

public final class SyncAdapter_MembersInjector implements MembersInjector<SyncAdapter> {
  private final Provider<HTTPController> httpControllerProvider;

  private final Provider<DateFormat> mDateFormatProvider;

  private final Provider<BaseM2MApp> mAppProvider;

  public SyncAdapter_MembersInjector(
      Provider<HTTPController> httpControllerProvider,
      Provider<DateFormat> mDateFormatProvider,
      Provider<BaseM2MApp> mAppProvider) {
    this.httpControllerProvider = httpControllerProvider;
    this.mDateFormatProvider = mDateFormatProvider;
    this.mAppProvider = mAppProvider;
  }

  public static MembersInjector<SyncAdapter> create(
      Provider<HTTPController> httpControllerProvider,
      Provider<DateFormat> mDateFormatProvider,
      Provider<BaseM2MApp> mAppProvider) {
    return new SyncAdapter_MembersInjector(
        httpControllerProvider, mDateFormatProvider, mAppProvider);
  }

  @Override
  public void injectMembers(SyncAdapter instance) {
    // The null check comes first, so no provider is called for a null target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // These assignments reach package-private fields of SyncAdapter, so this class must stay in
    // the same package.
    instance.httpController = httpControllerProvider.get();
    instance.mDateFormat = mDateFormatProvider.get();
    instance.mApp = mAppProvider.get();
  }

  public static void injectHttpController(
      SyncAdapter instance, Provider<HTTPController> httpControllerProvider) {
    instance.httpController = httpControllerProvider.get();
  }

  public static void injectMDateFormat(
      SyncAdapter instance, Provider<DateFormat> mDateFormatProvider) {
    instance.mDateFormat = mDateFormatProvider.get();
  }

  public static void injectMApp(
      SyncAdapter instance, Provider<BaseM2MApp> mAppProvider) {
    instance.mApp = mAppProvider.get();
  }
}
