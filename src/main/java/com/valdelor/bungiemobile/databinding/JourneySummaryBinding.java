/*
 * Exposes the views of a summary layout under a ConstraintLayout root, covering several sections,
 * each with its own title, icon or score views. bind resolves each required descendant by id, one
 * after another, through ViewBindings.findChildViewById. The first null result jumps out of a
 * labeled block to code that reports the id's resource name in a NullPointerException. When all
 * lookups succeed, the private constructor stores the root and each view in final fields, and
 * getRoot returns that root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.views.progress.StackedProgressBarLayout;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Several fields are themselves ConstraintLayout or LinearLayout containers. They are also found
 * directly by id, so a caller can use a container and the views inside it without walking the
 * tree.
 */
public final class JourneySummaryBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a StackedProgressBarLayout from the shared UI module, so the view at this id must be
   * that class for the cast in bind to pass.
   */
  @NonNull
  public final StackedProgressBarLayout COMMENDATIONSBARLayout;

  @NonNull
  public final LoaderImageView COMMENDATIONSIcon;

  /**
   * This section container and the other sections are nested ConstraintLayouts. findChildViewById
   * reaches them, and the views inside them, because it searches all descendants of the root's
   * children.
   */
  @NonNull
  public final ConstraintLayout COMMENDATIONSSection;

  @NonNull
  public final TextView COMMENDATIONSTOTALSCORETitle;

  @NonNull
  public final TextView COMMENDATIONSTitle;

  @NonNull
  public final TextView GUARDIANRANKRank;

  @NonNull
  public final RelativeLayout GUARDIANRANKRankIconHolder;

  @NonNull
  public final ConstraintLayout GUARDIANRANKSection;

  @NonNull
  public final TextView GUARDIANRANKTile;

  @NonNull
  public final TextView HIGHESTRANKNum;

  @NonNull
  public final ConstraintLayout HIGHESTRANKText;

  @NonNull
  public final TextView HIGHESTRANKTitle;

  /**
   * This field's name matches its resource id, R.id.PRIMARYVIEWHOLDER, with no underscore parts.
   */
  @NonNull
  public final LinearLayout PRIMARYVIEWHOLDER;

  @NonNull
  public final LoaderImageView SEALSIcon1;

  @NonNull
  public final LoaderImageView SEALSIcon2;

  @NonNull
  public final LoaderImageView SEALSIcon3;

  /**
   * The three seal icon slots are LoaderImageViews, but this one is a platform ImageView, so the
   * layout must use the matching class at each id.
   */
  @NonNull
  public final ImageView SEALSNoneIcon;

  @NonNull
  public final TextView SEALSNoneText;

  @NonNull
  public final TextView SEALSTitle;

  @NonNull
  public final LoaderImageView TRIUMPHSIcon;

  @NonNull
  public final TextView TRIUMPHSScore;

  @NonNull
  public final ConstraintLayout TRIUMPHSText;

  @NonNull
  public final TextView TRIUMPHSTitle;

  /**
   * This field is typed as a plain View, so any widget at its id satisfies bind; only its presence
   * is checked.
   */
  @NonNull
  public final View bungiefriendsUnderline;

  /**
   * Assignment only; this constructor is private, and bind passes it views that have already been
   * checked for null and cast to the right type.
   */
  private JourneySummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull StackedProgressBarLayout COMMENDATIONSBARLayout,
      @NonNull LoaderImageView COMMENDATIONSIcon,
      @NonNull ConstraintLayout COMMENDATIONSSection,
      @NonNull TextView COMMENDATIONSTOTALSCORETitle, @NonNull TextView COMMENDATIONSTitle,
      @NonNull TextView GUARDIANRANKRank, @NonNull RelativeLayout GUARDIANRANKRankIconHolder,
      @NonNull ConstraintLayout GUARDIANRANKSection, @NonNull TextView GUARDIANRANKTile,
      @NonNull TextView HIGHESTRANKNum, @NonNull ConstraintLayout HIGHESTRANKText,
      @NonNull TextView HIGHESTRANKTitle, @NonNull LinearLayout PRIMARYVIEWHOLDER,
      @NonNull LoaderImageView SEALSIcon1, @NonNull LoaderImageView SEALSIcon2,
      @NonNull LoaderImageView SEALSIcon3, @NonNull ImageView SEALSNoneIcon,
      @NonNull TextView SEALSNoneText, @NonNull TextView SEALSTitle,
      @NonNull LoaderImageView TRIUMPHSIcon, @NonNull TextView TRIUMPHSScore,
      @NonNull ConstraintLayout TRIUMPHSText, @NonNull TextView TRIUMPHSTitle,
      @NonNull View bungiefriendsUnderline) {
    this.rootView = rootView;
    this.COMMENDATIONSBARLayout = COMMENDATIONSBARLayout;
    this.COMMENDATIONSIcon = COMMENDATIONSIcon;
    this.COMMENDATIONSSection = COMMENDATIONSSection;
    this.COMMENDATIONSTOTALSCORETitle = COMMENDATIONSTOTALSCORETitle;
    this.COMMENDATIONSTitle = COMMENDATIONSTitle;
    this.GUARDIANRANKRank = GUARDIANRANKRank;
    this.GUARDIANRANKRankIconHolder = GUARDIANRANKRankIconHolder;
    this.GUARDIANRANKSection = GUARDIANRANKSection;
    this.GUARDIANRANKTile = GUARDIANRANKTile;
    this.HIGHESTRANKNum = HIGHESTRANKNum;
    this.HIGHESTRANKText = HIGHESTRANKText;
    this.HIGHESTRANKTitle = HIGHESTRANKTitle;
    this.PRIMARYVIEWHOLDER = PRIMARYVIEWHOLDER;
    this.SEALSIcon1 = SEALSIcon1;
    this.SEALSIcon2 = SEALSIcon2;
    this.SEALSIcon3 = SEALSIcon3;
    this.SEALSNoneIcon = SEALSNoneIcon;
    this.SEALSNoneText = SEALSNoneText;
    this.SEALSTitle = SEALSTitle;
    this.TRIUMPHSIcon = TRIUMPHSIcon;
    this.TRIUMPHSScore = TRIUMPHSScore;
    this.TRIUMPHSText = TRIUMPHSText;
    this.TRIUMPHSTitle = TRIUMPHSTitle;
    this.bungiefriendsUnderline = bungiefriendsUnderline;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same root that bind received.
    return rootView;
  }

  /**
   * The layout must already be inflated; this only searches it. Two descendants with the same id
   * resolve to the first one found while walking the root's children in order.
   */
  @NonNull
  public static JourneySummaryBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Every lookup below writes id before searching, so after any break the variable holds exactly
    // the id that failed.
    missingId: {
      id = R.id.COMMENDATIONS_BAR_layout;
      // The assignment casts the generic result to StackedProgressBarLayout. A different view
      // class at this id throws a ClassCastException, not the missing-view exception.
      StackedProgressBarLayout COMMENDATIONSBARLayout = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSBARLayout == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_icon;
      LoaderImageView COMMENDATIONSIcon = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSIcon == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_section;
      ConstraintLayout COMMENDATIONSSection = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSSection == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_TOTAL_SCORE_title;
      TextView COMMENDATIONSTOTALSCORETitle = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSTOTALSCORETitle == null) {
        break missingId;
      }

      id = R.id.COMMENDATIONS_title;
      TextView COMMENDATIONSTitle = ViewBindings.findChildViewById(rootView, id);
      if (COMMENDATIONSTitle == null) {
        break missingId;
      }

      // The header binding looks up an id with this same name. Each binding searches only the root
      // passed to it, so the two do not interfere.
      id = R.id.GUARDIANRANK_rank;
      TextView GUARDIANRANKRank = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKRank == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_rank_icon_holder;
      RelativeLayout GUARDIANRANKRankIconHolder = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKRankIconHolder == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_section;
      ConstraintLayout GUARDIANRANKSection = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKSection == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_tile;
      TextView GUARDIANRANKTile = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKTile == null) {
        break missingId;
      }

      id = R.id.HIGHESTRANK_num;
      TextView HIGHESTRANKNum = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTRANKNum == null) {
        break missingId;
      }

      id = R.id.HIGHESTRANK_text;
      ConstraintLayout HIGHESTRANKText = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTRANKText == null) {
        break missingId;
      }

      id = R.id.HIGHESTRANK_title;
      TextView HIGHESTRANKTitle = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTRANKTitle == null) {
        break missingId;
      }

      id = R.id.PRIMARYVIEWHOLDER;
      LinearLayout PRIMARYVIEWHOLDER = ViewBindings.findChildViewById(rootView, id);
      if (PRIMARYVIEWHOLDER == null) {
        break missingId;
      }

      // If the first icon is present but the second is missing, the break happens with id set to
      // SEALS_icon_2, and the later lookups never run.
      id = R.id.SEALS_icon_1;
      LoaderImageView SEALSIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (SEALSIcon1 == null) {
        break missingId;
      }

      id = R.id.SEALS_icon_2;
      LoaderImageView SEALSIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (SEALSIcon2 == null) {
        break missingId;
      }

      id = R.id.SEALS_icon_3;
      LoaderImageView SEALSIcon3 = ViewBindings.findChildViewById(rootView, id);
      if (SEALSIcon3 == null) {
        break missingId;
      }

      // This lookup casts to the platform ImageView, so any subclass of it also passes here.
      id = R.id.SEALS_none_icon;
      ImageView SEALSNoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (SEALSNoneIcon == null) {
        break missingId;
      }

      id = R.id.SEALS_none_text;
      TextView SEALSNoneText = ViewBindings.findChildViewById(rootView, id);
      if (SEALSNoneText == null) {
        break missingId;
      }

      id = R.id.SEALS_title;
      TextView SEALSTitle = ViewBindings.findChildViewById(rootView, id);
      if (SEALSTitle == null) {
        break missingId;
      }

      id = R.id.TRIUMPHS_icon;
      LoaderImageView TRIUMPHSIcon = ViewBindings.findChildViewById(rootView, id);
      if (TRIUMPHSIcon == null) {
        break missingId;
      }

      id = R.id.TRIUMPHS_score;
      TextView TRIUMPHSScore = ViewBindings.findChildViewById(rootView, id);
      if (TRIUMPHSScore == null) {
        break missingId;
      }

      id = R.id.TRIUMPHS_text;
      ConstraintLayout TRIUMPHSText = ViewBindings.findChildViewById(rootView, id);
      if (TRIUMPHSText == null) {
        break missingId;
      }

      id = R.id.TRIUMPHS_title;
      TextView TRIUMPHSTitle = ViewBindings.findChildViewById(rootView, id);
      if (TRIUMPHSTitle == null) {
        break missingId;
      }

      // This is the final lookup. After it, every field handed to the constructor is non-null.
      id = R.id.bungiefriends_underline;
      View bungiefriendsUnderline = ViewBindings.findChildViewById(rootView, id);
      if (bungiefriendsUnderline == null) {
        break missingId;
      }

      // The root cast comes last, so a non-ConstraintLayout root is only detected when every child
      // is present.
      return new JourneySummaryBinding((ConstraintLayout) rootView, COMMENDATIONSBARLayout,
          COMMENDATIONSIcon, COMMENDATIONSSection, COMMENDATIONSTOTALSCORETitle, COMMENDATIONSTitle,
          GUARDIANRANKRank, GUARDIANRANKRankIconHolder, GUARDIANRANKSection, GUARDIANRANKTile,
          HIGHESTRANKNum, HIGHESTRANKText, HIGHESTRANKTitle, PRIMARYVIEWHOLDER, SEALSIcon1,
          SEALSIcon2, SEALSIcon3, SEALSNoneIcon, SEALSNoneText, SEALSTitle, TRIUMPHSIcon,
          TRIUMPHSScore, TRIUMPHSText, TRIUMPHSTitle, bungiefriendsUnderline);
    }
    // The lookup failure and this message share the same id, so the text names the view that
    // stopped the binding, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
