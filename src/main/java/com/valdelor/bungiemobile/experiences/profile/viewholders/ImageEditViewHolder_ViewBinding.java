/*
 * Assigns the holder's image and title views from the source when constructed, and clears both on
 * unbind. The stored target guards against a second unbind.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ImageEditViewHolder_ViewBinding<T extends ImageEditViewHolder> implements Unbinder {
  protected T target;

  public ImageEditViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Both lookups are required, so a missing view or one of the wrong class fails at bind time,
    // and the quoted text names the field in the error.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.ImageEdit_m_imageView, "field 'm_imageView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.ImageEdit_m_titleView, "field 'm_titleView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Throws on a second call, because the first unbind nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_titleView = null;

    this.target = null;
  }
}
