/*
 * Holds direct references to the name and value text views of a one-line option row whose root is
 * a ConstraintLayout. There is only a bind method, so the caller supplies the inflated row. bind
 * finds both children by ID and then builds the instance, or throws a NullPointerException naming
 * the first one missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamOptionValueOneLineBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fireteamOptionName;

  @NonNull
  public final TextView fireteamOptionValue;

  private FireteamOptionValueOneLineBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fireteamOptionName, @NonNull TextView fireteamOptionValue) {
    this.rootView = rootView;
    this.fireteamOptionName = fireteamOptionName;
    this.fireteamOptionValue = fireteamOptionValue;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamOptionValueOneLineBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // The name is looked up before the value, so if both are missing the name's ID is reported.
      id = R.id.fireteam_option_name;
      TextView fireteamOptionName = ViewBindings.findChildViewById(rootView, id);
      if (fireteamOptionName == null) {
        break missingId;
      }

      id = R.id.fireteam_option_value;
      TextView fireteamOptionValue = ViewBindings.findChildViewById(rootView, id);
      if (fireteamOptionValue == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new FireteamOptionValueOneLineBinding((ConstraintLayout) rootView, fireteamOptionName,
          fireteamOptionValue);
    }
    // id holds whichever lookup failed, and its full resource name is used for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
