/*
 * Fills the preview holder's single image view from the source by ID, and clears it again on
 * unbind, which may be called only once.
 */
package com.valdelor.bungiemobile.experiences.books.offers.items;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class BookOfferPreviewItem$OfferPreviewViewHolder_ViewBinding<T extends BookOfferPreviewItem.OfferPreviewViewHolder> implements Unbinder {
  protected T target;

  public BookOfferPreviewItem$OfferPreviewViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_offerPreviewImageView = finder.findRequiredViewAsType(source, R.id.book_offer_preview_item_view_image_view, "field 'm_offerPreviewImageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // On a second unbind the target is already null, so this throws instead of clearing the field
    // twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    target.m_offerPreviewImageView = null;

    this.target = null;
  }
}
