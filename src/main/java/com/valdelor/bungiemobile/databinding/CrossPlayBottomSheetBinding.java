/*
 * Gives typed access to five views in the cross play bottom sheet layout under a ConstraintLayout
 * root: a dismiss button, a logo, two text views and a review button. Callers either inflate the
 * layout through the inflate overloads, which then delegate to bind, or call bind on a view that
 * is already inflated. bind looks up each child by id in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class CrossPlayBottomSheetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton CROSSPLAYDismissButton;

  @NonNull
  public final ImageView CROSSPLAYLogo;

  @NonNull
  public final AppCompatTextView CROSSPLAYMigrationText;

  @NonNull
  public final Button CROSSPLAYReviewButton;

  @NonNull
  public final AppCompatTextView CROSSPLAYTitle;

  private CrossPlayBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton CROSSPLAYDismissButton, @NonNull ImageView CROSSPLAYLogo,
      @NonNull AppCompatTextView CROSSPLAYMigrationText,
      @NonNull Button CROSSPLAYReviewButton, @NonNull AppCompatTextView CROSSPLAYTitle) {
    this.rootView = rootView;
    this.CROSSPLAYDismissButton = CROSSPLAYDismissButton;
    this.CROSSPLAYLogo = CROSSPLAYLogo;
    this.CROSSPLAYMigrationText = CROSSPLAYMigrationText;
    this.CROSSPLAYReviewButton = CROSSPLAYReviewButton;
    this.CROSSPLAYTitle = CROSSPLAYTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CrossPlayBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout root's layout parameters are not resolved against
    // any container and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CrossPlayBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so that inflate returns the layout
    // root itself rather than the parent; bind needs that root.
    View root = inflater.inflate(R.layout.cross_play_bottom_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CrossPlayBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a break leaves id naming the view that was
    // missing and the message below can report it.
    missingId: {
      id = R.id.CROSS_PLAY_dismiss_button;
      ImageButton CROSSPLAYDismissButton = ViewBindings.findChildViewById(rootView, id);
      if (CROSSPLAYDismissButton == null) {
        break missingId;
      }

      id = R.id.CROSS_PLAY_logo;
      ImageView CROSSPLAYLogo = ViewBindings.findChildViewById(rootView, id);
      if (CROSSPLAYLogo == null) {
        break missingId;
      }

      id = R.id.CROSS_PLAY_migration_text;
      AppCompatTextView CROSSPLAYMigrationText = ViewBindings.findChildViewById(rootView, id);
      if (CROSSPLAYMigrationText == null) {
        break missingId;
      }

      id = R.id.CROSS_PLAY_review_button;
      Button CROSSPLAYReviewButton = ViewBindings.findChildViewById(rootView, id);
      if (CROSSPLAYReviewButton == null) {
        break missingId;
      }

      id = R.id.CROSS_PLAY_title;
      AppCompatTextView CROSSPLAYTitle = ViewBindings.findChildViewById(rootView, id);
      if (CROSSPLAYTitle == null) {
        break missingId;
      }

      // All five children were found; the root is cast to ConstraintLayout, which fails with a
      // ClassCastException for any other root type.
      return new CrossPlayBottomSheetBinding((ConstraintLayout) rootView, CROSSPLAYDismissButton,
          CROSSPLAYLogo, CROSSPLAYMigrationText, CROSSPLAYReviewButton, CROSSPLAYTitle);
    }
    // Reached only through a break, so id is the resource id of the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
