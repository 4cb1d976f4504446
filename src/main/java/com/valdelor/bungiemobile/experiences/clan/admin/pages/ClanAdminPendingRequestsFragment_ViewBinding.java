/*
 * Binds the pending requests fragment's RecyclerView by the shared list_view id and nulls it on
 * unbind. This page attaches no listeners, so unbinding only clears the field.
 */
package com.valdelor.bungiemobile.experiences.clan.admin.pages;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanAdminPendingRequestsFragment_ViewBinding implements Unbinder {
  private ClanAdminPendingRequestsFragment target;

  public ClanAdminPendingRequestsFragment_ViewBinding(ClanAdminPendingRequestsFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanAdminPendingRequestsFragment target = this.target;
    // This guard makes unbind a one-time call, and a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
