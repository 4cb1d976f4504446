/*
 * Static helper that assigns a DispatchingAndroidInjector directly to a DestinyDaggerApplication's
 * field, with no other logic.
 */
package com.valdelor.bungiemobile;

import dagger.android.DispatchingAndroidInjector;

public abstract class DestinyDaggerApplication_MembersInjector {
  public static void injectDispatchingAndroidInjector(DestinyDaggerApplication instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
