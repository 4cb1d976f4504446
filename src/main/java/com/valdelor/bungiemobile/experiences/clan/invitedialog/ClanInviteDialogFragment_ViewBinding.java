/*
 * Binds the invite dialog fragment's clan and platform spinners, info text, invite button and
 * loading view from its layout, and nulls them on unbind. Lookups are required and typed, so a
 * missing id or a view of another class raises an exception during construction.
 */
package com.valdelor.bungiemobile.experiences.clan.invitedialog;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.R;

public class ClanInviteDialogFragment_ViewBinding implements Unbinder {
  private ClanInviteDialogFragment target;

  public ClanInviteDialogFragment_ViewBinding(ClanInviteDialogFragment target, View source) {
    this.target = target;

    // Lookups run in this order; if one throws, the fields before it are already assigned and the
    // ones after it are left untouched.
    target.m_clanSelector = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_clan_list, "field 'm_clanSelector'", Spinner.class);
    target.m_platformSelector = Utils.findRequiredViewAsType(source, R.id.clan_invite_player_platform_list, "field 'm_platformSelector'", Spinner.class);
    target.m_infoTextView = Utils.findRequiredViewAsType(source, R.id.clan_invite_info_text, "field 'm_infoTextView'", TextView.class);
    target.m_inviteButton = Utils.findRequiredViewAsType(source, R.id.clan_invite_button, "field 'm_inviteButton'", Button.class);
    target.m_loadingView = Utils.findRequiredViewAsType(source, R.id.clan_invite_loading_view, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    ClanInviteDialogFragment target = this.target;
    // unbind may run once; a second call throws since target was nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_clanSelector = null;
    target.m_platformSelector = null;
    target.m_infoTextView = null;
    target.m_inviteButton = null;
    target.m_loadingView = null;
  }
}
