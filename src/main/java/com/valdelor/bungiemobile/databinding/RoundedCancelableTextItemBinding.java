/*
 * Binds rounded_cancelable_text_item, a ConstraintLayout root with one required TextView,
 * label_name. inflate builds the layout detached, optionally adds it to parent and calls bind.
 * bind returns the binding, or throws naming label_name if the lookup finds nothing.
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

public final class RoundedCancelableTextItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelName;

  private RoundedCancelableTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelName) {
    this.rootView = rootView;
    this.labelName = labelName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedCancelableTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached returns the item's root view; addView below attaches it only when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.rounded_cancelable_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedCancelableTextItemBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup, so a failure always reports label_name.
    missingId: {
      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      return new RoundedCancelableTextItemBinding((ConstraintLayout) rootView, labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
