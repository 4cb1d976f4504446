package com.valdelor.bungiemobile.di;

import android.content.Context;

import com.valdelor.bungiemobile.DestinyDaggerApplication;

import dagger.Module;
import dagger.Provides;

/**
 * Binds the application's Context, from which the repositories are built.
 */
@Module
public class AndroidModule {
    @Provides
    Context provideContext(DestinyDaggerApplication application) {
        return application;
    }
}
