/*
 * Binds and releases the image, stat name and stat value views of the weapon stat row holder. The
 * constructor stores the target and looks up each view by id. unbind nulls all three fields and
 * the target, and a second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.stats.statshome.listitems;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R2;

public class StatsWeaponStatSnippetListItem$ViewHolder_ViewBinding<T extends StatsWeaponStatSnippetListItem.ViewHolder> implements Unbinder {
  protected T target;

  public StatsWeaponStatSnippetListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in the message.
    target.m_imageView = finder.findRequiredViewAsType(source, R2.id.row_list_item_stats_weapon_stat_image, "field 'm_imageView'", ImageView.class);
    target.m_textView = finder.findRequiredViewAsType(source, R2.id.row_list_item_stats_weapon_stat_stat_name, "field 'm_textView'", TextView.class);
    target.m_valueTextView = finder.findRequiredViewAsType(source, R2.id.row_list_item_stats_weapon_stat_stat_value, "field 'm_valueTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_textView = null;
    target.m_valueTextView = null;

    this.target = null;
  }
}
