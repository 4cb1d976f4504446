/*
 * Holds typed references into the player action dialog button layout: a FrameLayout root and one
 * Button beneath it. inflate builds the view tree from the layout resource and hands it to bind.
 * bind looks up the button and either wraps both views or throws, so a caller gets a fully
 * populated binding or an exception.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class PlayerActionDialogButtonBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button PLAYERACTIONDIALOGButton;

  private PlayerActionDialogButtonBinding(@NonNull FrameLayout rootView,
      @NonNull Button PLAYERACTIONDIALOGButton) {
    this.rootView = rootView;
    this.PLAYERACTIONDIALOGButton = PLAYERACTIONDIALOGButton;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerActionDialogButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching the view. Attaching is then done below, so root is always the inflated
    // layout's own top view.
    View root = inflater.inflate(R.layout.player_action_dialog_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActionDialogButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      Button PLAYERACTIONDIALOGButton = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_ACTION_DIALOG_button);
      if (PLAYERACTIONDIALOGButton == null) {
        id = R.id.PLAYER_ACTION_DIALOG_button;
        break missingId;
      }

      return new PlayerActionDialogButtonBinding((FrameLayout) rootView,
          PLAYERACTIONDIALOGButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
