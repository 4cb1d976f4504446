/*
 * Binds the checkbox holder's image view from the source view by the UI_SLOT_checkbox id and lets
 * unbind release it; the target reference is the only state, and clearing it marks the binding as
 * finished.
 */
package com.valdelor.bungieui.listitems.slots.icon;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;

public class IconCheckBoxCoin$ViewHolder_ViewBinding implements Unbinder {
  private IconCheckBoxCoin.ViewHolder target;

  public IconCheckBoxCoin$ViewHolder_ViewBinding(IconCheckBoxCoin.ViewHolder target, View source) {
    this.target = target;

    target.m_checkboxView = Utils.findRequiredViewAsType(source, R.id.UI_SLOT_checkbox, "field 'm_checkboxView'", ImageView.class);
  }

  @Override
  public void unbind() {
    IconCheckBoxCoin.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so that a repeated call hits the check above.
    this.target = null;

    target.m_checkboxView = null;
  }
}
