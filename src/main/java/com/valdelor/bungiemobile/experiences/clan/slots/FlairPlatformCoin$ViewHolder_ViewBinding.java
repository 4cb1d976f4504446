/*
 * Binds the platform flair ViewHolder's name TextView from a source view by id, and clears it on
 * unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.slots;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class FlairPlatformCoin$ViewHolder_ViewBinding implements Unbinder {
  private FlairPlatformCoin.ViewHolder target;

  public FlairPlatformCoin$ViewHolder_ViewBinding(FlairPlatformCoin.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if the id is not found or the view is not a TextView.
    target.m_platformName = Utils.findRequiredViewAsType(source, R.id.UI_SLOT_flair, "field 'm_platformName'", TextView.class);
  }

  @Override
  public void unbind() {
    FlairPlatformCoin.ViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_platformName = null;
  }
}
