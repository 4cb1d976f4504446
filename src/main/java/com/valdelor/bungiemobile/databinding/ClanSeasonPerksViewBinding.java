/*
 * Binds a LinearLayout perks section to two LinearLayout children, the character banner states and
 * the character container, and to a ClanPerksView. ClanSeasonAccountProgressionFragmentBinding
 * obtains it by calling bind on its perks child. The three lookups run in a fixed order and stop
 * at the first that returns null.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanPerksView;

public final class ClanSeasonPerksViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CLANSEASONPERKSVIEWCharacterBannerStates;

  @NonNull
  public final LinearLayout CLANSEASONPERKSVIEWCharacterContainer;

  @NonNull
  public final ClanPerksView CLANSEASONPERKSVIEWPerksView;

  private ClanSeasonPerksViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CLANSEASONPERKSVIEWCharacterBannerStates,
      @NonNull LinearLayout CLANSEASONPERKSVIEWCharacterContainer,
      @NonNull ClanPerksView CLANSEASONPERKSVIEWPerksView) {
    this.rootView = rootView;
    this.CLANSEASONPERKSVIEWCharacterBannerStates = CLANSEASONPERKSVIEWCharacterBannerStates;
    this.CLANSEASONPERKSVIEWCharacterContainer = CLANSEASONPERKSVIEWCharacterContainer;
    this.CLANSEASONPERKSVIEWPerksView = CLANSEASONPERKSVIEWPerksView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSeasonPerksViewBinding bind(@NonNull View rootView) {
    int id;
    // Checks run banner states, then character container, then perks view. Example: with banner
    // states present and the container absent, the second break fires and id names the container,
    // even if the perks view is also absent.
    missingId: {
      id = R.id.CLAN_SEASON_PERKS_VIEW_character_banner_states;
      LinearLayout CLANSEASONPERKSVIEWCharacterBannerStates = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONPERKSVIEWCharacterBannerStates == null) {
        break missingId;
      }

      id = R.id.CLAN_SEASON_PERKS_VIEW_character_container;
      LinearLayout CLANSEASONPERKSVIEWCharacterContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONPERKSVIEWCharacterContainer == null) {
        break missingId;
      }

      id = R.id.CLAN_SEASON_PERKS_VIEW_perks_view;
      ClanPerksView CLANSEASONPERKSVIEWPerksView = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONPERKSVIEWPerksView == null) {
        break missingId;
      }

      // Only here is the root cast; a perks section whose root is not a LinearLayout throws
      // ClassCastException after all three children are found.
      return new ClanSeasonPerksViewBinding((LinearLayout) rootView,
          CLANSEASONPERKSVIEWCharacterBannerStates, CLANSEASONPERKSVIEWCharacterContainer,
          CLANSEASONPERKSVIEWPerksView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
