/*
 * Binds the RecyclerView of a ClanHomeFragment from its source view into m_listView. On unbind it
 * clears that field, so the fragment no longer holds the view.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClanHomeFragment_ViewBinding implements Unbinder {
  private ClanHomeFragment target;

  public ClanHomeFragment_ViewBinding(ClanHomeFragment target, View source) {
    this.target = target;

    target.m_listView = Utils.findRequiredViewAsType(source, 2131296624, "field 'm_listView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClanHomeFragment target = this.target;
    // Guards against a second unbind once target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_listView = null;
  }
}
