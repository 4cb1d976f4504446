/*
 * Holds direct references to four children of a list-item layout whose root is a ConstraintLayout.
 * Only bind is offered, so the caller must supply the already inflated view. bind resolves each
 * child by ID in a fixed order and builds the instance through the private constructor. If a child
 * is missing, it throws a NullPointerException naming the first missing ID instead.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamMemberWrapperListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout noPlayerLayout;

  @NonNull
  public final TextView noPlayerText;

  @NonNull
  public final ProgressBar playerLoading;

  @NonNull
  public final RelativeLayout wrapperLayout;

  private FireteamMemberWrapperListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout noPlayerLayout, @NonNull TextView noPlayerText,
      @NonNull ProgressBar playerLoading, @NonNull RelativeLayout wrapperLayout) {
    this.rootView = rootView;
    this.noPlayerLayout = noPlayerLayout;
    this.noPlayerText = noPlayerText;
    this.playerLoading = playerLoading;
    this.wrapperLayout = wrapperLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamMemberWrapperListItemBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      // A failed lookup breaks out of the labeled block, leaving id set to the ID that was not
      // found for the message below.
      id = R.id.no_player_layout;
      RelativeLayout noPlayerLayout = ViewBindings.findChildViewById(rootView, id);
      if (noPlayerLayout == null) {
        break missingId;
      }

      id = R.id.no_player_text;
      TextView noPlayerText = ViewBindings.findChildViewById(rootView, id);
      if (noPlayerText == null) {
        break missingId;
      }

      id = R.id.player_loading;
      ProgressBar playerLoading = ViewBindings.findChildViewById(rootView, id);
      if (playerLoading == null) {
        break missingId;
      }

      id = R.id.wrapper_layout;
      RelativeLayout wrapperLayout = ViewBindings.findChildViewById(rootView, id);
      if (wrapperLayout == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout, or a
      // ClassCastException is thrown.
      return new FireteamMemberWrapperListItemBinding((ConstraintLayout) rootView, noPlayerLayout,
          noPlayerText, playerLoading, wrapperLayout);
    }
    // getResourceName turns the numeric ID into its full package, type and entry name, so the
    // message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
