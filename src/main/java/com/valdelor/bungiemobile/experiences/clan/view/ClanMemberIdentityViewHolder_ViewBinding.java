/*
 * Connects a ClanMemberIdentityViewHolder to its layout. The constructor finds an icon, a name, a
 * last-online text, seven PlatformNameView rows, two online-status images and a cross-save icon in
 * the source view and assigns each to the matching holder field. unbind nulls those same fields
 * through the stored holder. A binding is bound by its constructor and unbound once; a second
 * unbind throws.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.common.views.PlatformNameView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanMemberIdentityViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks a binding that has been unbound.
   */
  private ClanMemberIdentityViewHolder target;

  public ClanMemberIdentityViewHolder_ViewBinding(ClanMemberIdentityViewHolder target,
      View source) {
    this.target = target;

    // Any missing id, or a view of the wrong type, makes findRequiredViewAsType throw
    // IllegalStateException naming the field, so the holder is never left partly bound without an
    // error.
    target.m_iconView = Utils.findRequiredViewAsType(source, 2131296563, "field 'm_iconView'", LoaderImageView.class);
    target.m_nameView = Utils.findRequiredViewAsType(source, 2131296566, "field 'm_nameView'", TextView.class);
    target.m_lastOnlineTextView = Utils.findRequiredViewAsType(source, 2131296565, "field 'm_lastOnlineTextView'", TextView.class);
    // The seven platform views are all required, so the layout must contain each of them even if
    // only some are shown.
    target.m_platformViewPsn = Utils.findRequiredViewAsType(source, 2131296571, "field 'm_platformViewPsn'", PlatformNameView.class);
    target.m_platformViewXbox = Utils.findRequiredViewAsType(source, 2131296575, "field 'm_platformViewXbox'", PlatformNameView.class);
    target.m_platformViewSteam = Utils.findRequiredViewAsType(source, 2131296573, "field 'm_platformViewSteam'", PlatformNameView.class);
    target.m_platformViewBlizzard = Utils.findRequiredViewAsType(source, 2131296568, "field 'm_platformViewBlizzard'", PlatformNameView.class);
    target.m_platformViewStadia = Utils.findRequiredViewAsType(source, 2131296572, "field 'm_platformViewStadia'", PlatformNameView.class);
    target.m_platformViewTiger = Utils.findRequiredViewAsType(source, 2131296574, "field 'm_platformViewTiger'", PlatformNameView.class);
    target.m_platformViewOther = Utils.findRequiredViewAsType(source, 2131296570, "field 'm_platformViewOther'", PlatformNameView.class);
    target.m_onlineStatusBackground = Utils.findRequiredViewAsType(source, 2131296576, "field 'm_onlineStatusBackground'", ImageView.class);
    target.m_onlineStatusView = Utils.findRequiredViewAsType(source, 2131296567, "field 'm_onlineStatusView'", ImageView.class);
    target.m_crossSaveSmallIcon = Utils.findRequiredViewAsType(source, 2131296562, "field 'm_crossSaveSmallIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    ClanMemberIdentityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means a second call meets the null check and
    // throws.
    this.target = null;

    target.m_iconView = null;
    target.m_nameView = null;
    target.m_lastOnlineTextView = null;
    target.m_platformViewPsn = null;
    target.m_platformViewXbox = null;
    target.m_platformViewSteam = null;
    target.m_platformViewBlizzard = null;
    target.m_platformViewStadia = null;
    target.m_platformViewTiger = null;
    target.m_platformViewOther = null;
    target.m_onlineStatusBackground = null;
    target.m_onlineStatusView = null;
    target.m_crossSaveSmallIcon = null;
  }
}
