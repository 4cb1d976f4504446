/*
 * Looks up the dialog's icon, title and body views by id and assigns them to its fields, then sets
 * them back to null on unbind; the target reference records whether the views are still bound.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class InventoryItemDialog_ViewBinding<T extends InventoryItemDialog> implements Unbinder {
  protected T target;

  public InventoryItemDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails if any id is missing or its view has another type, and names the quoted field in the
    // error.
    target.m_itemIconView = finder.findRequiredViewAsType(source, R.id.inventory_item_dialog_icon, "field 'm_itemIconView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.inventory_item_dialog_title, "field 'm_titleView'", TextView.class);
    target.m_bodyView = finder.findRequiredViewAsType(source, R.id.inventory_item_dialog_body, "field 'm_bodyView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_itemIconView = null;
    target.m_titleView = null;
    target.m_bodyView = null;

    this.target = null;
  }
}
