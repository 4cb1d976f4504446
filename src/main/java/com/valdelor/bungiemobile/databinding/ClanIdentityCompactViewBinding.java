/*
 * Gives typed access to the clan_identity_compact_view layout, a LinearLayout root with a banner
 * and a title. Both inflate overloads end in bind, which finds the banner and then the title by ID
 * and throws, naming the first absent one, if either is missing. The one-argument inflate passes
 * no parent and no attachment, leaving the caller to add the view to a hierarchy.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;

public final class ClanIdentityCompactViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClanBannerView CLANIDENTITYCOMPACTVIEWBannerView;

  @NonNull
  public final TextView CLANIDENTITYCOMPACTVIEWTitleView;

  private ClanIdentityCompactViewBinding(@NonNull LinearLayout rootView,
      @NonNull ClanBannerView CLANIDENTITYCOMPACTVIEWBannerView,
      @NonNull TextView CLANIDENTITYCOMPACTVIEWTitleView) {
    this.rootView = rootView;
    this.CLANIDENTITYCOMPACTVIEWBannerView = CLANIDENTITYCOMPACTVIEWBannerView;
    this.CLANIDENTITYCOMPACTVIEWTitleView = CLANIDENTITYCOMPACTVIEWTitleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanIdentityCompactViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater creates no layout parameters for the root, so the root's
    // layout_ attributes from the layout file are dropped and parameters come from wherever the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClanIdentityCompactViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.clan_identity_compact_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClanIdentityCompactViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_IDENTITY_COMPACT_VIEW_banner_view;
      ClanBannerView CLANIDENTITYCOMPACTVIEWBannerView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYCOMPACTVIEWBannerView == null) {
        break missingId;
      }

      id = R.id.CLAN_IDENTITY_COMPACT_VIEW_title_view;
      TextView CLANIDENTITYCOMPACTVIEWTitleView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYCOMPACTVIEWTitleView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ClanIdentityCompactViewBinding((LinearLayout) rootView,
          CLANIDENTITYCOMPACTVIEWBannerView, CLANIDENTITYCOMPACTVIEWTitleView);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
