/*
 * Wraps the inflated action_popup_fragment layout, whose root is itself a LinearLayout, exposing
 * it both as the root and as the container field. inflate never attaches while inflating and adds
 * the view to the parent afterwards only when asked, while bind just casts the given view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;

public final class ActionPopupFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout ACTIONPOPUPContainer;

  private ActionPopupFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout ACTIONPOPUPContainer) {
    this.rootView = rootView;
    this.ACTIONPOPUPContainer = ACTIONPOPUPContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPopupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root view, not the parent, is returned; when
    // attachToParent is true the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.action_popup_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPopupFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The container is the root view itself, so both fields reference the same LinearLayout, and a
    // root of any other type fails this cast with ClassCastException.
    LinearLayout ACTIONPOPUPContainer = (LinearLayout) rootView;

    return new ActionPopupFragmentBinding((LinearLayout) rootView, ACTIONPOPUPContainer);
  }
}
