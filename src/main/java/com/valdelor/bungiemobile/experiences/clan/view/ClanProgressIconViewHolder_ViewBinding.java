/*
 * Puts a required ImageView from the source view into a ClanProgressIconViewHolder and removes it
 * again on unbind. The holder is kept until that first unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ClanProgressIconViewHolder_ViewBinding implements Unbinder {
  private ClanProgressIconViewHolder target;

  public ClanProgressIconViewHolder_ViewBinding(ClanProgressIconViewHolder target, View source) {
    this.target = target;

    target.m_imageView = Utils.findRequiredViewAsType(source, 2131296515, "field 'm_imageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClanProgressIconViewHolder target = this.target;
    // A null holder means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_imageView = null;
  }
}
