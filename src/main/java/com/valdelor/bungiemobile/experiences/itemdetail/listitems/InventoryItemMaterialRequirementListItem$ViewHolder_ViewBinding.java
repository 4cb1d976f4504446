/*
 * Looks up the icon, title and subtitle views in source and stores them on the view holder. unbind
 * clears all three fields.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class InventoryItemMaterialRequirementListItem$ViewHolder_ViewBinding<T extends InventoryItemMaterialRequirementListItem.ViewHolder> implements Unbinder {
  protected T target;

  public InventoryItemMaterialRequirementListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconView = finder.findRequiredView(source, R.id.BNETMOBILE_LISTITEM_material_requirement_icon, "field 'm_iconView'");
    // Title and subtitle must be TextViews; findRequiredViewAsType checks the type, while the icon
    // may be any View.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.BNETMOBILE_LISTITEM_material_requirement_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.BNETMOBILE_LISTITEM_material_requirement_subtitle, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so the fields are cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
