/*
 * Binds the fragment's invite list to a RecyclerView from its layout and releases it on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.invite;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public final class ClanInvitePlayerFragment_ViewBinding implements Unbinder {
  private ClanInvitePlayerFragment target;

  public ClanInvitePlayerFragment_ViewBinding(ClanInvitePlayerFragment target, View source) {
    this.target = target;

    // Optional lookup: if the layout has no such view, m_listView is left null instead of
    // throwing, so code using it has to handle null.
    target.m_listView = Utils.findOptionalViewAsType(source, R.id.clan_invite_recycler_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanInvitePlayerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
