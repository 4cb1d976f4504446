/*
 * Binds a SearchSectionFragment by casting the source object to a View and passing both to
 * SearchSectionFragment_ViewBinding; the finder argument is not used.
 */
package com.valdelor.bungiemobile.experiences.search.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchSectionFragment_ViewBinder implements ViewBinder<SearchSectionFragment> {
  @Override public Unbinder bind(Finder finder, SearchSectionFragment target, Object source) {
    return new SearchSectionFragment_ViewBinding(target, (View) source);
  }
}
