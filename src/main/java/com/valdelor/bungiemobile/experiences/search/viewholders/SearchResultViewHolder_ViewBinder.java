/*
 * Binds a SearchResultViewHolder by casting the source object to a View and passing both to
 * SearchResultViewHolder_ViewBinding; the finder argument is not used.
 */
package com.valdelor.bungiemobile.experiences.search.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SearchResultViewHolder_ViewBinder implements ViewBinder<SearchResultViewHolder> {
  @Override public Unbinder bind(Finder finder, SearchResultViewHolder target, Object source) {
    return new SearchResultViewHolder_ViewBinding(target, (View) source);
  }
}
