/*
 * Injector type for LoreBookFragment. Its empty Factory adds nothing to AndroidInjector.Factory
 * but names the type DaggerAppComponent registers under LoreBookFragment.class.
 */
package com.valdelor.bungiemobile.di;

import com.valdelor.bungiemobile.experiences.records.lore.LoreBookFragment;

import dagger.android.AndroidInjector;

public interface UIBuilderModule_ContributeLoreBookFragment$LoreBookFragmentSubcomponent extends AndroidInjector<LoreBookFragment> {
    interface Factory extends AndroidInjector.Factory<LoreBookFragment> {
    }
}
