/*
 * Binds the fragment's background image view and details view from source during construction, and
 * fails if either is absent. unbind nulls both fields and its own target, so a second unbind
 * throws.
 */
package com.valdelor.bungiemobile.experiences.vendors.xur;

import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class VendorsXurFragment_ViewBinding<T extends VendorsXurFragment> implements Unbinder {
  protected T target;

  public VendorsXurFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Only the background view is checked against a class, ImageView. m_detailsView accepts a view
    // of any type.
    target.m_backgroundImageView = finder.findRequiredViewAsType(source, R.id.VendorsXurFragment_backgroundImageView, "field 'm_backgroundImageView'", ImageView.class);
    target.m_detailsView = finder.findRequiredView(source, R.id.VendorsXurFragment_detailsView, "field 'm_detailsView'");
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_backgroundImageView = null;
    target.m_detailsView = null;

    this.target = null;
  }
}
