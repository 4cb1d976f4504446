/*
 * Binds a header layout whose root is a ConstraintLayout, resolving seven children by id: a
 * LinearLayout, two ImageViews, three TextViews and an inner ConstraintLayout. bind is the only
 * way to get an instance. It looks each id up in order, builds the binding when all seven are
 * found, and otherwise throws naming the first absent id. No inflate method is offered, so the
 * view must already be inflated.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamFinderHeaderBinding {
  /**
   * The outer ConstraintLayout passed to bind; it is distinct from landingTitleWrapper, which is a
   * child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fragmentHeader;

  @NonNull
  public final ImageView ftfLogoMain;

  @NonNull
  public final TextView landingBetaTag;

  @NonNull
  public final ImageView landingFlag;

  @NonNull
  public final TextView landingSubtitle;

  @NonNull
  public final TextView landingTitle;

  @NonNull
  public final ConstraintLayout landingTitleWrapper;

  private FireteamFinderHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fragmentHeader, @NonNull ImageView ftfLogoMain,
      @NonNull TextView landingBetaTag, @NonNull ImageView landingFlag,
      @NonNull TextView landingSubtitle, @NonNull TextView landingTitle,
      @NonNull ConstraintLayout landingTitleWrapper) {
    this.rootView = rootView;
    this.fragmentHeader = fragmentHeader;
    this.ftfLogoMain = ftfLogoMain;
    this.landingBetaTag = landingBetaTag;
    this.landingFlag = landingFlag;
    this.landingSubtitle = landingSubtitle;
    this.landingTitle = landingTitle;
    this.landingTitleWrapper = landingTitleWrapper;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamFinderHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Under this id the view must be a LinearLayout, unlike other bindings that use
      // fragment_header with other types; a view of another class fails the assignment with
      // ClassCastException.
      id = R.id.fragment_header;
      LinearLayout fragmentHeader = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHeader == null) {
        break missingId;
      }

      id = R.id.ftf_logo_main;
      ImageView ftfLogoMain = ViewBindings.findChildViewById(rootView, id);
      if (ftfLogoMain == null) {
        break missingId;
      }

      id = R.id.landing_beta_tag;
      TextView landingBetaTag = ViewBindings.findChildViewById(rootView, id);
      if (landingBetaTag == null) {
        break missingId;
      }

      id = R.id.landing_flag;
      ImageView landingFlag = ViewBindings.findChildViewById(rootView, id);
      if (landingFlag == null) {
        break missingId;
      }

      id = R.id.landing_subtitle;
      TextView landingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (landingSubtitle == null) {
        break missingId;
      }

      id = R.id.landing_title;
      TextView landingTitle = ViewBindings.findChildViewById(rootView, id);
      if (landingTitle == null) {
        break missingId;
      }

      // Final check; landing_title_wrapper is searched among the root's children like the others,
      // so it must lie below the root rather than be the root itself.
      id = R.id.landing_title_wrapper;
      ConstraintLayout landingTitleWrapper = ViewBindings.findChildViewById(rootView, id);
      if (landingTitleWrapper == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed.
      return new FireteamFinderHeaderBinding((ConstraintLayout) rootView, fragmentHeader,
          ftfLogoMain, landingBetaTag, landingFlag, landingSubtitle, landingTitle,
          landingTitleWrapper);
    }
    // The message names the first id missing in the order above; for example, ftf_logo_main when
    // both it and landing_title are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
