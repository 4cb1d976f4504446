/*
 * Connects NavigationListItem.ViewHolder to its layout. The constructor finds the navigation
 * button's TextView in the source view, and unbind clears the field and refuses to run twice.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class NavigationListItem$ViewHolder_ViewBinding implements Unbinder {
  private NavigationListItem.ViewHolder target;

  public NavigationListItem$ViewHolder_ViewBinding(NavigationListItem.ViewHolder target, View source) {
    this.target = target;

    // This throws an exception naming m_buttonText if the layout has no view with this id or the
    // view is not a TextView.
    target.m_buttonText = Utils.findRequiredViewAsType(source, R.id.NAVDRAWER_navigation_button, "field 'm_buttonText'", TextView.class);
  }

  @Override
  public void unbind() {
    NavigationListItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_buttonText = null;
  }
}
