/*
 * Wraps an already inflated player identity view, a LinearLayout holding an image icon and three
 * text views for status, subtitle and title. Only bind is offered, so the caller supplies a view
 * inflated elsewhere. bind resolves each child by ID, and the resulting binding exposes them as
 * final fields, with getRoot returning the layout itself.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class PlayerIdentityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderImageView PLAYERIDENTITYIcon;

  @NonNull
  public final TextView PLAYERIDENTITYStatus;

  @NonNull
  public final TextView PLAYERIDENTITYSubtitle;

  @NonNull
  public final TextView PLAYERIDENTITYTitle;

  private PlayerIdentityBinding(@NonNull LinearLayout rootView,
      @NonNull LoaderImageView PLAYERIDENTITYIcon, @NonNull TextView PLAYERIDENTITYStatus,
      @NonNull TextView PLAYERIDENTITYSubtitle, @NonNull TextView PLAYERIDENTITYTitle) {
    this.rootView = rootView;
    this.PLAYERIDENTITYIcon = PLAYERIDENTITYIcon;
    this.PLAYERIDENTITYStatus = PLAYERIDENTITYStatus;
    this.PLAYERIDENTITYSubtitle = PLAYERIDENTITYSubtitle;
    this.PLAYERIDENTITYTitle = PLAYERIDENTITYTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked in a fixed order: icon, status, subtitle, title. The first one absent
    // sets id and breaks out of the block, so only that one is reported; for example, if both
    // status and title are missing, the message names the status ID.
    missingId: {
      LoaderImageView PLAYERIDENTITYIcon = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_IDENTITY_icon);
      if (PLAYERIDENTITYIcon == null) {
        id = R.id.PLAYER_IDENTITY_icon;
        break missingId;
      }

      TextView PLAYERIDENTITYStatus = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_IDENTITY_status);
      if (PLAYERIDENTITYStatus == null) {
        id = R.id.PLAYER_IDENTITY_status;
        break missingId;
      }

      TextView PLAYERIDENTITYSubtitle = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_IDENTITY_subtitle);
      if (PLAYERIDENTITYSubtitle == null) {
        id = R.id.PLAYER_IDENTITY_subtitle;
        break missingId;
      }

      TextView PLAYERIDENTITYTitle = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_IDENTITY_title);
      if (PLAYERIDENTITYTitle == null) {
        id = R.id.PLAYER_IDENTITY_title;
        break missingId;
      }

      // The cast throws ClassCastException when rootView is not a LinearLayout, even if every
      // child was found.
      return new PlayerIdentityBinding((LinearLayout) rootView, PLAYERIDENTITYIcon,
          PLAYERIDENTITYStatus, PLAYERIDENTITYSubtitle, PLAYERIDENTITYTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
