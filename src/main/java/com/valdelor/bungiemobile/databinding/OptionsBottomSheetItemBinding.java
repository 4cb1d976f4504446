/*
 * Binds the options_bottom_sheet_item layout, a ConstraintLayout root holding an
 * AppCompatImageView and an AppCompatTextView with the OPTIONS_image and OPTIONS_text IDs. inflate
 * creates the tree and hands it to bind, which looks up the image, then the text, and builds the
 * binding. getRoot returns the root view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class OptionsBottomSheetItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView OPTIONSImage;

  @NonNull
  public final AppCompatTextView OPTIONSText;

  private OptionsBottomSheetItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView OPTIONSImage, @NonNull AppCompatTextView OPTIONSText) {
    this.rootView = rootView;
    this.OPTIONSImage = OPTIONSImage;
    this.OPTIONSText = OPTIONSText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsBottomSheetItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind sees it rather than parent; with attachToParent
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.options_bottom_sheet_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsBottomSheetItemBinding bind(@NonNull View rootView) {
    int id;
    // The image is looked up first, so an item lacking both children is reported as missing
    // OPTIONS_image.
    missingId: {
      id = R.id.OPTIONS_image;
      AppCompatImageView OPTIONSImage = ViewBindings.findChildViewById(rootView, id);
      if (OPTIONSImage == null) {
        break missingId;
      }

      id = R.id.OPTIONS_text;
      AppCompatTextView OPTIONSText = ViewBindings.findChildViewById(rootView, id);
      if (OPTIONSText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both lookups
      // have succeeded.
      return new OptionsBottomSheetItemBinding((ConstraintLayout) rootView, OPTIONSImage,
          OPTIONSText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
