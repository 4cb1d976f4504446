/*
 * Binds a SearchAllFragment by casting the source object to a View and passing both to
 * SearchAllFragment_ViewBinding; the finder argument is not used.
 */
package com.valdelor.bungiemobile.experiences.search.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchAllFragment_ViewBinder implements ViewBinder<SearchAllFragment> {
  @Override public Unbinder bind(Finder finder, SearchAllFragment target, Object source) {
    return new SearchAllFragment_ViewBinding(target, (View) source);
  }
}
