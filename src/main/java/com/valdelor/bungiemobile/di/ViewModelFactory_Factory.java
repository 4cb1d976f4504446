/*
 * A Dagger factory for ViewModelFactory: create wraps a provider of the view model class map, and
 * each get() pulls the map from that provider and hands it to newInstance, which just calls the
 * ViewModelFactory constructor.
 */
package com.valdelor.bungiemobile.di;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Each get() builds a new ViewModelFactory over the view model map; the component wraps this factory in DoubleCheck
 * to share one.
 */
public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mViewModelMapProvider;

  private ViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mViewModelMapProvider) {
    this.mViewModelMapProvider = mViewModelMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The map is requested on every call, so each factory returned holds the map the provider
    // supplies at that moment, and nothing is cached here.
    return newInstance(mViewModelMapProvider.get());
  }

  public static ViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mViewModelMapProvider) {
    return new ViewModelFactory_Factory(mViewModelMapProvider);
  }

  public static ViewModelFactory newInstance(Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> mViewModelMap) {
    return new ViewModelFactory(mViewModelMap);
  }
}
