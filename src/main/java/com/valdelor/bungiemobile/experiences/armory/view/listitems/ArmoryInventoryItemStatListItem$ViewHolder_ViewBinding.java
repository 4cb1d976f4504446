/*
 * Binds the title, number and bar views of a stat row to the holder's fields, and clears all three
 * when the row is unbound.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.itemdetail.views.InventoryItemStatView;

public class ArmoryInventoryItemStatListItem$ViewHolder_ViewBinding<T extends ArmoryInventoryItemStatListItem.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ArmoryInventoryItemStatListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.view_armory_item_stat_title, "field 'm_titleView'", TextView.class);
    target.m_numericView = finder.findRequiredViewAsType(source, R.id.view_armory_item_stat_numeric, "field 'm_numericView'", TextView.class);
    // The bar is looked up as InventoryItemStatView, so the layout must use that view class for
    // this id.
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.view_armory_item_stat_progress, "field 'm_progressBar'", InventoryItemStatView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    // Reached when unbind runs twice, since the first call nulls the target.
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.m_titleView = null;
    target.m_numericView = null;
    target.m_progressBar = null;
    this.target = null;
  }
}
