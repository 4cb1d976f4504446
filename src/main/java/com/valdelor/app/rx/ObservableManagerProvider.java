/*
 * Holds one ObservableManager, created when the class loads, and returns that same instance from
 * every get call.
 */
package com.valdelor.app.rx;

import com.airbnb.rxgroups.ObservableManager;

/**
 * Provides the singleton {@link ObservableManager} instance.
 */
public abstract class ObservableManagerProvider {

    private static ObservableManager s_observableManager = new ObservableManager();

    public static ObservableManager get() {
        return s_observableManager;
    }

}
