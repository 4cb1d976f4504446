/*
 * Binds the shared auth header layout, a LinearLayout with an image, an action text and a
 * correlation id text, to typed fields. It is bound directly or nested by the error, result and
 * revoke screen bindings, which hand it the header child they found. bind stops at the first
 * missing child and reports that child's resource name.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AwaAuthHeaderViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView AWAAUTHHEADERActionTextView;

  @NonNull
  public final TextView AWAAUTHHEADERCorrelationIdTextView;

  @NonNull
  public final ImageView AWAAUTHHEADERImageView;

  private AwaAuthHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView AWAAUTHHEADERActionTextView,
      @NonNull TextView AWAAUTHHEADERCorrelationIdTextView,
      @NonNull ImageView AWAAUTHHEADERImageView) {
    this.rootView = rootView;
    this.AWAAUTHHEADERActionTextView = AWAAUTHHEADERActionTextView;
    this.AWAAUTHHEADERCorrelationIdTextView = AWAAUTHHEADERCorrelationIdTextView;
    this.AWAAUTHHEADERImageView = AWAAUTHHEADERImageView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run action text, then correlation id text, then image; if the correlation id view is
    // absent, the exception names it and the image is never searched.
    missingId: {
      id = R.id.AWA_AUTH_HEADER_action_text_view;
      TextView AWAAUTHHEADERActionTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHHEADERActionTextView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_HEADER_correlation_id_text_view;
      TextView AWAAUTHHEADERCorrelationIdTextView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHHEADERCorrelationIdTextView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_HEADER_image_view;
      ImageView AWAAUTHHEADERImageView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHHEADERImageView == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new AwaAuthHeaderViewBinding((LinearLayout) rootView, AWAAUTHHEADERActionTextView,
          AWAAUTHHEADERCorrelationIdTextView, AWAAUTHHEADERImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
