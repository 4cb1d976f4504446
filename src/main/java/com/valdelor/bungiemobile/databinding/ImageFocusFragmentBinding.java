/*
 * Wraps an inflated image_focus_fragment view tree, holding its RelativeLayout root and two
 * required children as final fields. inflate creates the tree and hands it to bind, which finds
 * each child by id, casts the root, and either builds the binding or throws naming the first id it
 * could not find. Once built the binding never changes; callers reach the views through its fields
 * and getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.creations.view.views.GalleryPhotoView;

public final class ImageFocusFragmentBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView FOCUSIMAGEBrokenImage;

  @NonNull
  public final GalleryPhotoView FOCUSIMAGEView;

  private ImageFocusFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView FOCUSIMAGEBrokenImage, @NonNull GalleryPhotoView FOCUSIMAGEView) {
    this.rootView = rootView;
    this.FOCUSIMAGEBrokenImage = FOCUSIMAGEBrokenImage;
    this.FOCUSIMAGEView = FOCUSIMAGEView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageFocusFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only supplies layout params; attachment, when asked
    // for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_focus_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageFocusFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.FOCUS_IMAGE_broken_image;
      ImageView FOCUSIMAGEBrokenImage = ViewBindings.findChildViewById(rootView, id);
      if (FOCUSIMAGEBrokenImage == null) {
        break missingId;
      }

      id = R.id.FOCUS_IMAGE_view;
      GalleryPhotoView FOCUSIMAGEView = ViewBindings.findChildViewById(rootView, id);
      if (FOCUSIMAGEView == null) {
        break missingId;
      }

      // The cast runs only after both children are found; a root that is not a RelativeLayout
      // throws ClassCastException here rather than the missing-view exception.
      return new ImageFocusFragmentBinding((RelativeLayout) rootView, FOCUSIMAGEBrokenImage,
          FOCUSIMAGEView);
    }
    // id still holds the lookup that failed, e.g. R.id.FOCUS_IMAGE_view when only that child is
    // absent; the label and this local can share a name because Java keeps labels apart from
    // variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
