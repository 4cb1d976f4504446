/*
 * Wraps a layout whose root is a single TextView, so bind casts the given view instead of
 * searching for children.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class TransparentSpinnerTextBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView SPINNERTEXTTextView;

  private TransparentSpinnerTextBinding(@NonNull TextView rootView,
      @NonNull TextView SPINNERTEXTTextView) {
    this.rootView = rootView;
    this.SPINNERTEXTTextView = SPINNERTEXTTextView;
  }

  @NonNull
  public static TransparentSpinnerTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields end up pointing to this one TextView; any other view type fails the cast.
    TextView SPINNERTEXTTextView = (TextView) rootView;

    return new TransparentSpinnerTextBinding((TextView) rootView, SPINNERTEXTTextView);
  }
}
