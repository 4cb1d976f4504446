/*
 * Wraps a card list item by finding its divider, button, subtitle, title and logo under a given
 * root view and keeping them as final fields, so callers reach them without repeated lookups. The
 * private constructor is only called from bind, which checks each child id in a fixed order and
 * throws a NullPointerException naming the first id it cannot find. getRoot returns the card the
 * binding was made from.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamGoToClassicItemBinding {
  /**
   * Private and typed as CardView because bind casts the passed root to that type; callers reach
   * it only through getRoot.
   */
  private final CardView rootView;

  public final View bottomDivider;

  public final ImageView fireteamClassicButton;

  public final TextView fireteamClassicSubtitle;

  public final TextView fireteamClassicTitle;

  public final ImageView fireteamLogo;

  private FireteamGoToClassicItemBinding(CardView rootView, View bottomDivider,
      ImageView fireteamClassicButton, TextView fireteamClassicSubtitle,
      TextView fireteamClassicTitle, ImageView fireteamLogo) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.fireteamClassicButton = fireteamClassicButton;
    this.fireteamClassicSubtitle = fireteamClassicSubtitle;
    this.fireteamClassicTitle = fireteamClassicTitle;
    this.fireteamLogo = fireteamLogo;
  }

  public CardView getRoot() {
    return rootView;
  }

  /**
   * Each id is stored in id before its lookup, so a null result leaves the labeled block with id
   * naming that view. For example, if the subtitle is absent, id still holds
   * R.id.fireteam_classic_subtitle, and the title and logo are never searched.
   */
  public static FireteamGoToClassicItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.fireteam_classic_button;
      ImageView fireteamClassicButton = ViewBindings.findChildViewById(rootView, id);
      if (fireteamClassicButton == null) {
        break missingId;
      }

      id = R.id.fireteam_classic_subtitle;
      TextView fireteamClassicSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (fireteamClassicSubtitle == null) {
        break missingId;
      }

      id = R.id.fireteam_classic_title;
      TextView fireteamClassicTitle = ViewBindings.findChildViewById(rootView, id);
      if (fireteamClassicTitle == null) {
        break missingId;
      }

      id = R.id.fireteam_logo;
      ImageView fireteamLogo = ViewBindings.findChildViewById(rootView, id);
      if (fireteamLogo == null) {
        break missingId;
      }

      return new FireteamGoToClassicItemBinding((CardView) rootView, bottomDivider,
          fireteamClassicButton, fireteamClassicSubtitle, fireteamClassicTitle, fireteamLogo);
    }
    // Reached only by a break; getResourceName turns the numeric id into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
