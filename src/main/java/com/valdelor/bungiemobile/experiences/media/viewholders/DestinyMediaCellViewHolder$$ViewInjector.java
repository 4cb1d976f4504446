/*
 * Binds the four views of a media cell to a DestinyMediaCellViewHolder by resource id, and clears
 * those bindings again.
 */
package com.valdelor.bungiemobile.experiences.media.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class DestinyMediaCellViewHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of the ids fails with the
   * quoted field name in its message instead of leaving a null field. The cast then ties each id
   * to its expected widget class.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.media.viewholders.DestinyMediaCellViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.media_cell_thumbnail_imageview, "field 'm_thumbnailImageView'");
    target.m_thumbnailImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.media_cell_textview, "field 'm_textView'");
    target.m_textView = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.media_cell_banner, "field 'm_bannerView'");
    // The banner is stored as a plain View, so any view type can carry that id.
    target.m_bannerView = view;
    view = finder.findRequiredView(source, R.id.media_cell_type_imageview, "field 'm_typeImageView'");
    target.m_typeImageView = (android.widget.ImageView) view;
  }

  /**
   * Sets all four fields back to null so the holder stops referencing the cell's views.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.media.viewholders.DestinyMediaCellViewHolder target) {
    target.m_thumbnailImageView = null;
    target.m_textView = null;
    target.m_bannerView = null;
    target.m_typeImageView = null;
  }
}
