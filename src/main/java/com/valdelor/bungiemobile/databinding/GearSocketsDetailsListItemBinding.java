/*
 * Holds typed references to the views of one gear socket detail row: title, subtitle, slot icon,
 * child icon container, damage icon and the primary stat views. The static bind method is the only
 * way to get an instance. It looks up each required child of an already inflated root by id, in a
 * fixed order, and passes them all to the private constructor. If any lookup returns null, bind
 * throws rather than returning a partly filled object, so every public field is non-null once
 * construction succeeds.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class GearSocketsDetailsListItemBinding {
  /**
   * Root view passed to bind, narrowed to ConstraintLayout; getRoot returns this same instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView UIDETAILEDSubtitle;

  @NonNull
  public final TextView UIDETAILEDTitle;

  @NonNull
  public final RelativeLayout UISLOTIcon;

  @NonNull
  public final LinearLayout childIconContainer;

  @NonNull
  public final LoaderImageView primaryDamageIcon;

  @NonNull
  public final TextView primaryStat;

  @NonNull
  public final ConstraintLayout primaryStatLayout;

  @NonNull
  public final TextView primaryStatLevel;

  /**
   * Private so that instances come only from bind, which has already checked each argument against
   * null.
   */
  private GearSocketsDetailsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView UIDETAILEDSubtitle, @NonNull TextView UIDETAILEDTitle,
      @NonNull RelativeLayout UISLOTIcon, @NonNull LinearLayout childIconContainer,
      @NonNull LoaderImageView primaryDamageIcon, @NonNull TextView primaryStat,
      @NonNull ConstraintLayout primaryStatLayout, @NonNull TextView primaryStatLevel) {
    this.rootView = rootView;
    this.UIDETAILEDSubtitle = UIDETAILEDSubtitle;
    this.UIDETAILEDTitle = UIDETAILEDTitle;
    this.UISLOTIcon = UISLOTIcon;
    this.childIconContainer = childIconContainer;
    this.primaryDamageIcon = primaryDamageIcon;
    this.primaryStat = primaryStat;
    this.primaryStatLayout = primaryStatLayout;
    this.primaryStatLevel = primaryStatLevel;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GearSocketsDetailsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    // The checks run in declaration order, so when several views are absent the earliest one wins:
    // with both subtitle and title missing, the exception names the subtitle id.
    missingId: {
      id = R.id.UI_DETAILED_subtitle;
      TextView UIDETAILEDSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (UIDETAILEDSubtitle == null) {
        break missingId;
      }

      id = R.id.UI_DETAILED_title;
      TextView UIDETAILEDTitle = ViewBindings.findChildViewById(rootView, id);
      if (UIDETAILEDTitle == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_icon;
      RelativeLayout UISLOTIcon = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTIcon == null) {
        break missingId;
      }

      id = R.id.child_icon_container;
      LinearLayout childIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (childIconContainer == null) {
        break missingId;
      }

      id = R.id.primary_damage_icon;
      LoaderImageView primaryDamageIcon = ViewBindings.findChildViewById(rootView, id);
      if (primaryDamageIcon == null) {
        break missingId;
      }

      id = R.id.primary_stat;
      TextView primaryStat = ViewBindings.findChildViewById(rootView, id);
      if (primaryStat == null) {
        break missingId;
      }

      id = R.id.primary_stat_layout;
      ConstraintLayout primaryStatLayout = ViewBindings.findChildViewById(rootView, id);
      if (primaryStatLayout == null) {
        break missingId;
      }

      id = R.id.primary_stat_level;
      TextView primaryStatLevel = ViewBindings.findChildViewById(rootView, id);
      if (primaryStatLevel == null) {
        break missingId;
      }

      // The cast happens only after every child is found, so a root that is not a ConstraintLayout
      // fails here with ClassCastException rather than with the missing-view message.
      return new GearSocketsDetailsListItemBinding((ConstraintLayout) rootView, UIDETAILEDSubtitle,
          UIDETAILEDTitle, UISLOTIcon, childIconContainer, primaryDamageIcon, primaryStat,
          primaryStatLayout, primaryStatLevel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/UI_DETAILED_title when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
