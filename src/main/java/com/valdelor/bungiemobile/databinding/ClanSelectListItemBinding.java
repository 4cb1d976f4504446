/*
 * Binds a list row rooted in a FrameLayout to its ClanBannerView and a selection indicator view.
 * bind checks the banner before the indicator and fails on the first one missing.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;

public final class ClanSelectListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ClanBannerView CLANSELECTBanner;

  /**
   * The indicator is held as a plain View, so the layout may use any view type for it, and callers
   * get only View methods without a cast.
   */
  @NonNull
  public final View CLANSELECTSelectionIndicator;

  private ClanSelectListItemBinding(@NonNull FrameLayout rootView,
      @NonNull ClanBannerView CLANSELECTBanner, @NonNull View CLANSELECTSelectionIndicator) {
    this.rootView = rootView;
    this.CLANSELECTBanner = CLANSELECTBanner;
    this.CLANSELECTSelectionIndicator = CLANSELECTSelectionIndicator;
  }

  @NonNull
  public static ClanSelectListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_SELECT_banner;
      ClanBannerView CLANSELECTBanner = ViewBindings.findChildViewById(rootView, id);
      if (CLANSELECTBanner == null) {
        break missingId;
      }

      id = R.id.CLAN_SELECT_selection_indicator;
      View CLANSELECTSelectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (CLANSELECTSelectionIndicator == null) {
        break missingId;
      }

      // Both children are checked before this cast runs, so a root that is not a FrameLayout is
      // reported only after the children are found, as ClassCastException rather than the
      // missing-view message.
      return new ClanSelectListItemBinding((FrameLayout) rootView, CLANSELECTBanner,
          CLANSELECTSelectionIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
