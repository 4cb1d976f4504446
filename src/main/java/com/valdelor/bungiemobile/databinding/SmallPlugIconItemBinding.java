/*
 * Binds the small_plug_icon_item layout, a ConstraintLayout root with one required
 * LoaderImageView. inflate creates the tree and bind checks for that single child, throwing a
 * NullPointerException with its resource name when it is absent. As a result, smallPlugIcon is
 * never null in a constructed binding.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class SmallPlugIconItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView smallPlugIcon;

  private SmallPlugIconItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView smallPlugIcon) {
    this.rootView = rootView;
    this.smallPlugIcon = smallPlugIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallPlugIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false. The flag is carried out by addView, which throws if parent is
    // null while the flag is true.
    View root = inflater.inflate(R.layout.small_plug_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallPlugIconItemBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if check stands in for a labeled block of sequential
    // lookups.
    int id = R.id.small_plug_icon;
    LoaderImageView smallPlugIcon = ViewBindings.findChildViewById(rootView, id);
    if (smallPlugIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SmallPlugIconItemBinding((ConstraintLayout) rootView, smallPlugIcon);
  }
}
