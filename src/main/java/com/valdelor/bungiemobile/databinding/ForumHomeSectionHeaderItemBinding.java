/*
 * Wraps a section header item whose root view is itself the header TextView, so bind needs no
 * child lookup.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ForumHomeSectionHeaderItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView FORUMHOMESectionHeaderTextView;

  private ForumHomeSectionHeaderItemBinding(@NonNull TextView rootView,
      @NonNull TextView FORUMHOMESectionHeaderTextView) {
    this.rootView = rootView;
    this.FORUMHOMESectionHeaderTextView = FORUMHOMESectionHeaderTextView;
  }

  @NonNull
  public static ForumHomeSectionHeaderItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The one cast object fills both fields, so rootView and FORUMHOMESectionHeaderTextView are
    // the same TextView. A root of another type throws ClassCastException.
    TextView textView = (TextView) rootView;
    return new ForumHomeSectionHeaderItemBinding(textView, textView);
  }
}
