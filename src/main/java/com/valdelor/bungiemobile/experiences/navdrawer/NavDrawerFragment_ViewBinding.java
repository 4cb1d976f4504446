/*
 * Binds a NavDrawerFragment's NavigationView from the view tree and clears it in unbind, which
 * throws if called a second time.
 */
package com.valdelor.bungiemobile.experiences.navdrawer;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.google.android.material.navigation.NavigationView;

public class NavDrawerFragment_ViewBinding implements Unbinder {
  private NavDrawerFragment target;

  public NavDrawerFragment_ViewBinding(NavDrawerFragment target, View source) {
    this.target = target;

    // Throws, naming m_navigationView, if the id is missing or the view is not a NavigationView.
    target.m_navigationView = Utils.findRequiredViewAsType(source, R.id.navdrawer_fragment_navigation_view, "field 'm_navigationView'", NavigationView.class);
  }

  @Override
  public void unbind() {
    NavDrawerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_navigationView = null;
  }
}
