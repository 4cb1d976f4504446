/*
 * Binder entry point: for a GrimoireCardFragment and a view source, it creates the binding object
 * that attaches the fragment's views and returns it as the Unbinder that releases them.
 */
package com.valdelor.bungiemobile.experiences.grimoire.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

final public class GrimoireCardFragment_ViewBinder implements ViewBinder<com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireCardFragment> {
    @Override public Unbinder bind(final Finder finder, final com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireCardFragment target,
        Object source) {
        return new GrimoireCardFragment_ViewBinding<com.valdelor.bungiemobile.experiences.grimoire.fragments.GrimoireCardFragment>(target, finder, source);
    }
}
