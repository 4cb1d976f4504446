/*
 * Connects the date flair holder to its view: the constructor stores the holder and fills its text
 * field, and unbind drops both references, so it may run only once.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;

public class FlairDateCoin$ViewHolder_ViewBinding implements Unbinder {
  private FlairDateCoin.ViewHolder target;

  public FlairDateCoin$ViewHolder_ViewBinding(FlairDateCoin.ViewHolder target, View source) {
    this.target = target;

    // Throws when the source has no view with the UI_SLOT_flair id or that view is not a TextView.
    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.UI_SLOT_flair, "field 'm_imageView'", TextView.class);
  }

  @Override
  public void unbind() {
    FlairDateCoin.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
  }
}
