/*
 * Wraps an already inflated LinearLayout and keeps typed references to its clan banner and two
 * text views, so callers use fields instead of id lookups. bind is the only way in: it finds all
 * three children, fails fast on the first missing one and hands them to the private constructor.
 * There is no inflate method, so the caller must supply the view tree.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;

public final class FireteamHeaderClanBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClanBannerView FIRETEAMHEADERCLANClanBanner;

  @NonNull
  public final TextView FIRETEAMHEADERCLANSubtitle;

  @NonNull
  public final TextView FIRETEAMHEADERCLANTitle;

  private FireteamHeaderClanBinding(@NonNull LinearLayout rootView,
      @NonNull ClanBannerView FIRETEAMHEADERCLANClanBanner,
      @NonNull TextView FIRETEAMHEADERCLANSubtitle, @NonNull TextView FIRETEAMHEADERCLANTitle) {
    this.rootView = rootView;
    this.FIRETEAMHEADERCLANClanBanner = FIRETEAMHEADERCLANClanBanner;
    this.FIRETEAMHEADERCLANSubtitle = FIRETEAMHEADERCLANSubtitle;
    this.FIRETEAMHEADERCLANTitle = FIRETEAMHEADERCLANTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamHeaderClanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out of this labeled block leaves id naming the
    // view that was not found. Because the banner is checked first, only the banner's id is
    // reported when several views are missing.
    missingId: {
      id = R.id.FIRETEAM_HEADER_CLAN_clan_banner;
      ClanBannerView FIRETEAMHEADERCLANClanBanner = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERCLANClanBanner == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_CLAN_subtitle;
      TextView FIRETEAMHEADERCLANSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERCLANSubtitle == null) {
        break missingId;
      }

      id = R.id.FIRETEAM_HEADER_CLAN_title;
      TextView FIRETEAMHEADERCLANTitle = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMHEADERCLANTitle == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-id exception.
      return new FireteamHeaderClanBinding((LinearLayout) rootView, FIRETEAMHEADERCLANClanBanner,
          FIRETEAMHEADERCLANSubtitle, FIRETEAMHEADERCLANTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
