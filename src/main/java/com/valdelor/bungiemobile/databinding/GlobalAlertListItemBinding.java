/*
 * Binds an alert row: a header layout plus message, timestamp and title text views under a
 * ForegroundRelativeLayout root. bind is the only factory; it fetches the four children in a fixed
 * order and throws on the first one that is absent. As a result, a returned binding never holds a
 * null field.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.ForegroundRelativeLayout;

public final class GlobalAlertListItemBinding {
  @NonNull
  private final ForegroundRelativeLayout rootView;

  @NonNull
  public final RelativeLayout ALERTHeader;

  @NonNull
  public final TextView ALERTMessage;

  @NonNull
  public final TextView ALERTTimestamp;

  @NonNull
  public final TextView ALERTTitle;

  /**
   * Private, and called only from bind after all four lookups have returned views.
   */
  private GlobalAlertListItemBinding(@NonNull ForegroundRelativeLayout rootView,
      @NonNull RelativeLayout ALERTHeader, @NonNull TextView ALERTMessage,
      @NonNull TextView ALERTTimestamp, @NonNull TextView ALERTTitle) {
    this.rootView = rootView;
    this.ALERTHeader = ALERTHeader;
    this.ALERTMessage = ALERTMessage;
    this.ALERTTimestamp = ALERTTimestamp;
    this.ALERTTitle = ALERTTitle;
  }

  @NonNull
  public static GlobalAlertListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      // First check, so a row missing both the header and the title reports the header id.
      id = R.id.ALERT_header;
      RelativeLayout ALERTHeader = ViewBindings.findChildViewById(rootView, id);
      if (ALERTHeader == null) {
        break missingId;
      }

      id = R.id.ALERT_message;
      TextView ALERTMessage = ViewBindings.findChildViewById(rootView, id);
      if (ALERTMessage == null) {
        break missingId;
      }

      id = R.id.ALERT_timestamp;
      TextView ALERTTimestamp = ViewBindings.findChildViewById(rootView, id);
      if (ALERTTimestamp == null) {
        break missingId;
      }

      id = R.id.ALERT_title;
      TextView ALERTTitle = ViewBindings.findChildViewById(rootView, id);
      if (ALERTTitle == null) {
        break missingId;
      }

      // The root is cast to ForegroundRelativeLayout only at this point, after the children are
      // confirmed; a root of another type raises ClassCastException here.
      return new GlobalAlertListItemBinding((ForegroundRelativeLayout) rootView, ALERTHeader,
          ALERTMessage, ALERTTimestamp, ALERTTitle);
    }
    // The message carries the resource name of the failed id, such as one ending in
    // id/ALERT_timestamp.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
