/*
 * Wraps a layout whose root is a FrameLayout with no child views bound, exposing only that root
 * through getRoot.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public final class ForumPostBodyShowEntireTopicBinding {
  @NonNull
  private final FrameLayout rootView;

  private ForumPostBodyShowEntireTopicBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ForumPostBodyShowEntireTopicBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookups are needed; a root of another type throws ClassCastException.
    return new ForumPostBodyShowEntireTopicBinding((FrameLayout) rootView);
  }
}
