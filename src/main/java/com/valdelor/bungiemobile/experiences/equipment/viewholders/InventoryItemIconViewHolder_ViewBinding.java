/*
 * Binds the five view fields of an InventoryItemIconViewHolder to views in the source by id, all
 * of them required, and nulls them on unbind. A missing id or a wrong view type fails in the
 * constructor. After unbind the holder's fields are null, and this binding cannot be unbound
 * again.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.R;

public class InventoryItemIconViewHolder_ViewBinding<T extends InventoryItemIconViewHolder> implements Unbinder {
  protected T target;

  public InventoryItemIconViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.INVENTORYITEMICON_IMAGEVIEW, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_quantityTextView = finder.findRequiredViewAsType(source, R.id.INVENTORYITEMICON_QUANTITY, "field 'm_quantityTextView'", TextView.class);
    target.m_borderView = finder.findRequiredViewAsType(source, R.id.INVENTORYITEMICON_FRAME, "field 'm_borderView'", FrameLayout.class);
    target.m_lockedView = finder.findRequiredView(source, R.id.INVENTORYITEMICON_LOCKED, "field 'm_lockedView'");
    target.m_ownedView = finder.findRequiredView(source, R.id.INVENTORYITEMICON_OWNED, "field 'm_ownedView'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_loaderImageView = null;
    target.m_quantityTextView = null;
    target.m_borderView = null;
    target.m_lockedView = null;
    target.m_ownedView = null;

    this.target = null;
  }
}
