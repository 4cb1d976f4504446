/*
 * Binds the clan member icon ViewHolder's image view and online indicator from a source view by
 * id, and nulls both fields on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.viewmodel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanMemberIconCoin$ViewHolder_ViewBinding implements Unbinder {
  private ClanMemberIconCoin.ViewHolder target;

  public ClanMemberIconCoin$ViewHolder_ViewBinding(ClanMemberIconCoin.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, and the quoted
    // field name appears in the message.
    target.m_loaderImageView = Utils.findRequiredViewAsType(source, R.id.CLAN_MEMBER_ICON_SLOT_image_view, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_onlineIndicator = Utils.findRequiredViewAsType(source, R.id.CLAN_MEMBER_ICON_SLOT_online_indicator, "field 'm_onlineIndicator'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClanMemberIconCoin.ViewHolder target = this.target;
    // Unbinding a second time throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_loaderImageView = null;
    target.m_onlineIndicator = null;
  }
}
