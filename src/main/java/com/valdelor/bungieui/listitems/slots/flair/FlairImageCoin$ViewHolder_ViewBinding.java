/*
 * Attaches the flair image holder to its view: the constructor looks up the LoaderImageView with
 * the UI_SLOT_flair id and stores it in the holder, and unbind clears that field and the target.
 */
package com.valdelor.bungieui.listitems.slots.flair;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungieui.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class FlairImageCoin$ViewHolder_ViewBinding implements Unbinder {
  private FlairImageCoin.ViewHolder target;

  public FlairImageCoin$ViewHolder_ViewBinding(FlairImageCoin.ViewHolder target, View source) {
    this.target = target;

    target.m_imageView = Utils.findRequiredViewAsType(source, R.id.UI_SLOT_flair, "field 'm_imageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    FlairImageCoin.ViewHolder target = this.target;
    // Guards against unbinding twice, since the target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
  }
}
