/*
 * Finds the icon, title and description views of a description row by ID and stores them in the
 * holder's fields, and unbind later sets those fields to null.
 */
package com.valdelor.bungiemobile.experiences.armory.view.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ViewArmoryItemDescriptionListItem$ViewHolder_ViewBinding<T extends ViewArmoryItemDescriptionListItem.ViewHolder> implements Unbinder {
  protected T target;

  public ViewArmoryItemDescriptionListItem$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if a view is missing or has the
    // wrong type, so the row layout must contain all three IDs.
    target.m_iconView = finder.findRequiredViewAsType(source, R.id.view_armory_item_description_icon, "field 'm_iconView'", LoaderImageView.class);
    target.m_nameView = finder.findRequiredViewAsType(source, R.id.view_armory_item_description_title, "field 'm_nameView'", TextView.class);
    target.m_descriptionView = finder.findRequiredViewAsType(source, R.id.view_armory_item_description_description, "field 'm_descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end, a second unbind call throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_nameView = null;
    target.m_descriptionView = null;

    this.target = null;
  }
}
