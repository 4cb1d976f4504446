/*
 * Creates an AssetManagementRepository from a context provider: get() asks the provider for a
 * context and passes it to newInstance, which calls the constructor. The factory itself caches
 * nothing. DaggerAppComponent wraps it in SingleCheck, which keeps one instance per component.
 */
package com.valdelor.bungiemobile.di.repositories;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AssetManagementRepository_Factory implements Factory<AssetManagementRepository> {
  private final Provider<Context> androidContextProvider;

  private AssetManagementRepository_Factory(Provider<Context> androidContextProvider) {
    this.androidContextProvider = androidContextProvider;
  }

  @Override
  public AssetManagementRepository get() {
    return newInstance(androidContextProvider.get());
  }

  public static AssetManagementRepository_Factory create(
      Provider<Context> androidContextProvider) {
    return new AssetManagementRepository_Factory(androidContextProvider);
  }

  public static AssetManagementRepository newInstance(Context androidContext) {
    return new AssetManagementRepository(androidContext);
  }
}
