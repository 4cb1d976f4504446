/*
 * Binds a layout whose LinearLayout root holds an ImageView and a TextView found by id. bind
 * returns the binding when both are present and otherwise throws a NullPointerException naming the
 * missing id. No inflate method exists here, so callers must pass an already inflated view to
 * bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamExplanationViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView FIRETEAMEXPLANATIONIconView;

  @NonNull
  public final TextView FIRETEAMEXPLANATIONTitleView;

  private FireteamExplanationViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView FIRETEAMEXPLANATIONIconView,
      @NonNull TextView FIRETEAMEXPLANATIONTitleView) {
    this.rootView = rootView;
    this.FIRETEAMEXPLANATIONIconView = FIRETEAMEXPLANATIONIconView;
    this.FIRETEAMEXPLANATIONTitleView = FIRETEAMEXPLANATIONTitleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Checks the icon first and the title second, so when both are absent the message names only the
   * icon id.
   */
  @NonNull
  public static FireteamExplanationViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.FIRETEAM_EXPLANATION_icon_view;
      ImageView FIRETEAMEXPLANATIONIconView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMEXPLANATIONIconView == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_EXPLANATION_title_view;
      TextView FIRETEAMEXPLANATIONTitleView = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMEXPLANATIONTitleView == null) {
        break missingId;
      }

      // The LinearLayout cast is applied last; a root of another type clears both lookups and then
      // throws ClassCastException.
      return new FireteamExplanationViewBinding((LinearLayout) rootView,
          FIRETEAMEXPLANATIONIconView, FIRETEAMEXPLANATIONTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
