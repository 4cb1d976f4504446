/*
 * Binds a BookOfferFragment by handing the finder, fragment and view source to a new
 * BookOfferFragment_ViewBinding, which is returned as the Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.offers;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookOfferFragment_ViewBinder implements ViewBinder<BookOfferFragment> {
  @Override public Unbinder bind(final Finder finder, final BookOfferFragment target, Object source) {
    return new BookOfferFragment_ViewBinding<>(target, finder, source);
  }
}
