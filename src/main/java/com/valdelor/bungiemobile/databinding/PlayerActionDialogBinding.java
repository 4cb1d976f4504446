/*
 * Gives typed access to a dialog layout inflated from R.layout.player_action_dialog. inflate
 * creates the view and passes it to bind. bind resolves an identity sub-layout through
 * PlayerIdentityBinding.bind, then a loading view and two option containers. getRoot returns the
 * FrameLayout root. Binding either fills all four fields or throws at the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class PlayerActionDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PlayerIdentityBinding PLAYERACTIONDIALOGIdentity;

  @NonNull
  public final AutoHideProgressBarLoadingView PLAYERACTIONDIALOGLoadingView;

  @NonNull
  public final LinearLayout PLAYERACTIONDIALOGMoreOptionsContainer;

  @NonNull
  public final LinearLayout PLAYERACTIONDIALOGOptionsContainer;

  private PlayerActionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull PlayerIdentityBinding PLAYERACTIONDIALOGIdentity,
      @NonNull AutoHideProgressBarLoadingView PLAYERACTIONDIALOGLoadingView,
      @NonNull LinearLayout PLAYERACTIONDIALOGMoreOptionsContainer,
      @NonNull LinearLayout PLAYERACTIONDIALOGOptionsContainer) {
    this.rootView = rootView;
    this.PLAYERACTIONDIALOGIdentity = PLAYERACTIONDIALOGIdentity;
    this.PLAYERACTIONDIALOGLoadingView = PLAYERACTIONDIALOGLoadingView;
    this.PLAYERACTIONDIALOGMoreOptionsContainer = PLAYERACTIONDIALOGMoreOptionsContainer;
    this.PLAYERACTIONDIALOGOptionsContainer = PLAYERACTIONDIALOGOptionsContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With attachToParent false, parent may be null and the returned root is left unattached. With
   * true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static PlayerActionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params from parent without
    // adding the view. addView below then attaches it once, only if requested.
    View root = inflater.inflate(R.layout.player_action_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View PLAYERACTIONDIALOGIdentity = ViewBindings.findChildViewById(rootView, R.id.PLAYER_ACTION_DIALOG_identity);
      if (PLAYERACTIONDIALOGIdentity == null) {
        id = R.id.PLAYER_ACTION_DIALOG_identity;
        break missingId;
      }
      // The identity sub-layout is bound before the loading view is looked up. A missing child
      // inside it is therefore reported first, under its own inner id.
      PlayerIdentityBinding binding_PLAYERACTIONDIALOGIdentity = PlayerIdentityBinding.bind(PLAYERACTIONDIALOGIdentity);

      AutoHideProgressBarLoadingView PLAYERACTIONDIALOGLoadingView = (AutoHideProgressBarLoadingView) ViewBindings.findChildViewById(rootView, R.id.PLAYER_ACTION_DIALOG_loading_view);
      if (PLAYERACTIONDIALOGLoadingView == null) {
        id = R.id.PLAYER_ACTION_DIALOG_loading_view;
        break missingId;
      }

      LinearLayout PLAYERACTIONDIALOGMoreOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.PLAYER_ACTION_DIALOG_more_options_container);
      if (PLAYERACTIONDIALOGMoreOptionsContainer == null) {
        id = R.id.PLAYER_ACTION_DIALOG_more_options_container;
        break missingId;
      }

      LinearLayout PLAYERACTIONDIALOGOptionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.PLAYER_ACTION_DIALOG_options_container);
      if (PLAYERACTIONDIALOGOptionsContainer == null) {
        id = R.id.PLAYER_ACTION_DIALOG_options_container;
        break missingId;
      }

      // The root is cast to FrameLayout here, after all four lookups, and getRoot later returns
      // this same object.
      return new PlayerActionDialogBinding((FrameLayout) rootView, binding_PLAYERACTIONDIALOGIdentity,
          PLAYERACTIONDIALOGLoadingView, PLAYERACTIONDIALOGMoreOptionsContainer,
          PLAYERACTIONDIALOGOptionsContainer);
    }
    // Example: a layout without PLAYER_ACTION_DIALOG_options_container passes the first three
    // checks, and the message ends in :id/PLAYER_ACTION_DIALOG_options_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
