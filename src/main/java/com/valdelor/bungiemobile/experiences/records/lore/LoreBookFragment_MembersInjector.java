/*
 * Writes the given ViewModelProvider.Factory straight into the LoreBookFragment's viewModelFactory
 * field, which the fragment reads later.
 */
package com.valdelor.bungiemobile.experiences.records.lore;

import androidx.lifecycle.ViewModelProvider;

public abstract class LoreBookFragment_MembersInjector {

    public static void injectViewModelFactory(
            LoreBookFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
