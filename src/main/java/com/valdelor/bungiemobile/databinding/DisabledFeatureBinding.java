/*
 * Binds the disabled_feature layout: a LinearLayout root with an explanation text and a
 * swipe-refresh layout. Both inflate overloads end in bind. bind looks up the explanation before
 * ptr_layout and throws naming the first one that is missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class DisabledFeatureBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView DISABLEDExplanation;

  @NonNull
  public final SwipeRefreshLayout ptrLayout;

  private DisabledFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView DISABLEDExplanation, @NonNull SwipeRefreshLayout ptrLayout) {
    this.rootView = rootView;
    this.DISABLEDExplanation = DISABLEDExplanation;
    this.ptrLayout = ptrLayout;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment.
   */
  @NonNull
  public static DisabledFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true needs a non-null parent, because addView is then called on it.
   */
  @NonNull
  public static DisabledFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so the value passed to bind is the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.disabled_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DisabledFeatureBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.DISABLED_explanation;
      TextView DISABLEDExplanation = ViewBindings.findChildViewById(rootView, id);
      if (DISABLEDExplanation == null) {
        break missingId;
      }

      id = R.id.ptr_layout;
      SwipeRefreshLayout ptrLayout = ViewBindings.findChildViewById(rootView, id);
      if (ptrLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout. With any other type this cast throws, even when both
      // children were found.
      return new DisabledFeatureBinding((LinearLayout) rootView, DISABLEDExplanation, ptrLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
