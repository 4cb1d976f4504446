/*
 * Binds a layout pairing a Spinner with a FrameLayout container under a LinearLayout root;
 * inflate() creates the view from the adapter_spinner_fragment_picker layout and hands it to
 * bind(), which resolves both children or throws.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AdapterSpinnerFragmentPickerBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout ADAPTERSPINNERFRAGMENTPICKERContainer;

  @NonNull
  public final Spinner ADAPTERSPINNERFRAGMENTPICKERSpinner;

  private AdapterSpinnerFragmentPickerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout ADAPTERSPINNERFRAGMENTPICKERContainer,
      @NonNull Spinner ADAPTERSPINNERFRAGMENTPICKERSpinner) {
    this.rootView = rootView;
    this.ADAPTERSPINNERFRAGMENTPICKERContainer = ADAPTERSPINNERFRAGMENTPICKERContainer;
    this.ADAPTERSPINNERFRAGMENTPICKERSpinner = ADAPTERSPINNERFRAGMENTPICKERSpinner;
  }

  @NonNull
  public static AdapterSpinnerFragmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only as the source of layout parameters; the
    // explicit addView below is what attaches, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_spinner_fragment_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSpinnerFragmentPickerBinding bind(@NonNull View rootView) {
    // The container is checked before the spinner, so with neither present the message names the
    // container id.
    int id;
    missingId: {
      id = R.id.ADAPTER_SPINNER_FRAGMENT_PICKER_container;
      FrameLayout ADAPTERSPINNERFRAGMENTPICKERContainer = ViewBindings.findChildViewById(rootView, id);
      if (ADAPTERSPINNERFRAGMENTPICKERContainer == null) {
        break missingId;
      }

      id = R.id.ADAPTER_SPINNER_FRAGMENT_PICKER_spinner;
      Spinner ADAPTERSPINNERFRAGMENTPICKERSpinner = ViewBindings.findChildViewById(rootView, id);
      if (ADAPTERSPINNERFRAGMENTPICKERSpinner == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the inflated or passed root is not a
      // LinearLayout.
      return new AdapterSpinnerFragmentPickerBinding((LinearLayout) rootView,
          ADAPTERSPINNERFRAGMENTPICKERContainer, ADAPTERSPINNERFRAGMENTPICKERSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing spinner yields the prefix plus the resource name of
    // ADAPTER_SPINNER_FRAGMENT_PICKER_spinner.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
