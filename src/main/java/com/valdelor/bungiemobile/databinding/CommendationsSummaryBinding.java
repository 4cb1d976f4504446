/*
 * Holds typed references to the commendations summary views under a ConstraintLayout root: four
 * badges with captions and percentage labels, a stacked progress bar, given and received counts,
 * an icon, titles and container layouts. There is no inflate here, so callers must already have
 * the view tree and pass its root to bind. bind resolves 24 children in a fixed order and calls
 * the private constructor only when every one is found. The first absent id ends the search and is
 * named in a NullPointerException. The fields are public and final, so callers read the views
 * directly but cannot replace them.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.badges.CommendationsBadgeView;
import com.valdelor.bungieui.views.progress.StackedProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class CommendationsSummaryBinding {
  /**
   * Exposed only through getRoot; it holds the rootView given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Badges, badge captions and percentage labels come in sets numbered 1 to 4. Each field is bound
   * to the id with the same number, e.g. COMMENDATIONSBADGE2 to R.id.COMMENDATIONS_BADGE_2.
   */
  @NonNull
  public final CommendationsBadgeView COMMENDATIONSBADGE1;

  @NonNull
  public final CommendationsBadgeView COMMENDATIONSBADGE2;

  @NonNull
  public final CommendationsBadgeView COMMENDATIONSBADGE3;

  @NonNull
  public final CommendationsBadgeView COMMENDATIONSBADGE4;

  @NonNull
  public final TextView COMMENDATIONSBADGETEXT1;

  @NonNull
  public final TextView COMMENDATIONSBADGETEXT2;

  @NonNull
  public final TextView COMMENDATIONSBADGETEXT3;

  @NonNull
  public final TextView COMMENDATIONSBADGETEXT4;

  @NonNull
  public final StackedProgressBarLayout COMMENDATIONSBARLayout;

  @NonNull
  public final TextView COMMENDATIONSDETAILS;

  @NonNull
  public final TextView COMMENDATIONSGIVEN;

  @NonNull
  public final TextView COMMENDATIONSGIVENNUM;

  @NonNull
  public final LoaderImageView COMMENDATIONSIcon;

  @NonNull
  public final TextView COMMENDATIONSPECENTAGE1;

  @NonNull
  public final TextView COMMENDATIONSPECENTAGE2;

  @NonNull
  public final TextView COMMENDATIONSPECENTAGE3;

  @NonNull
  public final TextView COMMENDATIONSPECENTAGE4;

  @NonNull
  public final LinearLayout COMMENDATIONSPERCENTAGELAYOUT;

  @NonNull
  public final TextView COMMENDATIONSRECEIVED;

  @NonNull
  public final TextView COMMENDATIONSRECEIVEDNUM;

  @NonNull
  public final TextView COMMENDATIONSSCORESubtitle;

  @NonNull
  public final LinearLayout COMMENDATIONSSUMMMARYBOXES;

  @NonNull
  public final TextView COMMENDATIONSTOTALSCORETitle;

  /**
   * This nested container has the same type as the root, but it is a separate view looked up by
   * its own id.
   */
  @NonNull
  public final ConstraintLayout COMMENDATIONSTOTALTitle;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null. Each argument
   * is stored once in the final field of the same name.
   */
  private CommendationsSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommendationsBadgeView COMMENDATIONSBADGE1,
      @NonNull CommendationsBadgeView COMMENDATIONSBADGE2,
      @NonNull CommendationsBadgeView COMMENDATIONSBADGE3,
      @NonNull CommendationsBadgeView COMMENDATIONSBADGE4,
      @NonNull TextView COMMENDATIONSBADGETEXT1, @NonNull TextView COMMENDATIONSBADGETEXT2,
      @NonNull TextView COMMENDATIONSBADGETEXT3, @NonNull TextView COMMENDATIONSBADGETEXT4,
      @NonNull StackedProgressBarLayout COMMENDATIONSBARLayout,
      @NonNull TextView COMMENDATIONSDETAILS, @NonNull TextView COMMENDATIONSGIVEN,
      @NonNull TextView COMMENDATIONSGIVENNUM, @NonNull LoaderImageView COMMENDATIONSIcon,
      @NonNull TextView COMMENDATIONSPECENTAGE1, @NonNull TextView COMMENDATIONSPECENTAGE2,
      @NonNull TextView COMMENDATIONSPECENTAGE3, @NonNull TextView COMMENDATIONSPECENTAGE4,
      @NonNull LinearLayout COMMENDATIONSPERCENTAGELAYOUT,
      @NonNull TextView COMMENDATIONSRECEIVED, @NonNull TextView COMMENDATIONSRECEIVEDNUM,
      @NonNull TextView COMMENDATIONSSCORESubtitle,
      @NonNull LinearLayout COMMENDATIONSSUMMMARYBOXES,
      @NonNull TextView COMMENDATIONSTOTALSCORETitle,
      @NonNull ConstraintLayout COMMENDATIONSTOTALTitle) {
    this.rootView = rootView;
    this.COMMENDATIONSBADGE1 = COMMENDATIONSBADGE1;
    this.COMMENDATIONSBADGE2 = COMMENDATIONSBADGE2;
    this.COMMENDATIONSBADGE3 = COMMENDATIONSBADGE3;
    this.COMMENDATIONSBADGE4 = COMMENDATIONSBADGE4;
    this.COMMENDATIONSBADGETEXT1 = COMMENDATIONSBADGETEXT1;
    this.COMMENDATIONSBADGETEXT2 = COMMENDATIONSBADGETEXT2;
    this.COMMENDATIONSBADGETEXT3 = COMMENDATIONSBADGETEXT3;
    this.COMMENDATIONSBADGETEXT4 = COMMENDATIONSBADGETEXT4;
    this.COMMENDATIONSBARLayout = COMMENDATIONSBARLayout;
    this.COMMENDATIONSDETAILS = COMMENDATIONSDETAILS;
    this.COMMENDATIONSGIVEN = COMMENDATIONSGIVEN;
    this.COMMENDATIONSGIVENNUM = COMMENDATIONSGIVENNUM;
    this.COMMENDATIONSIcon = COMMENDATIONSIcon;
    this.COMMENDATIONSPECENTAGE1 = COMMENDATIONSPECENTAGE1;
    this.COMMENDATIONSPECENTAGE2 = COMMENDATIONSPECENTAGE2;
    this.COMMENDATIONSPECENTAGE3 = COMMENDATIONSPECENTAGE3;
    this.COMMENDATIONSPECENTAGE4 = COMMENDATIONSPECENTAGE4;
    this.COMMENDATIONSPERCENTAGELAYOUT = COMMENDATIONSPERCENTAGELAYOUT;
    this.COMMENDATIONSRECEIVED = COMMENDATIONSRECEIVED;
    this.COMMENDATIONSRECEIVEDNUM = COMMENDATIONSRECEIVEDNUM;
    this.COMMENDATIONSSCORESubtitle = COMMENDATIONSSCORESubtitle;
    this.COMMENDATIONSSUMMMARYBOXES = COMMENDATIONSSUMMMARYBOXES;
    this.COMMENDATIONSTOTALSCORETitle = COMMENDATIONSTOTALSCORETitle;
    this.COMMENDATIONSTOTALTitle = COMMENDATIONSTOTALTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view that was passed to bind.
    return rootView;
  }

  /**
   * The view passed in must be a ConstraintLayout and must have a descendant for every id below.
   * Children are found one at a time, and the search stops at the first one missing.
   */
  @NonNull
  public static CommendationsSummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be named in the exception.
    int id;
    // A failed check breaks out here past the return, leaving id at the failed lookup. With every
    // view through COMMENDATIONS_icon present but COMMENDATIONS_PECENTAGE_1 absent, 13 lookups
    // succeed and the message names the 14th.
    missingId: {
      // The badges are checked first, so a layout missing both a badge and a later view reports
      // only the badge.
      id = R.id.COMMENDATIONS_BADGE_1;
      CommendationsBadgeView COMMENDATIONSBADGE1 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGE1 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_2;
      CommendationsBadgeView COMMENDATIONSBADGE2 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGE2 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_3;
      CommendationsBadgeView COMMENDATIONSBADGE3 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGE3 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_4;
      CommendationsBadgeView COMMENDATIONSBADGE4 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGE4 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_TEXT_1;
      TextView COMMENDATIONSBADGETEXT1 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGETEXT1 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_TEXT_2;
      TextView COMMENDATIONSBADGETEXT2 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGETEXT2 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_TEXT_3;
      TextView COMMENDATIONSBADGETEXT3 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGETEXT3 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BADGE_TEXT_4;
      TextView COMMENDATIONSBADGETEXT4 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBADGETEXT4 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_BAR_layout;
      // findChildViewById returns the view cast to the declared type. An id attached to a view of
      // another class therefore fails with ClassCastException at this assignment, not with the
      // missing-view message.
      StackedProgressBarLayout COMMENDATIONSBARLayout = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBARLayout == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_DETAILS;
      TextView COMMENDATIONSDETAILS = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSDETAILS == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_GIVEN;
      TextView COMMENDATIONSGIVEN = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSGIVEN == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_GIVEN_NUM;
      TextView COMMENDATIONSGIVENNUM = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSGIVENNUM == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_icon;
      LoaderImageView COMMENDATIONSIcon = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSIcon == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_PECENTAGE_1;
      TextView COMMENDATIONSPECENTAGE1 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSPECENTAGE1 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_PECENTAGE_2;
      TextView COMMENDATIONSPECENTAGE2 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSPECENTAGE2 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_PECENTAGE_3;
      TextView COMMENDATIONSPECENTAGE3 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSPECENTAGE3 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_PECENTAGE_4;
      TextView COMMENDATIONSPECENTAGE4 = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSPECENTAGE4 == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_PERCENTAGE_LAYOUT;
      LinearLayout COMMENDATIONSPERCENTAGELAYOUT = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSPERCENTAGELAYOUT == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_RECEIVED;
      TextView COMMENDATIONSRECEIVED = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSRECEIVED == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_RECEIVED_NUM;
      TextView COMMENDATIONSRECEIVEDNUM = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSRECEIVEDNUM == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_SCORE_subtitle;
      TextView COMMENDATIONSSCORESubtitle = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSSCORESubtitle == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_SUMMMARY_BOXES;
      LinearLayout COMMENDATIONSSUMMMARYBOXES = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSSUMMMARYBOXES == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_TOTAL_SCORE_title;
      TextView COMMENDATIONSTOTALSCORETitle = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSTOTALSCORETitle == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all 24 children were found.
      id = R.id.COMMENDATIONS_TOTAL_title;
      ConstraintLayout COMMENDATIONSTOTALTitle = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSTOTALTitle == null) {
        break missingId;
      }

      // Arguments are positional and 15 of them are TextViews, so swapping two of them compiles
      // but binds views to the wrong fields. This order must match the constructor's parameter
      // list exactly.
      return new CommendationsSummaryBinding((ConstraintLayout) rootView, COMMENDATIONSBADGE1,
          COMMENDATIONSBADGE2, COMMENDATIONSBADGE3, COMMENDATIONSBADGE4, COMMENDATIONSBADGETEXT1,
          COMMENDATIONSBADGETEXT2, COMMENDATIONSBADGETEXT3, COMMENDATIONSBADGETEXT4,
          COMMENDATIONSBARLayout, COMMENDATIONSDETAILS, COMMENDATIONSGIVEN, COMMENDATIONSGIVENNUM,
          COMMENDATIONSIcon, COMMENDATIONSPECENTAGE1, COMMENDATIONSPECENTAGE2, COMMENDATIONSPECENTAGE3,
          COMMENDATIONSPECENTAGE4, COMMENDATIONSPERCENTAGELAYOUT, COMMENDATIONSRECEIVED,
          COMMENDATIONSRECEIVEDNUM, COMMENDATIONSSCORESubtitle, COMMENDATIONSSUMMMARYBOXES,
          COMMENDATIONSTOTALSCORETitle, COMMENDATIONSTOTALTitle);
    }
    // getResourceName turns the int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null, so a caller gets either a complete binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
