/*
 * Binds the gear detail fragment's item action bar, a RootMenuBarView, from its view and nulls it
 * on unbind.
 */
package com.valdelor.bungiemobile.experiences.gear.geardetail;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.root.view.RootMenuBarView;

public class GearDetailFragment_ViewBinding implements Unbinder {
  private GearDetailFragment target;

  public GearDetailFragment_ViewBinding(GearDetailFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks this ID or if the view is not a RootMenuBarView.
    target.m_itemActionsBar = Utils.findRequiredViewAsType(source, R.id.GEAR_DETAIL_FRAGMENT_ui_item_action_bar, "field 'm_itemActionsBar'", RootMenuBarView.class);
  }

  @Override
  public void unbind() {
    GearDetailFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_itemActionsBar = null;
  }
}
