/*
 * Maps one order list row. bind resolves ten required children under the root, in the order the
 * fields are declared, and stores them in public final fields. The icon child is kept as an
 * InventoryItemIconBinding built from the found view, not as the plain view. getRoot returns the
 * row's outer ConstraintLayout. Binding either yields every field non-null or throws, so callers
 * never get a partly filled instance.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class OrderListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView ORDERFailureReasonsTextView;

  /**
   * Holds the nested binding for the icon sub-layout rather than the View found under ORDER_icon.
   */
  @NonNull
  public final InventoryItemIconBinding ORDERIcon;

  @NonNull
  public final TextView ORDERItemDescriptionTextView;

  @NonNull
  public final TextView ORDERItemFlavorTextView;

  @NonNull
  public final TextView ORDERItemNameTextView;

  @NonNull
  public final LinearLayout ORDERMainLayout;

  @NonNull
  public final LinearLayout ORDERObjectivesLinearLayout;

  @NonNull
  public final LinearLayout ORDERRewardsHorizontalLinearLayout;

  @NonNull
  public final LinearLayout ORDERRewardsLinearLayout;

  @NonNull
  public final TextView ORDERRewardsTitleTextView;

  /**
   * Private, so instances come only from bind, which has already checked every argument.
   */
  private OrderListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView ORDERFailureReasonsTextView, @NonNull InventoryItemIconBinding ORDERIcon,
      @NonNull TextView ORDERItemDescriptionTextView, @NonNull TextView ORDERItemFlavorTextView,
      @NonNull TextView ORDERItemNameTextView, @NonNull LinearLayout ORDERMainLayout,
      @NonNull LinearLayout ORDERObjectivesLinearLayout,
      @NonNull LinearLayout ORDERRewardsHorizontalLinearLayout,
      @NonNull LinearLayout ORDERRewardsLinearLayout,
      @NonNull TextView ORDERRewardsTitleTextView) {
    this.rootView = rootView;
    this.ORDERFailureReasonsTextView = ORDERFailureReasonsTextView;
    this.ORDERIcon = ORDERIcon;
    this.ORDERItemDescriptionTextView = ORDERItemDescriptionTextView;
    this.ORDERItemFlavorTextView = ORDERItemFlavorTextView;
    this.ORDERItemNameTextView = ORDERItemNameTextView;
    this.ORDERMainLayout = ORDERMainLayout;
    this.ORDERObjectivesLinearLayout = ORDERObjectivesLinearLayout;
    this.ORDERRewardsHorizontalLinearLayout = ORDERRewardsHorizontalLinearLayout;
    this.ORDERRewardsLinearLayout = ORDERRewardsLinearLayout;
    this.ORDERRewardsTitleTextView = ORDERRewardsTitleTextView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null sets id and breaks here, skipping all later lookups. The first
    // missing view in this order is the one reported, even when several are missing.
    missingId: {
      // The cast assumes this id is on a TextView. A view of another class throws
      // ClassCastException at the cast, before the null check runs.
      TextView ORDERFailureReasonsTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ORDER_failure_reasons_text_view);
      if (ORDERFailureReasonsTextView == null) {
        id = R.id.ORDER_failure_reasons_text_view;
        break missingId;
      }

      View ORDERIcon = ViewBindings.findChildViewById(rootView, R.id.ORDER_icon);
      if (ORDERIcon == null) {
        id = R.id.ORDER_icon;
        break missingId;
      }
      // The icon sub-layout is bound at once, before the remaining lookups. If a child inside it
      // is missing, that exception propagates and names the inner id rather than any later id of
      // this row.
      InventoryItemIconBinding binding_ORDERIcon = InventoryItemIconBinding.bind(ORDERIcon);

      TextView ORDERItemDescriptionTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ORDER_item_description_text_view);
      if (ORDERItemDescriptionTextView == null) {
        id = R.id.ORDER_item_description_text_view;
        break missingId;
      }

      TextView ORDERItemFlavorTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ORDER_item_flavor_text_view);
      if (ORDERItemFlavorTextView == null) {
        id = R.id.ORDER_item_flavor_text_view;
        break missingId;
      }

      TextView ORDERItemNameTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ORDER_item_name_text_view);
      if (ORDERItemNameTextView == null) {
        id = R.id.ORDER_item_name_text_view;
        break missingId;
      }

      LinearLayout ORDERMainLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ORDER_main_layout);
      if (ORDERMainLayout == null) {
        id = R.id.ORDER_main_layout;
        break missingId;
      }

      LinearLayout ORDERObjectivesLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ORDER_objectives_linear_layout);
      if (ORDERObjectivesLinearLayout == null) {
        id = R.id.ORDER_objectives_linear_layout;
        break missingId;
      }

      LinearLayout ORDERRewardsHorizontalLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ORDER_rewards_horizontal_linear_layout);
      if (ORDERRewardsHorizontalLinearLayout == null) {
        id = R.id.ORDER_rewards_horizontal_linear_layout;
        break missingId;
      }

      LinearLayout ORDERRewardsLinearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ORDER_rewards_linear_layout);
      if (ORDERRewardsLinearLayout == null) {
        id = R.id.ORDER_rewards_linear_layout;
        break missingId;
      }

      TextView ORDERRewardsTitleTextView = (TextView) ViewBindings.findChildViewById(rootView, R.id.ORDER_rewards_title_text_view);
      if (ORDERRewardsTitleTextView == null) {
        id = R.id.ORDER_rewards_title_text_view;
        break missingId;
      }

      // The root itself is cast only here, so a root that is not a ConstraintLayout fails only
      // after all ten children were found.
      return new OrderListItemBinding((ConstraintLayout) rootView, ORDERFailureReasonsTextView,
          binding_ORDERIcon, ORDERItemDescriptionTextView, ORDERItemFlavorTextView,
          ORDERItemNameTextView, ORDERMainLayout, ORDERObjectivesLinearLayout,
          ORDERRewardsHorizontalLinearLayout, ORDERRewardsLinearLayout, ORDERRewardsTitleTextView);
    }
    // Reached only through a break, so id is always set. For example, a missing
    // ORDER_item_name_text_view gives a message ending in :id/ORDER_item_name_text_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
