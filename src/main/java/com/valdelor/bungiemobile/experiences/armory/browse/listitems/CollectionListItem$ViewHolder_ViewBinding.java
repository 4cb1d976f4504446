/*
 * Assigns the background, title and subtitle views of a CollectionListItem row holder. Each view
 * is required, so a layout missing one of these ids fails when binding. unbind nulls the fields
 * and the target, and a second call throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.images.TopCropImageView;

public class CollectionListItem$ViewHolder_ViewBinding<T extends CollectionListItem.ViewHolder> implements Unbinder {
  protected T target;

  public CollectionListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The holder's fields are package-private, which this class can assign because it lives in the
    // same package.
    target.m_background = finder.findRequiredViewAsType(source, R.id.background, "field 'm_background'", TopCropImageView.class);
    target.m_title = finder.findRequiredViewAsType(source, R.id.title, "field 'm_title'", TextView.class);
    target.m_subtitle = finder.findRequiredViewAsType(source, R.id.subtitle, "field 'm_subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_background = null;
    target.m_title = null;
    target.m_subtitle = null;

    this.target = null;
  }
}
