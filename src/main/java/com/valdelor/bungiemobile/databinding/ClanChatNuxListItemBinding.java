/*
 * Binds a row rooted in a LinearLayout to its icon ImageView and message TextView. bind is the
 * sole entry point, takes an already inflated row, and either returns both references or throws a
 * NullPointerException naming the missing view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanChatNuxListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CLANCHATNUXIcon;

  @NonNull
  public final TextView CLANCHATNUXMessage;

  /**
   * Private, so instances come only from bind once both views are found.
   */
  private ClanChatNuxListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView CLANCHATNUXIcon, @NonNull TextView CLANCHATNUXMessage) {
    this.rootView = rootView;
    this.CLANCHATNUXIcon = CLANCHATNUXIcon;
    this.CLANCHATNUXMessage = CLANCHATNUXMessage;
  }

  @NonNull
  public static ClanChatNuxListItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is searched first, then the message; whichever search fails leaves its id in id,
    // and the second search is skipped if the first fails.
    missingId: {
      id = R.id.CLAN_CHAT_NUX_icon;
      ImageView CLANCHATNUXIcon = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNUXIcon == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_NUX_message;
      TextView CLANCHATNUXMessage = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATNUXMessage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after both views are found.
      return new ClanChatNuxListItemBinding((LinearLayout) rootView, CLANCHATNUXIcon,
          CLANCHATNUXMessage);
    }
    // Converts the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
