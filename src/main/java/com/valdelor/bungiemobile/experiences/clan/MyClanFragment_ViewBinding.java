/*
 * Binds the drawer layout and the two clan navigation lists of a MyClanFragment from its source
 * view, and releases them again on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyClanFragment_ViewBinding implements Unbinder {
  private MyClanFragment target;

  public MyClanFragment_ViewBinding(MyClanFragment target, View source) {
    this.target = target;

    // The drawer lookup is optional. If the layout has no such view, m_drawerLayout is set to null
    // instead of throwing, so this field can be null while the two lists cannot.
    target.m_drawerLayout = Utils.findOptionalViewAsType(source, 2131297468, "field 'm_drawerLayout'", DrawerLayout.class);
    target.m_clanNavigationDrawerClanList = Utils.findRequiredViewAsType(source, 2131297467, "field 'm_clanNavigationDrawerClanList'", RecyclerView.class);
    target.m_clanNavigationDrawerActionList = Utils.findRequiredViewAsType(source, 2131297466, "field 'm_clanNavigationDrawerActionList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyClanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_drawerLayout = null;
    target.m_clanNavigationDrawerClanList = null;
    target.m_clanNavigationDrawerActionList = null;
  }
}
