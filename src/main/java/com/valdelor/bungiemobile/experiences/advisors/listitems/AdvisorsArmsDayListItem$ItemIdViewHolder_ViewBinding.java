/*
 * Binds the order icon holder's image view, found by the item image id, and clears it on unbind.
 * The binding keeps the holder until unbind, and a second unbind throws because the holder is
 * already gone.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsArmsDayListItem$ItemIdViewHolder_ViewBinding<T extends AdvisorsArmsDayListItem.ItemIdViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArmsDayListItem$ItemIdViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.m_imageView = finder.findRequiredViewAsType(source, R.id.itemImageView, "field 'm_imageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;

    this.target = null;
  }
}
