/*
 * Fills and clears the view fields of a callout stat view holder: the constructor finds each
 * required view in source by its id and stores it on the target, and unbind nulls those fields and
 * drops the target.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ArmoryInventoryItemCalloutStatListItem$ViewHolder_ViewBinding<T extends ArmoryInventoryItemCalloutStatListItem.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ArmoryInventoryItemCalloutStatListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.view_armory_item_callout_stat_icon, "field 'm_iconView'", LoaderImageView.class);
    target.m_valueView = finder.findRequiredViewAsType(source, R.id.view_armory_item_callout_stat_value, "field 'm_valueView'", TextView.class);
    target.m_nameView = finder.findRequiredViewAsType(source, R.id.view_armory_item_callout_stat_name, "field 'm_nameView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    // The target is nulled at the end, so a second unbind finds null and throws instead of running
    // again.
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.m_iconView = null;
    target.m_valueView = null;
    target.m_nameView = null;
    this.target = null;
  }
}
