/*
 * Root injector type for the application object; its Factory builds one component from a given
 * application.
 */
package com.valdelor.bungiemobile.di;

import com.valdelor.bungiemobile.DestinyDaggerApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<DestinyDaggerApplication> {

    interface Factory {
        AppComponent create(DestinyDaggerApplication application);
    }
}
