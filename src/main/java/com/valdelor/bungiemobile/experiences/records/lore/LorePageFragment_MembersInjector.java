/*
 * Writes the given ViewModelProvider.Factory straight into the LorePageFragment's viewModelFactory
 * field, which the fragment reads later.
 */
package com.valdelor.bungiemobile.experiences.records.lore;

import androidx.lifecycle.ViewModelProvider;

public abstract class LorePageFragment_MembersInjector {

    public static void injectViewModelFactory(
            LorePageFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
