/*
 * Looks up the icon, title and description views of a general row in source by their ids, stores
 * them on the holder, and nulls them again in unbind.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ArmoryInventoryItemGeneralListItem$ViewHolder_ViewBinding<T extends ArmoryInventoryItemGeneralListItem.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ArmoryInventoryItemGeneralListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is required: a missing id or a view of another type throws, and the quoted text
    // names the field in that error.
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.view_armory_item_general_icon, "field 'm_iconView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.view_armory_item_general_title, "field 'm_titleView'", TextView.class);
    target.m_descriptionView = finder.findRequiredViewAsType(source, R.id.view_armory_item_general_description, "field 'm_descriptionView'", TextView.class);
  }

  @Override
  public void unbind()
  {
    T target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    target.m_iconView = null;
    target.m_titleView = null;
    target.m_descriptionView = null;
    // Cleared last, which marks the binding as spent.
    this.target = null;
  }
}
