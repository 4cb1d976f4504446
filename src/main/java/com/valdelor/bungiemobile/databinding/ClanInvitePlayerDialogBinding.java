/*
 * Binds the clan invite player dialog's layout: three buttons, a loading view and an included
 * player identity block. inflate builds the tree and hands its root to bind. bind looks up the
 * four plain views and the include's root by id. It then wraps the include in its own
 * PlayerIdentityBinding, so callers reach the identity views through that nested binding. A
 * missing id ends bind with a NullPointerException naming that id, so a binding that is returned
 * has every field set.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public final class ClanInvitePlayerDialogBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button CLANINVITEPLAYERDIALOGButtonClanInvite;

  @NonNull
  public final Button CLANINVITEPLAYERDIALOGButtonSendMessage;

  @NonNull
  public final Button CLANINVITEPLAYERDIALOGButtonViewProfile;

  @NonNull
  public final AutoHideProgressBarLoadingView CLANINVITEPLAYERDIALOGLoadingView;

  /**
   * Holds a nested binding rather than a View. The views inside the included block are reached
   * through this binding's own fields.
   */
  @NonNull
  public final PlayerIdentityBinding CLANINVITEPLAYERDIALOGPlayerIdentity;

  /**
   * Private, so the only way to get an instance is through bind, after all five lookups have
   * succeeded.
   */
  private ClanInvitePlayerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button CLANINVITEPLAYERDIALOGButtonClanInvite,
      @NonNull Button CLANINVITEPLAYERDIALOGButtonSendMessage,
      @NonNull Button CLANINVITEPLAYERDIALOGButtonViewProfile,
      @NonNull AutoHideProgressBarLoadingView CLANINVITEPLAYERDIALOGLoadingView,
      @NonNull PlayerIdentityBinding CLANINVITEPLAYERDIALOGPlayerIdentity) {
    this.rootView = rootView;
    this.CLANINVITEPLAYERDIALOGButtonClanInvite = CLANINVITEPLAYERDIALOGButtonClanInvite;
    this.CLANINVITEPLAYERDIALOGButtonSendMessage = CLANINVITEPLAYERDIALOGButtonSendMessage;
    this.CLANINVITEPLAYERDIALOGButtonViewProfile = CLANINVITEPLAYERDIALOGButtonViewProfile;
    this.CLANINVITEPLAYERDIALOGLoadingView = CLANINVITEPLAYERDIALOGLoadingView;
    this.CLANINVITEPLAYERDIALOGPlayerIdentity = CLANINVITEPLAYERDIALOGPlayerIdentity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanInvitePlayerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout parameters are built from parent but the root is not attached during
    // inflation. When attachToParent is true, it is attached on the next lines, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.clan_invite_player_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanInvitePlayerDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Order of lookups: clan invite button, send message button, view profile button, loading
    // view, player identity. For example, if the send message button is missing, bind reports its
    // id and never searches for the last three.
    missingId: {
      id = R.id.CLAN_INVITE_PLAYER_DIALOG_button_clan_invite;
      Button CLANINVITEPLAYERDIALOGButtonClanInvite = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERDIALOGButtonClanInvite == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_PLAYER_DIALOG_button_send_message;
      Button CLANINVITEPLAYERDIALOGButtonSendMessage = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERDIALOGButtonSendMessage == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_PLAYER_DIALOG_button_view_profile;
      Button CLANINVITEPLAYERDIALOGButtonViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERDIALOGButtonViewProfile == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_PLAYER_DIALOG_loading_view;
      AutoHideProgressBarLoadingView CLANINVITEPLAYERDIALOGLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERDIALOGLoadingView == null) {
        break missingId;
      }

      id = R.id.CLAN_INVITE_PLAYER_DIALOG_player_identity;
      // This lookup uses plain View because only the include's presence is checked here. Its inner
      // views are resolved by the nested bind on the next step.
      View CLANINVITEPLAYERDIALOGPlayerIdentity = ViewBindings.findChildViewById(rootView, id);
      if (CLANINVITEPLAYERDIALOGPlayerIdentity == null) {
        break missingId;
      }
      // The nested bind runs only after the include's root has been found. Checking the content
      // inside the include is left to PlayerIdentityBinding.
      PlayerIdentityBinding binding_CLANINVITEPLAYERDIALOGPlayerIdentity = PlayerIdentityBinding.bind(CLANINVITEPLAYERDIALOGPlayerIdentity);

      // The cast needs the layout's root to be a LinearLayout; any other class fails here with a
      // ClassCastException.
      return new ClanInvitePlayerDialogBinding((LinearLayout) rootView,
          CLANINVITEPLAYERDIALOGButtonClanInvite, CLANINVITEPLAYERDIALOGButtonSendMessage,
          CLANINVITEPLAYERDIALOGButtonViewProfile, CLANINVITEPLAYERDIALOGLoadingView,
          binding_CLANINVITEPLAYERDIALOGPlayerIdentity);
    }
    // Builds the message from the resource name of the last id tried, which is the one that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
