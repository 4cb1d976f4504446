/*
 * Wraps an already inflated master works list item, resolving its count text, WrapWidthTextView
 * description and icon under a ConstraintLayout root. Only bind is offered, so callers inflate the
 * item view themselves and pass it in.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.text.WrapWidthTextView;

/**
 * A view binding for a master works list item.
 */
public final class MasterWorksListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView MASTERWORKSCount;

  @NonNull
  public final WrapWidthTextView MASTERWORKSDescription;

  @NonNull
  public final ImageView MASTERWORKSIcon;

  private MasterWorksListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView MASTERWORKSCount, @NonNull WrapWidthTextView MASTERWORKSDescription,
      @NonNull ImageView MASTERWORKSIcon) {
    this.rootView = rootView;
    this.MASTERWORKSCount = MASTERWORKSCount;
    this.MASTERWORKSDescription = MASTERWORKSDescription;
    this.MASTERWORKSIcon = MASTERWORKSIcon;
  }

  @NonNull
  public static MasterWorksListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Children are found in the order count, description, icon; the first one missing ends the
      // search, and its resource name goes into the NullPointerException.
      id = R.id.MASTER_WORKS_count;
      TextView MASTERWORKSCount = ViewBindings.findChildViewById(rootView, id);
      if (MASTERWORKSCount == null) {
        break missingId;
      }

      id = R.id.MASTER_WORKS_description;
      WrapWidthTextView MASTERWORKSDescription = ViewBindings.findChildViewById(rootView, id);
      if (MASTERWORKSDescription == null) {
        break missingId;
      }

      id = R.id.MASTER_WORKS_icon;
      ImageView MASTERWORKSIcon = ViewBindings.findChildViewById(rootView, id);
      if (MASTERWORKSIcon == null) {
        break missingId;
      }

      // The root is cast without a check, so it must be a ConstraintLayout, and a description of
      // another type under its id fails the typed assignment with a ClassCastException.
      return new MasterWorksListItemBinding((ConstraintLayout) rootView, MASTERWORKSCount,
          MASTERWORKSDescription, MASTERWORKSIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
