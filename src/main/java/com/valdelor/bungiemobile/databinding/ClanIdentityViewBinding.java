/*
 * Binds an already inflated clan identity view with a RelativeLayout root: bind looks up the
 * banner, count, subtitle and title views by ID in that order and, if all exist, returns a binding
 * holding them. The first absent view ends the lookups, and its resource name is put into the
 * thrown exception. getRoot returns the RelativeLayout for the caller; the class offers only bind,
 * so the view tree is built elsewhere.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.ClanBannerView;

public final class ClanIdentityViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClanBannerView CLANIDENTITYVIEWBannerView;

  @NonNull
  public final TextView CLANIDENTITYVIEWCountTextView;

  @NonNull
  public final TextView CLANIDENTITYVIEWSubtitleTextView;

  @NonNull
  public final TextView CLANIDENTITYVIEWTitleTextView;

  private ClanIdentityViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ClanBannerView CLANIDENTITYVIEWBannerView,
      @NonNull TextView CLANIDENTITYVIEWCountTextView,
      @NonNull TextView CLANIDENTITYVIEWSubtitleTextView,
      @NonNull TextView CLANIDENTITYVIEWTitleTextView) {
    this.rootView = rootView;
    this.CLANIDENTITYVIEWBannerView = CLANIDENTITYVIEWBannerView;
    this.CLANIDENTITYVIEWCountTextView = CLANIDENTITYVIEWCountTextView;
    this.CLANIDENTITYVIEWSubtitleTextView = CLANIDENTITYVIEWSubtitleTextView;
    this.CLANIDENTITYVIEWTitleTextView = CLANIDENTITYVIEWTitleTextView;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Expects rootView to be the layout root; its descendants are searched, not rootView itself.
   */
  @NonNull
  public static ClanIdentityViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each lookup is what lets the code after the block name the missing view
      // without tracking which step failed.
      id = R.id.CLAN_IDENTITY_VIEW_banner_view;
      ClanBannerView CLANIDENTITYVIEWBannerView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYVIEWBannerView == null) {
        break missingId;
      }

      id = R.id.CLAN_IDENTITY_VIEW_count_text_view;
      TextView CLANIDENTITYVIEWCountTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYVIEWCountTextView == null) {
        break missingId;
      }

      id = R.id.CLAN_IDENTITY_VIEW_subtitle_text_view;
      TextView CLANIDENTITYVIEWSubtitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYVIEWSubtitleTextView == null) {
        break missingId;
      }

      id = R.id.CLAN_IDENTITY_VIEW_title_text_view;
      TextView CLANIDENTITYVIEWTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANIDENTITYVIEWTitleTextView == null) {
        break missingId;
      }

      // All four lookups succeeded; casting the root throws ClassCastException if it is not a
      // RelativeLayout.
      return new ClanIdentityViewBinding((RelativeLayout) rootView, CLANIDENTITYVIEWBannerView,
          CLANIDENTITYVIEWCountTextView, CLANIDENTITYVIEWSubtitleTextView,
          CLANIDENTITYVIEWTitleTextView);
    }
    // For instance, a layout lacking only the subtitle view fails here with id set to
    // CLAN_IDENTITY_VIEW_subtitle_text_view.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
