/*
 * Adapts AndroidModule.provideContext into a Dagger Factory<Context>: get() takes the application
 * from the stored provider and asks the module for the context. The static provideContext lets a
 * caller pass the module and application directly, without a provider.
 */
package com.valdelor.bungiemobile.di;

import android.content.Context;

import com.valdelor.bungiemobile.DestinyDaggerApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AndroidModule_ProvideContextFactory implements Factory<Context> {
  private final AndroidModule module;

  private final Provider<DestinyDaggerApplication> applicationProvider;

  private AndroidModule_ProvideContextFactory(AndroidModule module,
      Provider<DestinyDaggerApplication> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideContext(module, applicationProvider.get());
  }

  public static AndroidModule_ProvideContextFactory create(AndroidModule module,
      Provider<DestinyDaggerApplication> applicationProvider) {
    return new AndroidModule_ProvideContextFactory(module, applicationProvider);
  }

  public static Context provideContext(AndroidModule instance,
      DestinyDaggerApplication application) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException here, so no
    // consumer ever receives a null context.
    return Preconditions.checkNotNullFromProvides(instance.provideContext(application));
  }
}
