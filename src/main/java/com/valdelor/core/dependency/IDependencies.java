/*
 * Answers whether the external dependencies required by a class, activity, fragment or single
 * feature are met, and lists the unmet ones.
 */
package com.valdelor.core.dependency;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.EnumSet;

public interface IDependencies {
    boolean areDependenciesMet(Class<?> claz);
    boolean areDependenciesMet(Activity act);
    boolean areDependenciesMet(Fragment act);
    EnumSet<ExternalDependency> getUnmetDependencies(Class<?> claz);

    boolean isDependencyMet(ExternalDependency m_eDependency);
}
