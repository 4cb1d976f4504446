/*
 * Binds the clan chat menu bar, a LinearLayout holding a roster button and a progression button
 * with its badge, diamond progress bar and rank text. ClanChatFragmentBinding creates it as its
 * nested menu binding by calling bind on the view it found under CLAN_CHAT_menu. bind resolves the
 * five views in order and throws a NullPointerException naming the first one absent; when nested,
 * that exception also ends the outer bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.DiamondProgressBar;
import com.valdelor.bungieui.views.badges.BadgedView;

public final class ClanChatMenuViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BadgedView CLANCHATMENUProgressionBadgeView;

  @NonNull
  public final FrameLayout CLANCHATMENUProgressionButton;

  @NonNull
  public final DiamondProgressBar CLANCHATMENUProgressionProgressBar;

  @NonNull
  public final TextView CLANCHATMENUProgressionProgressRankText;

  @NonNull
  public final FrameLayout CLANCHATMENURosterButton;

  /**
   * Private, so instances come only from bind after all five views are found.
   */
  private ClanChatMenuViewBinding(@NonNull LinearLayout rootView,
      @NonNull BadgedView CLANCHATMENUProgressionBadgeView,
      @NonNull FrameLayout CLANCHATMENUProgressionButton,
      @NonNull DiamondProgressBar CLANCHATMENUProgressionProgressBar,
      @NonNull TextView CLANCHATMENUProgressionProgressRankText,
      @NonNull FrameLayout CLANCHATMENURosterButton) {
    this.rootView = rootView;
    this.CLANCHATMENUProgressionBadgeView = CLANCHATMENUProgressionBadgeView;
    this.CLANCHATMENUProgressionButton = CLANCHATMENUProgressionButton;
    this.CLANCHATMENUProgressionProgressBar = CLANCHATMENUProgressionProgressBar;
    this.CLANCHATMENUProgressionProgressRankText = CLANCHATMENUProgressionProgressRankText;
    this.CLANCHATMENURosterButton = CLANCHATMENURosterButton;
  }

  /**
   * When nested, this is the same view that the chat fragment binding found under CLAN_CHAT_menu.
   */
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanChatMenuViewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search, so a break leaves it naming the missing view; for example, if
    // only the roster button were absent, the four progression views are found and the message
    // names CLAN_CHAT_MENU_roster_button.
    missingId: {
      id = R.id.CLAN_CHAT_MENU_progression_badge_view;
      // The search covers only views beneath rootView, so the menu root itself can never match any
      // of these ids.
      BadgedView CLANCHATMENUProgressionBadgeView = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMENUProgressionBadgeView == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_MENU_progression_button;
      FrameLayout CLANCHATMENUProgressionButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMENUProgressionButton == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_MENU_progression_progress_bar;
      // The view at this id must be a DiamondProgressBar, or the assignment cast throws
      // ClassCastException.
      DiamondProgressBar CLANCHATMENUProgressionProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMENUProgressionProgressBar == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_MENU_progression_progress_rank_text;
      TextView CLANCHATMENUProgressionProgressRankText = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMENUProgressionProgressRankText == null) {
        break missingId;
      }

      id = R.id.CLAN_CHAT_MENU_roster_button;
      FrameLayout CLANCHATMENURosterButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANCHATMENURosterButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all five lookups succeed.
      return new ClanChatMenuViewBinding((LinearLayout) rootView, CLANCHATMENUProgressionBadgeView,
          CLANCHATMENUProgressionButton, CLANCHATMENUProgressionProgressBar,
          CLANCHATMENUProgressionProgressRankText, CLANCHATMENURosterButton);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
