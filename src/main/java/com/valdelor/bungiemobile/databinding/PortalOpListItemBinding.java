/*
 * Binds an inflated portal operation list item, a ConstraintLayout holding ten views: clock and
 * error icons, an error-darkening frame, a further text view, a loader-backed background image,
 * category and name labels, two linear layouts for rewards and time dots, and a time text view.
 * bind resolves them in field order and builds the binding only if every one is found. The first
 * failure stops the search and produces a NullPointerException naming that ID.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class PortalOpListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final FrameLayout errorDarken;

  @NonNull
  public final ImageView errorIcon;

  /**
   * Unlike the portalOp-prefixed fields, this one is named after its layout ID new_text_view.
   */
  @NonNull
  public final TextView newTextView;

  @NonNull
  public final LoaderImageView portalOpBackground;

  @NonNull
  public final TextView portalOpCategory;

  @NonNull
  public final TextView portalOpName;

  /**
   * Plain LinearLayout containers; bind checks only that they exist, not what children they hold.
   */
  @NonNull
  public final LinearLayout portalOpRewards;

  @NonNull
  public final LinearLayout portalOpTimeDots;

  @NonNull
  public final TextView portalOpTimeTemp;

  private PortalOpListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clockIcon,
      @NonNull FrameLayout errorDarken, @NonNull ImageView errorIcon, @NonNull TextView newTextView,
      @NonNull LoaderImageView portalOpBackground, @NonNull TextView portalOpCategory,
      @NonNull TextView portalOpName, @NonNull LinearLayout portalOpRewards,
      @NonNull LinearLayout portalOpTimeDots, @NonNull TextView portalOpTimeTemp) {
    this.rootView = rootView;
    this.clockIcon = clockIcon;
    this.errorDarken = errorDarken;
    this.errorIcon = errorIcon;
    this.newTextView = newTextView;
    this.portalOpBackground = portalOpBackground;
    this.portalOpCategory = portalOpCategory;
    this.portalOpName = portalOpName;
    this.portalOpRewards = portalOpRewards;
    this.portalOpTimeDots = portalOpTimeDots;
    this.portalOpTimeTemp = portalOpTimeTemp;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PortalOpListItemBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in sequence, and a miss at any step breaks here with id set. For example, a
    // layout lacking both error_icon and portal_op_name reports error_icon, because it is checked
    // earlier.
    missingId: {
      ImageView clockIcon = ViewBindings.findChildViewById(rootView, R.id.clock_icon);
      if (clockIcon == null) {
        id = R.id.clock_icon;
        break missingId;
      }

      FrameLayout errorDarken = ViewBindings.findChildViewById(rootView, R.id.error_darken);
      if (errorDarken == null) {
        id = R.id.error_darken;
        break missingId;
      }

      ImageView errorIcon = ViewBindings.findChildViewById(rootView, R.id.error_icon);
      if (errorIcon == null) {
        id = R.id.error_icon;
        break missingId;
      }

      TextView newTextView = ViewBindings.findChildViewById(rootView, R.id.new_text_view);
      if (newTextView == null) {
        id = R.id.new_text_view;
        break missingId;
      }

      // findChildViewById is generic, so a view of a different class under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      LoaderImageView portalOpBackground = ViewBindings.findChildViewById(rootView,
          R.id.portal_op_background);
      if (portalOpBackground == null) {
        id = R.id.portal_op_background;
        break missingId;
      }

      TextView portalOpCategory = ViewBindings.findChildViewById(rootView,
          R.id.portal_op_category);
      if (portalOpCategory == null) {
        id = R.id.portal_op_category;
        break missingId;
      }

      TextView portalOpName = ViewBindings.findChildViewById(rootView, R.id.portal_op_name);
      if (portalOpName == null) {
        id = R.id.portal_op_name;
        break missingId;
      }

      LinearLayout portalOpRewards = ViewBindings.findChildViewById(rootView,
          R.id.portal_op_rewards);
      if (portalOpRewards == null) {
        id = R.id.portal_op_rewards;
        break missingId;
      }

      LinearLayout portalOpTimeDots = ViewBindings.findChildViewById(rootView,
          R.id.portal_op_time_dots);
      if (portalOpTimeDots == null) {
        id = R.id.portal_op_time_dots;
        break missingId;
      }

      TextView portalOpTimeTemp = ViewBindings.findChildViewById(rootView,
          R.id.portal_op_time_temp);
      if (portalOpTimeTemp == null) {
        id = R.id.portal_op_time_temp;
        break missingId;
      }

      // All ten children exist at this point; the root is cast to ConstraintLayout and passed with
      // them to the private constructor.
      return new PortalOpListItemBinding((ConstraintLayout) rootView, clockIcon, errorDarken,
          errorIcon, newTextView, portalOpBackground, portalOpCategory, portalOpName,
          portalOpRewards, portalOpTimeDots, portalOpTimeTemp);
    }
    // Only reached after a break, so id always holds the ID of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
