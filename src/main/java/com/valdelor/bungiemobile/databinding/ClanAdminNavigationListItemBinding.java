/*
 * Binds a clan admin navigation row, rooted in a LinearLayout, to its subtitle text, title text
 * and title badge. bind is the only entry point, so callers pass an already inflated row view and
 * receive either all three references or a NullPointerException naming the first view not found.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.BadgedView;

public final class ClanAdminNavigationListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CLANADMINNAVSubtitle;

  @NonNull
  public final TextView CLANADMINNAVTitle;

  @NonNull
  public final BadgedView CLANADMINNAVTitleBadge;

  /**
   * Private, so instances come only from bind after all three views have been found.
   */
  private ClanAdminNavigationListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CLANADMINNAVSubtitle, @NonNull TextView CLANADMINNAVTitle,
      @NonNull BadgedView CLANADMINNAVTitleBadge) {
    this.rootView = rootView;
    this.CLANADMINNAVSubtitle = CLANADMINNAVSubtitle;
    this.CLANADMINNAVTitle = CLANADMINNAVTitle;
    this.CLANADMINNAVTitleBadge = CLANADMINNAVTitleBadge;
  }

  @NonNull
  public static ClanAdminNavigationListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is subtitle, title, then badge; the first view not found ends the block with id
    // still set to it, and the later views are not searched.
    missingId: {
      id = R.id.CLAN_ADMIN_NAV_subtitle;
      TextView CLANADMINNAVSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINNAVSubtitle == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_NAV_title;
      TextView CLANADMINNAVTitle = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINNAVTitle == null) {
        break missingId;
      }

      id = R.id.CLAN_ADMIN_NAV_title_badge;
      // The badge must be a BadgedView; a view of another class at this id fails the cast at
      // assignment instead of reaching the missing-view message.
      BadgedView CLANADMINNAVTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (CLANADMINNAVTitleBadge == null) {
        break missingId;
      }

      return new ClanAdminNavigationListItemBinding((LinearLayout) rootView, CLANADMINNAVSubtitle,
          CLANADMINNAVTitle, CLANADMINNAVTitleBadge);
    }
    // Resolves the failing id to its resource name so the message shows which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
