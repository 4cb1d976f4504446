/*
 * Gives typed access to the four required children of the seal_icon layout under a
 * ConstraintLayout root. Both inflate overloads end in bind, which resolves the children in a
 * fixed order, stops at the first absent one and throws a NullPointerException carrying its
 * resource name. Only a complete set reaches the private constructor, so every public field is
 * non-null in any instance.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class SealIconBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView guardianEmblemIcon;

  @NonNull
  public final View guardianEmblemShadow;

  @NonNull
  public final LoaderImageView sealIcon;

  @NonNull
  public final TextView sealTitle;

  private SealIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView guardianEmblemIcon, @NonNull View guardianEmblemShadow,
      @NonNull LoaderImageView sealIcon, @NonNull TextView sealTitle) {
    this.rootView = rootView;
    this.guardianEmblemIcon = guardianEmblemIcon;
    this.guardianEmblemShadow = guardianEmblemShadow;
    this.sealIcon = sealIcon;
    this.sealTitle = sealTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SealIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SealIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The flag is applied by addView below, which
    // throws if parent is null while the flag is true.
    View root = inflater.inflate(R.layout.seal_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SealIconBinding bind(@NonNull View rootView) {
    int id;
    // Each miss leaves this block with id still set to the absent view. For example, if
    // guardian_emblem_icon is found but guardian_emblem_shadow is not, the message names the
    // shadow, and seal_icon and seal_title are never looked up.
    missingId: {
      id = R.id.guardian_emblem_icon;
      LoaderImageView guardianEmblemIcon = ViewBindings.findChildViewById(rootView, id);
      if (guardianEmblemIcon == null) {
        break missingId;
      }

      id = R.id.guardian_emblem_shadow;
      View guardianEmblemShadow = ViewBindings.findChildViewById(rootView, id);
      if (guardianEmblemShadow == null) {
        break missingId;
      }

      id = R.id.seal_icon;
      LoaderImageView sealIcon = ViewBindings.findChildViewById(rootView, id);
      if (sealIcon == null) {
        break missingId;
      }

      id = R.id.seal_title;
      TextView sealTitle = ViewBindings.findChildViewById(rootView, id);
      if (sealTitle == null) {
        break missingId;
      }

      return new SealIconBinding((ConstraintLayout) rootView, guardianEmblemIcon,
          guardianEmblemShadow, sealIcon, sealTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
