/*
 * Binds the chat admin fragment's rooms RecyclerView when constructed and nulls that field on
 * unbind. Construction fails if the layout lacks the rooms list id.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanAdminChatFragment_ViewBinding implements Unbinder {
  private ClanAdminChatFragment target;

  public ClanAdminChatFragment_ViewBinding(ClanAdminChatFragment target, View source) {
    this.target = target;

    target.m_roomsList = Utils.findRequiredViewAsType(source, R.id.clan_admin_rooms_list, "field 'm_roomsList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanAdminChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fragment field, so a repeated unbind hits the null check
    // above.
    this.target = null;

    target.m_roomsList = null;
  }
}
