/*
 * Binds the filter dialog layout, which has one button and two spinners under a LinearLayout root,
 * and exposes them as final fields. inflate creates the tree from fireteams_filter_dialog,
 * optionally attaches it to a parent, then calls bind. bind returns a binding only when all three
 * children are present; otherwise it throws, naming the first missing id, checked in the order
 * button, locale spinner, platform spinner.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamsFilterDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the ids with the underscores removed and the letter after each underscore
   * capitalised; for example, PUBLIC_FIRETEAMS_FILTER_DIALOG_button becomes
   * PUBLICFIRETEAMSFILTERDIALOGButton.
   */
  @NonNull
  public final Button PUBLICFIRETEAMSFILTERDIALOGButton;

  @NonNull
  public final Spinner PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner;

  @NonNull
  public final Spinner PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner;

  private FireteamsFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button PUBLICFIRETEAMSFILTERDIALOGButton,
      @NonNull Spinner PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner,
      @NonNull Spinner PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner) {
    this.rootView = rootView;
    this.PUBLICFIRETEAMSFILTERDIALOGButton = PUBLICFIRETEAMSFILTERDIALOGButton;
    this.PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner = PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner;
    this.PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner = PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind
    // expects; passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.fireteams_filter_dialog, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamsFilterDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // A missing child breaks out of this block with id left at the failed lookup, and the method
    // then throws below instead of returning.
    missingId: {
      id = R.id.PUBLIC_FIRETEAMS_FILTER_DIALOG_button;
      Button PUBLICFIRETEAMSFILTERDIALOGButton = ViewBindings.findChildViewById(rootView, id);
      if (PUBLICFIRETEAMSFILTERDIALOGButton == null) {
        break missingId;
      }

      id = R.id.PUBLIC_FIRETEAMS_FILTER_DIALOG_locale_spinner;
      Spinner PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner == null) {
        break missingId;
      }

      id = R.id.PUBLIC_FIRETEAMS_FILTER_DIALOG_platform_spinner;
      Spinner PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner = ViewBindings.findChildViewById(rootView, id);
      if (PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner == null) {
        break missingId;
      }

      // The LinearLayout cast runs only once all three children exist, so a root of another type
      // fails with ClassCastException.
      return new FireteamsFilterDialogBinding((LinearLayout) rootView,
          PUBLICFIRETEAMSFILTERDIALOGButton, PUBLICFIRETEAMSFILTERDIALOGLocaleSpinner,
          PUBLICFIRETEAMSFILTERDIALOGPlatformSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
