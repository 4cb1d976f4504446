/*
 * Binds the four views of a media cell into a DestinyMediaCellViewHolder, and clears them again.
 * inject looks up each id in the source view through the ButterKnife Finder, stops with
 * IllegalStateException when a required view is absent, and casts the view to the field's type.
 * reset nulls the same four fields so the holder stops referencing the views. ButterKnife.inject,
 * called from the holder's constructor, is what runs inject.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class DestinyMediaCellViewHolder$$ViewInjector {
  /**
   * source is the root view given to the holder. If a view with a matching id has the wrong class,
   * the cast throws ClassCastException instead of the not-found error.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.DestinyMediaCellViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.media_cell_thumbnail_imageview);
    if (view == null) {
      // Lookups run in a fixed order: thumbnail, text, banner, type icon. The first absent view
      // stops binding, and the fields after it stay unset.
      throw new IllegalStateException("Required view with id '2131361914' for field 'm_thumbnailImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_thumbnailImageView = (LoaderImageView) view;
    view = finder.findById(source, R.id.media_cell_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361917' for field 'm_textView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_textView = (TextView) view;
    view = finder.findById(source, R.id.media_cell_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361915' for field 'm_bannerView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // m_bannerView is kept as a plain View, so any view class with this id is accepted without a
    // cast.
    target.m_bannerView = view;
    view = finder.findById(source, R.id.media_cell_type_imageview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361916' for field 'm_typeImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_typeImageView = (ImageView) view;
  }

  /**
   * After reset every field is null, so the holder must not be used again until inject runs anew.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.viewholders.DestinyMediaCellViewHolder target) {
    target.m_thumbnailImageView = null;
    target.m_textView = null;
    target.m_bannerView = null;
    target.m_typeImageView = null;
  }
}
