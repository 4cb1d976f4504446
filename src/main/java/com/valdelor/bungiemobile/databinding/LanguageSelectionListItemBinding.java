/*
 * Binds a list item layout whose ConstraintLayout root holds a single Spinner, and exposes that
 * Spinner as a field. bind either returns a binding holding the Spinner or throws a
 * NullPointerException naming the locale_spinner resource.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class LanguageSelectionListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Spinner localeSpinner;

  private LanguageSelectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner localeSpinner) {
    this.rootView = rootView;
    this.localeSpinner = localeSpinner;
  }

  @NonNull
  public static LanguageSelectionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.locale_spinner;
      // A view at this id that is not a Spinner fails the cast here with a ClassCastException,
      // instead of being reported as missing.
      Spinner localeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (localeSpinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the Spinner is found.
      return new LanguageSelectionListItemBinding((ConstraintLayout) rootView, localeSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
