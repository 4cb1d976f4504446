/*
 * Binds the clan chat navigation list item, a LinearLayout holding security and title text views
 * and a BadgedView, to typed fields. Only bind is offered, so the caller must inflate the item
 * view first and pass its root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.BadgedView;

public final class ClanNavChatListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CLANCHATNAVSecurity;

  @NonNull
  public final TextView CLANCHATNAVTitle;

  @NonNull
  public final BadgedView CLANCHATNAVTitleBadge;

  private ClanNavChatListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CLANCHATNAVSecurity, @NonNull TextView CLANCHATNAVTitle,
      @NonNull BadgedView CLANCHATNAVTitleBadge) {
    this.rootView = rootView;
    this.CLANCHATNAVSecurity = CLANCHATNAVSecurity;
    this.CLANCHATNAVTitle = CLANCHATNAVTitle;
    this.CLANCHATNAVTitleBadge = CLANCHATNAVTitleBadge;
  }

  @NonNull
  public static ClanNavChatListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checks run security, title, then badge; when several are absent, the exception names
    // whichever comes first, such as CLAN_CHAT_NAV_security when security and badge are both
    // absent.
    missingId: {
      id = R.id.CLAN_CHAT_NAV_security;
      TextView CLANCHATNAVSecurity = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNAVSecurity == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_NAV_title;
      TextView CLANCHATNAVTitle = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNAVTitle == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_NAV_title_badge;
      BadgedView CLANCHATNAVTitleBadge = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNAVTitleBadge == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a layout with another root type throws
      // ClassCastException instead of the missing-view error.
      return new ClanNavChatListItemBinding((LinearLayout) rootView, CLANCHATNAVSecurity,
          CLANCHATNAVTitle, CLANCHATNAVTitleBadge);
    }
    // The name comes from the view's Resources, so the message shows the resource name rather than
    // the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
