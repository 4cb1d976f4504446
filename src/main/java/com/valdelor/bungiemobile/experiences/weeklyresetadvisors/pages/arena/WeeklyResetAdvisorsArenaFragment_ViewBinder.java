/*
 * Connects ButterKnife's binder interface to the fragment's binding class. bind builds a binding,
 * which looks up the fragment's views at once, and returns it so the views can be unbound later.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.arena;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WeeklyResetAdvisorsArenaFragment_ViewBinder
        implements ViewBinder<WeeklyResetAdvisorsArenaFragment> {
    @Override public Unbinder bind(Finder finder, WeeklyResetAdvisorsArenaFragment target, Object source) {
        return new WeeklyResetAdvisorsArenaFragment_ViewBinding<>(target, finder, source);
    }
}
