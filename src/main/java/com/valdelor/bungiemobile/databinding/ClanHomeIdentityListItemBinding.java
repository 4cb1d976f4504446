/*
 * Binds an already inflated clan identity row: bind looks up six required children by ID, in the
 * order CLAN_age, CLAN_babyclan, CLAN_background, CLAN_banner, CLAN_members and CLAN_meta, and
 * returns a binding holding them with the LinearLayout root. The first absent child stops the
 * search and its resource name goes into the thrown exception, so later children are not checked.
 * The class offers only bind, so the row must be inflated elsewhere.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class ClanHomeIdentityListItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView CLANAge;

  @NonNull
  public final TextView CLANBabyclan;

  @NonNull
  public final LoaderImageView CLANBackground;

  @NonNull
  public final ClanBannerView CLANBanner;

  @NonNull
  public final TextView CLANMembers;

  @NonNull
  public final LinearLayout CLANMeta;

  private ClanHomeIdentityListItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView CLANAge, @NonNull TextView CLANBabyclan,
      @NonNull LoaderImageView CLANBackground, @NonNull ClanBannerView CLANBanner,
      @NonNull TextView CLANMembers, @NonNull LinearLayout CLANMeta) {
    this.rootView = rootView;
    this.CLANAge = CLANAge;
    this.CLANBabyclan = CLANBabyclan;
    this.CLANBackground = CLANBackground;
    this.CLANBanner = CLANBanner;
    this.CLANMembers = CLANMembers;
    this.CLANMeta = CLANMeta;
  }

  @NonNull
  public static ClanHomeIdentityListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters for the error: if both CLAN_age and CLAN_meta were absent, the message names
      // CLAN_age because it is checked first.
      id = R.id.CLAN_age;
      TextView CLANAge = ViewBindings.findChildViewById(rootView, id);
      if (CLANAge == null) {
        break missingId;
      }

      id = R.id.CLAN_babyclan;
      TextView CLANBabyclan = ViewBindings.findChildViewById(rootView, id);
      if (CLANBabyclan == null) {
        break missingId;
      }

      id = R.id.CLAN_background;
      LoaderImageView CLANBackground = ViewBindings.findChildViewById(rootView, id);
      if (CLANBackground == null) {
        break missingId;
      }

      id = R.id.CLAN_banner;
      ClanBannerView CLANBanner = ViewBindings.findChildViewById(rootView, id);
      if (CLANBanner == null) {
        break missingId;
      }

      id = R.id.CLAN_members;
      TextView CLANMembers = ViewBindings.findChildViewById(rootView, id);
      if (CLANMembers == null) {
        break missingId;
      }

      id = R.id.CLAN_meta;
      LinearLayout CLANMeta = ViewBindings.findChildViewById(rootView, id);
      if (CLANMeta == null) {
        break missingId;
      }

      // Every lookup has succeeded here; the cast requires the row root to be a LinearLayout.
      return new ClanHomeIdentityListItemBinding((LinearLayout) rootView, CLANAge, CLANBabyclan,
          CLANBackground, CLANBanner, CLANMembers, CLANMeta);
    }
    // id still holds the ID assigned just before the failed lookup.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
