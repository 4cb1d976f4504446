/*
 * Binds the invitations admin fragment's list and its floating invite button on construction and
 * releases both on unbind. The invite button is bound as a field only, with no click listener
 * attached here.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ClanAdminInvitationsFragment_ViewBinding implements Unbinder {
  private ClanAdminInvitationsFragment target;

  public ClanAdminInvitationsFragment_ViewBinding(ClanAdminInvitationsFragment target, View source) {
    this.target = target;

    // Uses the shared list_view id, so the layout must provide that id as a RecyclerView or the
    // typed lookup fails.
    target.m_listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'm_listView'", RecyclerView.class);
    target.m_inviteButton = Utils.findRequiredViewAsType(source, R.id.clan_admin_invitations_invite_user_button, "field 'm_inviteButton'", FloatingActionButton.class);
  }

  @Override
  public void unbind() {
    ClanAdminInvitationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
    target.m_inviteButton = null;
  }
}
