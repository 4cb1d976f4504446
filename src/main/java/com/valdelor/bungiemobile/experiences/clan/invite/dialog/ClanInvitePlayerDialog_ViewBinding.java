/*
 * Fills the invite-player dialog's fields with its identity view, three action buttons and a
 * loading indicator, all found by id in the given source view, and clears them again in unbind.
 * Every lookup is required, so a layout missing any of these ids fails binding with an exception
 * instead of leaving a field null.
 */
package com.valdelor.bungiemobile.experiences.clan.invite.dialog;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public class ClanInvitePlayerDialog_ViewBinding implements Unbinder {
  private ClanInvitePlayerDialog target;

  public ClanInvitePlayerDialog_ViewBinding(ClanInvitePlayerDialog target, View source) {
    this.target = target;

    // Bound as a plain View with no cast, so any view type at this id is accepted.
    target.m_playerIdentityView = Utils.findRequiredView(source, R.id.clan_invite_player_identity_view, "field 'm_playerIdentityView'");
    target.m_buttonViewProfile = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_profiles, "field 'm_buttonViewProfile'", Button.class);
    target.m_buttonSendMessage = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_send_message, "field 'm_buttonSendMessage'", Button.class);
    target.m_buttonClanInvite = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_button_invite, "field 'm_buttonClanInvite'", Button.class);
    target.m_loadingView = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    ClanInvitePlayerDialog target = this.target;
    // Clearing target first makes unbind single-use; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_playerIdentityView = null;
    target.m_buttonViewProfile = null;
    target.m_buttonSendMessage = null;
    target.m_buttonClanInvite = null;
    target.m_loadingView = null;
  }
}
