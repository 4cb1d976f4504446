/*
 * Fills the three view fields of the stat row holder by required lookups against the source, and
 * clears them again in unbind. All binding happens in the constructor, so the object is live from
 * creation until its one allowed unbind.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.itemdetail.views.InventoryItemStatsCompareView;
import com.valdelor.bungiemobile.R;

public class InventoryItemStatListItem$ViewHolder_ViewBinding<T extends InventoryItemStatListItem.ViewHolder> implements Unbinder {
  protected T target;

  public InventoryItemStatListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup fails if the id is missing or the view has another type, and the quoted
    // field name appears in that error.
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.TITLE_VIEW, "field 'm_titleView'", TextView.class);
    target.m_numericView = finder.findRequiredViewAsType(source, R.id.ITEM_STAT_NUMBER, "field 'm_numericView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.ITEM_STAT_BAR, "field 'm_progressBar'", InventoryItemStatsCompareView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleView = null;
    target.m_numericView = null;
    target.m_progressBar = null;

    this.target = null;
  }
}
