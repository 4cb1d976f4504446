/*
 * Binds a BoxViewHolder's image and text fields to child views of the source, and clears them
 * again on unbind. The constructor sets both fields at once, and unbind nulls them.
 */
package com.valdelor.bungiemobile.experiences.equipment.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.R;

public class EquipmentRatingsViewHolder$BoxViewHolder_ViewBinding<T extends EquipmentRatingsViewHolder.BoxViewHolder> implements Unbinder {
  protected T target;

  public EquipmentRatingsViewHolder$BoxViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a box layout missing either id, or holding a view of another
    // type, fails here.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_BOX_IMAGE, "field 'm_imageView'", LoaderImageView.class);
    target.m_textView = finder.findRequiredViewAsType(source, R.id.EQUIPMENTRATINGS_BOX_TEXT, "field 'm_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding object can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_textView = null;

    this.target = null;
  }
}
