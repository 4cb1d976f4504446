/*
 * Wires an ImageFocusFragment's photo view and its broken-image view from a view tree, then
 * releases both references in unbind so the fragment holds no views after teardown.
 */
package com.valdelor.bungiemobile.experiences.imagefocus;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;

public class ImageFocusFragment_ViewBinding implements Unbinder {
  private ImageFocusFragment target;

  public ImageFocusFragment_ViewBinding(ImageFocusFragment target, View source) {
    this.target = target;

    // Both lookups are required and throw, naming the field, if the id is missing or the view has
    // a different type.
    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.fragment_screenshot_view_image, "field 'm_imageView'", GalleryPhotoView.class);
    target.m_brokenImageView = Utils.findRequiredViewAsType(source, R.id.fragment_screenshot_view_broken_image, "field 'm_brokenImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ImageFocusFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
    target.m_brokenImageView = null;
  }
}
