package com.valdelor.bungiemobile;

import com.valdelor.bungiemobile.di.AppInjector;

import javax.inject.Inject;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * The application between ReleaseBnetApp and DestinyApplication that holds the Dagger graph: at start it injects
 * itself (AppInjector builds the AppComponent, which fills dispatchingAndroidInjector) and then runs the app's own
 * start. Injectable activities and fragments get their members from dispatchingAndroidInjector.
 */
public abstract class DestinyDaggerApplication extends DestinyApplication implements HasAndroidInjector {

    /**
     * Set by DestinyDaggerApplication_MembersInjector, which assigns the field directly.
     */
    @Inject
    DispatchingAndroidInjector<Object> dispatchingAndroidInjector;

    @Override
    public void onCreate() {
        AppInjector.INSTANCE.init(this);
        super.onCreate();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingAndroidInjector;
    }
}
