/*
 * Fills the three view fields of a MediaCollectionItem.ViewHolder from a view tree by resource id,
 * and clears them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.media.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.R;

public class MediaCollectionItem$ViewHolder$$ViewBinder<T extends MediaCollectionItem.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the id is missing, and castView
    // converts the view to the field's declared type; the banner needs no cast because its field
    // is a plain View.
    view = finder.findRequiredView(source, R.id.item_media_collection_thumbnail, "field 'm_thumbnailImageView'");
    target.m_thumbnailImageView = finder.castView(view, R.id.item_media_collection_thumbnail, "field 'm_thumbnailImageView'");
    view = finder.findRequiredView(source, R.id.item_media_collection_name, "field 'm_textView'");
    target.m_textView = finder.castView(view, R.id.item_media_collection_name, "field 'm_textView'");
    view = finder.findRequiredView(source, R.id.item_media_collection_banner, "field 'm_bannerView'");
    target.m_bannerView = view;
  }

  /**
   * Nulling the fields drops the holder's references to the views.
   */
  @Override public void unbind(T target) {
    target.m_thumbnailImageView = null;
    target.m_textView = null;
    target.m_bannerView = null;
  }
}
