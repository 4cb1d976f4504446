/*
 * Binds the three views of a medal row into a StatsModeMedalsListItem.ViewHolder and clears them
 * again. inject looks up each view by its layout id and casts it to the type of the holder's
 * field. reset sets those same fields to null, so the holder no longer refers to the views.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals.items;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class StatsModeMedalsListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StatsModeMedalsListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.STATSMODE_MEDALS_ITEM_loader_image_view, "field 'm_loaderImageView'");
    target.m_loaderImageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.STATSMODE_MEDALS_ITEM_name_text_view, "field 'm_nameTextView'");
    target.m_nameTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.STATSMODE_MEDALS_ITEM_value_text_view, "field 'm_valueTextView'");
    target.m_valueTextView = (TextView) view;
  }

  /**
   * This must null exactly the fields that inject sets, so a view field added to one method has to
   * be added to the other.
   */
  public static void reset(StatsModeMedalsListItem.ViewHolder target) {
    target.m_loaderImageView = null;
    target.m_nameTextView = null;
    target.m_valueTextView = null;
  }
}
