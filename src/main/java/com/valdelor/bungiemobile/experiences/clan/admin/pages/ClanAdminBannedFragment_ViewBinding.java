/*
 * Binds the banned-members fragment's RecyclerView from a layout when constructed and clears it
 * again on unbind, so the fragment holds the view only between those two calls.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanAdminBannedFragment_ViewBinding implements Unbinder {
  private ClanAdminBannedFragment target;

  public ClanAdminBannedFragment_ViewBinding(ClanAdminBannedFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanAdminBannedFragment target = this.target;
    // A second unbind finds the field already null and fails here instead of quietly passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
