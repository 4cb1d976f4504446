/*
 * Gives typed access to the views of a header layout whose root is a ConstraintLayout, so callers
 * read fields instead of repeating id lookups. The static bind method resolves every required
 * child of a given root by id, in a fixed order, and stops at the first one it cannot find. If
 * every lookup succeeds, the results are passed to the private constructor, which only stores
 * them. The fields are final and set once, so a binding always reflects the view tree it was bound
 * from. To read another tree, call bind again with that tree's root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

/**
 * Instances can only come from bind, so every public field points at a real view that bind has
 * already found.
 */
public final class JourneyHeaderBinding {
  /**
   * This is the same object that was passed to bind, kept with its ConstraintLayout type; getRoot
   * is its only reader.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView GUARDIANRANKExplanation;

  @NonNull
  public final LinearLayout GUARDIANRANKHeaderScrollCurrentRankHolder;

  @NonNull
  public final LinearLayout GUARDIANRANKHeaderScrollLayoutHolder;

  @NonNull
  public final LinearLayout GUARDIANRANKHeaderScrollLockedRankHolder;

  @NonNull
  public final LinearLayout GUARDIANRANKHeaderScrollUnlockedRankHolder;

  /**
   * The horizontal scroller is bound on its own, separate from the LinearLayout holders found just
   * before it, so code can scroll it without searching for it.
   */
  @NonNull
  public final HorizontalScrollView GUARDIANRANKHeaderScrollView;

  @NonNull
  public final TextView GUARDIANRANKRank;

  @NonNull
  public final TextView GUARDIANRANKRankTitle;

  @NonNull
  public final TextView GUARDIANRANKTitle;

  @NonNull
  public final TextView HIGHESTGUARDIANRANKRank;

  @NonNull
  public final TextView HIGHESTGUARDIANRANKRankTitle;

  @NonNull
  public final LinearLayout HIGHESTRANKTextBox;

  /**
   * This is a LoaderImageView from the core image loader module rather than a platform ImageView,
   * so the view at this id must be that class or bind throws a ClassCastException.
   */
  @NonNull
  public final LoaderImageView JOURNEYBanner;

  /**
   * This field is typed as a plain View, so any widget at this id passes the type check; only its
   * presence is required.
   */
  @NonNull
  public final View PROFILEHeaderSpacing;

  @NonNull
  public final LinearLayout RANKTextBox;

  @NonNull
  public final TextView RENEWEDGUARDIANRANKRank;

  @NonNull
  public final TextView RENEWEDGUARDIANRANKRankTitle;

  @NonNull
  public final LinearLayout RENEWEDRANKTextBox;

  @NonNull
  public final ImageView gradient;

  /**
   * This constructor runs no checks of its own, because bind only calls it after every lookup has
   * returned non-null.
   */
  private JourneyHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView GUARDIANRANKExplanation,
      @NonNull LinearLayout GUARDIANRANKHeaderScrollCurrentRankHolder,
      @NonNull LinearLayout GUARDIANRANKHeaderScrollLayoutHolder,
      @NonNull LinearLayout GUARDIANRANKHeaderScrollLockedRankHolder,
      @NonNull LinearLayout GUARDIANRANKHeaderScrollUnlockedRankHolder,
      @NonNull HorizontalScrollView GUARDIANRANKHeaderScrollView,
      @NonNull TextView GUARDIANRANKRank, @NonNull TextView GUARDIANRANKRankTitle,
      @NonNull TextView GUARDIANRANKTitle, @NonNull TextView HIGHESTGUARDIANRANKRank,
      @NonNull TextView HIGHESTGUARDIANRANKRankTitle,
      @NonNull LinearLayout HIGHESTRANKTextBox, @NonNull LoaderImageView JOURNEYBanner,
      @NonNull View PROFILEHeaderSpacing, @NonNull LinearLayout RANKTextBox,
      @NonNull TextView RENEWEDGUARDIANRANKRank, @NonNull TextView RENEWEDGUARDIANRANKRankTitle,
      @NonNull LinearLayout RENEWEDRANKTextBox, @NonNull ImageView gradient) {
    this.rootView = rootView;
    this.GUARDIANRANKExplanation = GUARDIANRANKExplanation;
    this.GUARDIANRANKHeaderScrollCurrentRankHolder = GUARDIANRANKHeaderScrollCurrentRankHolder;
    this.GUARDIANRANKHeaderScrollLayoutHolder = GUARDIANRANKHeaderScrollLayoutHolder;
    this.GUARDIANRANKHeaderScrollLockedRankHolder = GUARDIANRANKHeaderScrollLockedRankHolder;
    this.GUARDIANRANKHeaderScrollUnlockedRankHolder = GUARDIANRANKHeaderScrollUnlockedRankHolder;
    this.GUARDIANRANKHeaderScrollView = GUARDIANRANKHeaderScrollView;
    this.GUARDIANRANKRank = GUARDIANRANKRank;
    this.GUARDIANRANKRankTitle = GUARDIANRANKRankTitle;
    this.GUARDIANRANKTitle = GUARDIANRANKTitle;
    this.HIGHESTGUARDIANRANKRank = HIGHESTGUARDIANRANKRank;
    this.HIGHESTGUARDIANRANKRankTitle = HIGHESTGUARDIANRANKRankTitle;
    this.HIGHESTRANKTextBox = HIGHESTRANKTextBox;
    this.JOURNEYBanner = JOURNEYBanner;
    this.PROFILEHeaderSpacing = PROFILEHeaderSpacing;
    this.RANKTextBox = RANKTextBox;
    this.RENEWEDGUARDIANRANKRank = RENEWEDGUARDIANRANKRank;
    this.RENEWEDGUARDIANRANKRankTitle = RENEWEDGUARDIANRANKRankTitle;
    this.RENEWEDRANKTextBox = RENEWEDRANKTextBox;
    this.gradient = gradient;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // No new lookup happens here; the stored root is returned on every call.
    return rootView;
  }

  /**
   * Searches below rootView for each required id and throws a NullPointerException naming the
   * first id that has no match. Views are found, not created, so the caller must inflate the
   * layout first.
   */
  @NonNull
  public static JourneyHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break from this labeled block skips the return statement and lands on the error code
    // below, so no constructor call or flag is needed for the failure path.
    missingId: {
      id = R.id.GUARDIANRANK_explanation;
      // findChildViewById checks only the root's children and their descendants, not the root
      // itself, and returns null if the root is not a ViewGroup. The generic result is cast when
      // it is assigned here, so a view with this id but the wrong class throws a
      // ClassCastException instead of being treated as missing.
      TextView GUARDIANRANKExplanation = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKExplanation == null) {
        break missingId;
      }

      // For example, if the explanation view exists but this holder does not, id holds this
      // holder's id when the break happens, and the message names it even if later views are
      // missing too.
      id = R.id.GUARDIANRANK_header_scroll_current_rank_holder;
      LinearLayout GUARDIANRANKHeaderScrollCurrentRankHolder = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKHeaderScrollCurrentRankHolder == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_header_scroll_layout_holder;
      LinearLayout GUARDIANRANKHeaderScrollLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKHeaderScrollLayoutHolder == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_header_scroll_locked_rank_holder;
      LinearLayout GUARDIANRANKHeaderScrollLockedRankHolder = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKHeaderScrollLockedRankHolder == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_header_scroll_unlocked_rank_holder;
      LinearLayout GUARDIANRANKHeaderScrollUnlockedRankHolder = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKHeaderScrollUnlockedRankHolder == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_header_scrollView;
      HorizontalScrollView GUARDIANRANKHeaderScrollView = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKHeaderScrollView == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_rank;
      TextView GUARDIANRANKRank = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKRank == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_rank_title;
      TextView GUARDIANRANKRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKRankTitle == null) {
        break missingId;
      }

      id = R.id.GUARDIANRANK_title;
      TextView GUARDIANRANKTitle = ViewBindings.findChildViewById(rootView, id);
      if (GUARDIANRANKTitle == null) {
        break missingId;
      }

      id = R.id.HIGHESTGUARDIANRANK_rank;
      TextView HIGHESTGUARDIANRANKRank = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTGUARDIANRANKRank == null) {
        break missingId;
      }

      id = R.id.HIGHESTGUARDIANRANK_rank_title;
      TextView HIGHESTGUARDIANRANKRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTGUARDIANRANKRankTitle == null) {
        break missingId;
      }

      id = R.id.HIGHESTRANK_text_box;
      LinearLayout HIGHESTRANKTextBox = ViewBindings.findChildViewById(rootView, id);
      if (HIGHESTRANKTextBox == null) {
        break missingId;
      }

      id = R.id.JOURNEY_banner;
      LoaderImageView JOURNEYBanner = ViewBindings.findChildViewById(rootView, id);
      if (JOURNEYBanner == null) {
        break missingId;
      }

      id = R.id.PROFILE_header_spacing;
      View PROFILEHeaderSpacing = ViewBindings.findChildViewById(rootView, id);
      if (PROFILEHeaderSpacing == null) {
        break missingId;
      }

      id = R.id.RANK_text_box;
      LinearLayout RANKTextBox = ViewBindings.findChildViewById(rootView, id);
      if (RANKTextBox == null) {
        break missingId;
      }

      id = R.id.RENEWEDGUARDIANRANK_rank;
      TextView RENEWEDGUARDIANRANKRank = ViewBindings.findChildViewById(rootView, id);
      if (RENEWEDGUARDIANRANKRank == null) {
        break missingId;
      }

      id = R.id.RENEWEDGUARDIANRANK_rank_title;
      TextView RENEWEDGUARDIANRANKRankTitle = ViewBindings.findChildViewById(rootView, id);
      if (RENEWEDGUARDIANRANKRankTitle == null) {
        break missingId;
      }

      id = R.id.RENEWEDRANK_text_box;
      LinearLayout RENEWEDRANKTextBox = ViewBindings.findChildViewById(rootView, id);
      if (RENEWEDRANKTextBox == null) {
        break missingId;
      }

      // This is the last required lookup. Reaching the return below means every earlier check
      // passed.
      id = R.id.gradient;
      ImageView gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. A root of any other type throws
      // a ClassCastException here, after all child lookups have succeeded.
      return new JourneyHeaderBinding((ConstraintLayout) rootView, GUARDIANRANKExplanation,
          GUARDIANRANKHeaderScrollCurrentRankHolder, GUARDIANRANKHeaderScrollLayoutHolder,
          GUARDIANRANKHeaderScrollLockedRankHolder, GUARDIANRANKHeaderScrollUnlockedRankHolder,
          GUARDIANRANKHeaderScrollView, GUARDIANRANKRank, GUARDIANRANKRankTitle, GUARDIANRANKTitle,
          HIGHESTGUARDIANRANKRank, HIGHESTGUARDIANRANKRankTitle, HIGHESTRANKTextBox, JOURNEYBanner,
          PROFILEHeaderSpacing, RANKTextBox, RENEWEDGUARDIANRANKRank, RENEWEDGUARDIANRANKRankTitle,
          RENEWEDRANKTextBox, gradient);
    }
    // The id is turned into its resource name, which has the package:type/entry form, so the
    // message names the view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Both a missing view and an id with no resource name cause an exception at this point.
    // Callers cannot get a binding with any field null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
