/*
 * Wraps an already inflated identity row whose root is a LinearLayout. bind finds the security
 * text, the title text and the title badge by ID and keeps them in final public fields, so callers
 * can set them without repeating the lookups.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.BadgedView;

public final class ClanConversationIdentityViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CLANCONVERSATIONIDENTITYSecurity;

  @NonNull
  public final TextView CLANCONVERSATIONIDENTITYTitle;

  @NonNull
  public final BadgedView CLANCONVERSATIONIDENTITYTitleBadge;

  private ClanConversationIdentityViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView security, @NonNull TextView title, @NonNull BadgedView titleBadge) {
    this.rootView = rootView;
    this.CLANCONVERSATIONIDENTITYSecurity = security;
    this.CLANCONVERSATIONIDENTITYTitle = title;
    this.CLANCONVERSATIONIDENTITYTitleBadge = titleBadge;
  }

  @NonNull
  public static ClanConversationIdentityViewBinding bind(@NonNull View rootView) {
    // id always holds the ID being searched for, so after a break it names the view that was not
    // found. The lookups run in a fixed order, so if several views are missing, the first one in
    // that order is reported.
    int id;
    missingId: {
      id = R.id.CLAN_CONVERSATION_IDENTITY_security;
      TextView security = ViewBindings.findChildViewById(rootView, id);
      if (security == null) {
        break missingId;
      }

      id = R.id.CLAN_CONVERSATION_IDENTITY_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.CLAN_CONVERSATION_IDENTITY_title_badge;
      BadgedView titleBadge = ViewBindings.findChildViewById(rootView, id);
      if (titleBadge == null) {
        break missingId;
      }

      // The cast of the root runs only after all three children are found. A root that is not a
      // LinearLayout fails here with a ClassCastException, not with the missing-view error.
      return new ClanConversationIdentityViewBinding((LinearLayout) rootView, security, title,
          titleBadge);
    }
    // getResourceName gives the full package:type/entry name, so the message shows which ID is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
