/*
 * Injector type for LorePageFragment. Its empty Factory adds nothing to AndroidInjector.Factory
 * but names the type DaggerAppComponent registers under LorePageFragment.class.
 */
package com.valdelor.bungiemobile.di;

import com.valdelor.bungiemobile.experiences.records.lore.LorePageFragment;

import dagger.android.AndroidInjector;

public interface UIBuilderModule_ContributeLorePageFragment$LorePageFragmentSubcomponent extends AndroidInjector<LorePageFragment> {
    interface Factory extends AndroidInjector.Factory<LorePageFragment> {
    }
}
