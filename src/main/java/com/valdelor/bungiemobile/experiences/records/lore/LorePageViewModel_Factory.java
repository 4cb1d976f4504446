/*
 * Builds LorePageViewModel instances from two providers, one for the shared preferences repository
 * and one for the asset management repository. create wraps the providers in a factory. get pulls
 * a value from each provider on every call and hands both to newInstance, which calls the view
 * model constructor directly.
 */
package com.valdelor.bungiemobile.experiences.records.lore;

import com.valdelor.bungiemobile.di.repositories.AssetManagementRepository;
import com.valdelor.bungiemobile.di.repositories.SharedPreferencesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LorePageViewModel_Factory implements Factory<LorePageViewModel> {
  private final Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

  private final Provider<AssetManagementRepository> assetManagementRepositoryProvider;

  private LorePageViewModel_Factory(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AssetManagementRepository> assetManagementRepositoryProvider) {
    this.sharedPreferencesRepositoryProvider = sharedPreferencesRepositoryProvider;
    this.assetManagementRepositoryProvider = assetManagementRepositoryProvider;
  }

  /**
   * Both providers are asked again on each call, so whether two view models share a repository
   * depends on how those providers are scoped.
   */
  @Override
  public LorePageViewModel get() {
    return newInstance(
        sharedPreferencesRepositoryProvider.get(), assetManagementRepositoryProvider.get());
  }

  public static LorePageViewModel_Factory create(
      Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider,
      Provider<AssetManagementRepository> assetManagementRepositoryProvider) {
    return new LorePageViewModel_Factory(
        sharedPreferencesRepositoryProvider, assetManagementRepositoryProvider);
  }

  /**
   * Usable without any providers when both repositories are already at hand.
   */
  public static LorePageViewModel newInstance(
      SharedPreferencesRepository sharedPreferencesRepository,
      AssetManagementRepository assetManagementRepository) {
    return new LorePageViewModel(sharedPreferencesRepository, assetManagementRepository);
  }
}
