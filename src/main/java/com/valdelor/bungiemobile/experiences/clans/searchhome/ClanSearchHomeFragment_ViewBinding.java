/*
 * Assigns ClanSearchHomeFragment's list view from the list_view id of an inflated layout. Unbind
 * nulls it, so the fragment keeps no view after that call.
 */
package com.valdelor.bungiemobile.experiences.clans.searchhome;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class ClanSearchHomeFragment_ViewBinding implements Unbinder {
  private ClanSearchHomeFragment target;

  public ClanSearchHomeFragment_ViewBinding(ClanSearchHomeFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanSearchHomeFragment target = this.target;
    // Unbind works once only: a repeat call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
