/*
 * Wires the header image coin's view holder to its layout and later releases it: construction
 * fills the holder's image field from the source view, and unbind clears it exactly once.
 */
package com.valdelor.bungieui.listitems.slots.cardheader;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class CardHeaderImageCoin$ViewHolder_ViewBinding implements Unbinder {
  private CardHeaderImageCoin.ViewHolder target;

  public CardHeaderImageCoin$ViewHolder_ViewBinding(CardHeaderImageCoin.ViewHolder target,
      View source) {
    this.target = target;

    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.UI_SLOT_icon, "field 'm_imageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    CardHeaderImageCoin.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
  }
}
