/*
 * Builds the application's object graph and uses it to inject the application and the two lore
 * fragments. factory().create wires one AppComponentImpl. Its initialize step links providers in
 * dependency order: application, context, the two repositories, the two view models, a
 * class-to-provider map and the ViewModelFactory. Injecting the application gives it a
 * DispatchingAndroidInjector keyed by fragment class. That injector gives each LoreBookFragment or
 * LorePageFragment its own subcomponent, which sets the fragment's view model factory from the
 * shared provider.
 */
package com.valdelor.bungiemobile.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.valdelor.bungiemobile.DestinyDaggerApplication;
import com.valdelor.bungiemobile.DestinyDaggerApplication_MembersInjector;
import com.valdelor.bungiemobile.di.repositories.AssetManagementRepository;
import com.valdelor.bungiemobile.di.repositories.AssetManagementRepository_Factory;
import com.valdelor.bungiemobile.di.repositories.SharedPreferencesRepository;
import com.valdelor.bungiemobile.di.repositories.SharedPreferencesRepository_Factory;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookFragment;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookFragment_MembersInjector;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookViewModel;
import com.valdelor.bungiemobile.experiences.records.lore.LoreBookViewModel_Factory;
import com.valdelor.bungiemobile.experiences.records.lore.LorePageFragment;
import com.valdelor.bungiemobile.experiences.records.lore.LorePageFragment_MembersInjector;
import com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel;
import com.valdelor.bungiemobile.experiences.records.lore.LorePageViewModel_Factory;
import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;

import java.util.Map;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public abstract class DaggerAppComponent {
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(DestinyDaggerApplication application) {
      // A null application throws NullPointerException before any provider is built. Each call
      // makes a new AndroidModule and a separate graph, so two components share no cached
      // instances.
      Preconditions.checkNotNull(application);
      return new AppComponentImpl(new AndroidModule(), application);
    }
  }

  private static final class AppComponentImpl implements AppComponent {
    private final AppComponentImpl appComponentImpl = this;

    /**
     * Returns a new LoreBookFragmentSubcomponentFactory on every get() with nothing cached; each
     * factory holds only the reference to this component.
     */
    Provider<UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent.Factory> loreBookFragmentSubcomponentFactoryProvider;

    Provider<UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent.Factory> lorePageFragmentSubcomponentFactoryProvider;

    /**
     * SingleCheck-wrapped, so the context is fetched from AndroidModule once and that same object
     * is passed to both repository factories.
     */
    Provider<Context> provideContextProvider;

    Provider<DestinyDaggerApplication> applicationProvider;

    Provider<SharedPreferencesRepository> sharedPreferencesRepositoryProvider;

    Provider<AssetManagementRepository> assetManagementRepositoryProvider;

    /**
     * Unscoped: each get() builds a new LoreBookViewModel, though the repositories it receives are
     * the cached single instances.
     */
    Provider<LoreBookViewModel> loreBookViewModelProvider;

    Provider<LorePageViewModel> lorePageViewModelProvider;

    /**
     * DoubleCheck-wrapped, so every fragment injected by this component receives the same
     * ViewModelFactory, created on first use.
     */
    Provider<ViewModelFactory> viewModelFactoryProvider;

    Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    AppComponentImpl(AndroidModule androidModuleParam,
        DestinyDaggerApplication applicationParam) {

      initialize(androidModuleParam, applicationParam);

    }

    Map<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
        ) {
      // The map is rebuilt on each call. The raw casts are needed because the providers are typed
      // by their concrete subcomponent Factory interfaces, while the map's values are providers of
      // AndroidInjector.Factory.
      return ImmutableMap.<Class<?>, javax.inject.Provider<AndroidInjector.Factory<?>>>of(LoreBookFragment.class, (Provider) loreBookFragmentSubcomponentFactoryProvider, LorePageFragment.class, (Provider) lorePageFragmentSubcomponentFactoryProvider);
    }

    DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject(
        ) {
      // The string-keyed map is empty, so only the two class keys above can resolve; injecting any
      // other type through this injector finds no factory.
      return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.<String, javax.inject.Provider<AndroidInjector.Factory<?>>>of());
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AndroidModule androidModuleParam,
        final DestinyDaggerApplication applicationParam) {
      this.loreBookFragmentSubcomponentFactoryProvider = new Provider<UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent.Factory>() {
        @Override
        public UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent.Factory get() {
          return new LoreBookFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      this.lorePageFragmentSubcomponentFactoryProvider = new Provider<UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent.Factory>() {
        @Override
        public UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent.Factory get() {
          return new LorePageFragmentSubcomponentFactory(appComponentImpl);
        }
      };
      // The assignments from here down must stay in this order, because each create call captures
      // the field values present at that moment. A line moved above the providers it reads would
      // capture null. For example, provideContextProvider reads applicationProvider, and the view
      // model map reads both view model providers.
      this.applicationProvider = InstanceFactory.create(applicationParam);
      this.provideContextProvider = SingleCheck.provider(AndroidModule_ProvideContextFactory.create(androidModuleParam, applicationProvider));
      // Both repositories are SingleCheck-wrapped, so each is created once on first request and
      // then shared by every view model this component builds.
      this.sharedPreferencesRepositoryProvider = SingleCheck.provider(SharedPreferencesRepository_Factory.create(provideContextProvider));
      this.assetManagementRepositoryProvider = SingleCheck.provider(AssetManagementRepository_Factory.create(provideContextProvider));
      this.loreBookViewModelProvider = LoreBookViewModel_Factory.create(sharedPreferencesRepositoryProvider, assetManagementRepositoryProvider);
      this.lorePageViewModelProvider = LorePageViewModel_Factory.create(sharedPreferencesRepositoryProvider, assetManagementRepositoryProvider);
      // Must follow the two view model assignments, because the builder copies those field values
      // into the map.
      this.mapOfClassOfAndProviderOfViewModelProvider = mapOfClassOfAndProviderOfViewModelBuilder(androidModuleParam, applicationParam);
      // ViewModelFactory receives the map keyed by view model class, with one provider per class.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    }

    MapProviderFactory mapOfClassOfAndProviderOfViewModelBuilder(AndroidModule androidModuleParam,
        DestinyDaggerApplication applicationParam) {
      // Sized for the two view model entries; the raw Provider casts let the typed view model
      // providers fit the map's Provider<ViewModel> values.
      return MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(LoreBookViewModel.class, (Provider) loreBookViewModelProvider).put(LorePageViewModel.class, (Provider) lorePageViewModelProvider).build();
    }

    @Override
    public void inject(DestinyDaggerApplication application) {
      // Sets the application's DispatchingAndroidInjector; the fragment subcomponent factories are
      // reachable only through that injector.
      injectDestinyDaggerApplication(application);
    }

    private DestinyDaggerApplication injectDestinyDaggerApplication(
        DestinyDaggerApplication instance) {
      // A fresh DispatchingAndroidInjector and factory map are built for each call, so injecting
      // the same application twice gives it a separate injector instance.
      DestinyDaggerApplication_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
      return instance;
    }

    /**
     * Creates one LoreBookFragmentSubcomponentImpl per fragment and passes it only the parent
     * component, through which the subcomponent reaches the shared providers.
     */
    private static final class LoreBookFragmentSubcomponentFactory implements UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private LoreBookFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent create(LoreBookFragment fragment) {
        // A null fragment throws NullPointerException before any subcomponent is created.
        Preconditions.checkNotNull(fragment);
        return new LoreBookFragmentSubcomponentImpl(appComponentImpl, fragment);
      }
    }

    private static final class LorePageFragmentSubcomponentFactory implements UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent.Factory {
      private final AppComponentImpl appComponentImpl;

      private LorePageFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
        this.appComponentImpl = appComponentImpl;
      }

      @Override
      public UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent create(LorePageFragment fragment) {
        // A null fragment throws NullPointerException here as well.
        Preconditions.checkNotNull(fragment);
        return new LorePageFragmentSubcomponentImpl(appComponentImpl, fragment);
      }
    }

    /**
     * Holds no per-fragment state; injection only reads the parent's shared ViewModelFactory
     * provider.
     */
    private static final class LoreBookFragmentSubcomponentImpl implements UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent {
      private final LoreBookFragmentSubcomponentImpl loreBookFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      LoreBookFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          LoreBookFragment loreBookFragmentParam) {
        this.appComponentImpl = appComponentImpl;

      }

      @Override
      public void inject(LoreBookFragment fragment) {
        injectLoreBookFragment(fragment);
      }

      private LoreBookFragment injectLoreBookFragment(LoreBookFragment instance) {
        // Calls get() on the DoubleCheck provider, so the first lore fragment injected creates the
        // ViewModelFactory and later ones receive that same instance.
        LoreBookFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }
    }

    private static final class LorePageFragmentSubcomponentImpl implements UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent {
      private final LorePageFragmentSubcomponentImpl lorePageFragmentSubcomponentImpl = this;

      private final AppComponentImpl appComponentImpl;

      LorePageFragmentSubcomponentImpl(AppComponentImpl appComponentImpl,
          LorePageFragment lorePageFragmentParam) {
        this.appComponentImpl = appComponentImpl;

      }

      @Override
      public void inject(LorePageFragment fragment) {
        injectLorePageFragment(fragment);
      }

      private LorePageFragment injectLorePageFragment(LorePageFragment instance) {
        // As on the lore book path, the page fragment receives the shared ViewModelFactory
        // instance.
        LorePageFragment_MembersInjector.injectViewModelFactory(instance, appComponentImpl.viewModelFactoryProvider.get());
        return instance;
      }
    }
  }
}
