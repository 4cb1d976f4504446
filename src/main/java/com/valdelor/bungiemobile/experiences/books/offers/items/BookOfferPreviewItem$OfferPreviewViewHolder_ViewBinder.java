/*
 * Binds an OfferPreviewViewHolder by creating the matching view binding. That binding fills the
 * holder's image view from the source and serves as its Unbinder.
 */
package com.valdelor.bungiemobile.experiences.books.offers.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BookOfferPreviewItem$OfferPreviewViewHolder_ViewBinder implements ViewBinder<BookOfferPreviewItem.OfferPreviewViewHolder> {
  @Override public Unbinder bind(final Finder finder, final BookOfferPreviewItem.OfferPreviewViewHolder target, Object source) {
    return new BookOfferPreviewItem$OfferPreviewViewHolder_ViewBinding<>(target, finder, source);
  }
}
