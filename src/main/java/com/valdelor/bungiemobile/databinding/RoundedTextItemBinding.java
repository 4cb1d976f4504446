/*
 * Binds rounded_text_item, a ConstraintLayout root holding two RelativeLayouts and a label
 * TextView. The one-argument inflate delegates with no parent and no attaching. The three-argument
 * inflate inflates detached, optionally attaches, and both end in bind. bind looks up
 * label_boundary, label_darken and label_name in that order and throws for the first missing one.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class RoundedTextItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout labelBoundary;

  @NonNull
  public final RelativeLayout labelDarken;

  @NonNull
  public final TextView labelName;

  private RoundedTextItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout labelBoundary, @NonNull RelativeLayout labelDarken,
      @NonNull TextView labelName) {
    this.rootView = rootView;
    this.labelBoundary = labelBoundary;
    this.labelDarken = labelDarken;
    this.labelName = labelName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With parent null the inflated root gets no LayoutParams from a parent, and attachToParent
   * false means addView is never reached, so the null parent is never dereferenced.
   */
  @NonNull
  public static RoundedTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the item's own root view for bind instead of parent.
    View root = inflater.inflate(R.layout.rounded_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedTextItemBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup; for example, if label_boundary is found but label_darken is
    // not, the break leaves id at R.id.label_darken and label_name is not looked up.
    missingId: {
      id = R.id.label_boundary;
      RelativeLayout labelBoundary = ViewBindings.findChildViewById(rootView, id);
      if (labelBoundary == null) {
        break missingId;
      }

      id = R.id.label_darken;
      RelativeLayout labelDarken = ViewBindings.findChildViewById(rootView, id);
      if (labelDarken == null) {
        break missingId;
      }

      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      // Reached only with all three views found; the root must be a ConstraintLayout for the cast
      // to succeed.
      return new RoundedTextItemBinding((ConstraintLayout) rootView, labelBoundary, labelDarken,
          labelName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
