/*
 * Creates a SharedPreferencesRepository by pulling a context from the stored provider on each
 * get() and handing it to the constructor through newInstance. Each get() builds a new repository;
 * the single shared instance in DaggerAppComponent comes from the SingleCheck wrapper around
 * create.
 */
package com.valdelor.bungiemobile.di.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPreferencesRepository_Factory implements Factory<SharedPreferencesRepository> {
  private final Provider<Context> androidContextProvider;

  private SharedPreferencesRepository_Factory(Provider<Context> androidContextProvider) {
    this.androidContextProvider = androidContextProvider;
  }

  @Override
  public SharedPreferencesRepository get() {
    return newInstance(androidContextProvider.get());
  }

  public static SharedPreferencesRepository_Factory create(
      Provider<Context> androidContextProvider) {
    return new SharedPreferencesRepository_Factory(androidContextProvider);
  }

  /**
   * Lets a caller that already has a context build the repository without a provider.
   */
  public static SharedPreferencesRepository newInstance(Context androidContext) {
    return new SharedPreferencesRepository(androidContext);
  }
}
