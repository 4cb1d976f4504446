/*
 * Wraps a layout whose root view is itself a ClanBannerView, so rootView and UISLOTIcon refer to
 * the same object and bind searches for no children.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;

public final class ClanBannerIconCoinBinding {
  @NonNull
  private final ClanBannerView rootView;

  @NonNull
  public final ClanBannerView UISLOTIcon;

  private ClanBannerIconCoinBinding(@NonNull ClanBannerView rootView,
      @NonNull ClanBannerView UISLOTIcon) {
    this.rootView = rootView;
    this.UISLOTIcon = UISLOTIcon;
  }

  @NonNull
  public static ClanBannerIconCoinBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException labelled rootView; a root that is not a
    // ClanBannerView instead fails the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ClanBannerView UISLOTIcon = (ClanBannerView) rootView;

    return new ClanBannerIconCoinBinding((ClanBannerView) rootView, UISLOTIcon);
  }
}
