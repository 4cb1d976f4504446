/*
 * Binds the order dialog layout, a vertical LinearLayout root with eleven children: the replace
 * button, a divider, text views for the item's name, type, description, expiration, failure
 * reasons and rewards title, and three LinearLayout containers for costs, objectives and rewards.
 * Callers usually use the one-argument inflate, which inflates with no parent. Both inflate
 * overloads end in bind, which checks that each child exists before building the holder. The
 * container fields give callers somewhere to add rows for costs, objectives and rewards. getRoot
 * returns the LinearLayout to show as the dialog's view.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class D2OrderDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ORDERDETAILReplaceButton;

  /**
   * Typed as a plain View, so any kind of view with this id is accepted as the divider.
   */
  @NonNull
  public final View ORDERDIALOGCostsButtonDivider;

  @NonNull
  public final LinearLayout ORDERDIALOGCostsLinearLayout;

  @NonNull
  public final TextView ORDERDIALOGFailureReasonsTextView;

  @NonNull
  public final TextView ORDERDIALOGItemDescriptionTextView;

  @NonNull
  public final TextView ORDERDIALOGItemExpirationTextView;

  @NonNull
  public final TextView ORDERDIALOGItemNameTextView;

  @NonNull
  public final TextView ORDERDIALOGItemTypeNameTextView;

  @NonNull
  public final LinearLayout ORDERDIALOGObjectivesLinearLayout;

  @NonNull
  public final LinearLayout ORDERDIALOGRewardsLinearLayout;

  @NonNull
  public final TextView ORDERDIALOGRewardsTitleTextView;

  /**
   * Private, so callers get an instance only from inflate or bind, both of which pass every child
   * through the null checks first.
   */
  private D2OrderDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button ORDERDETAILReplaceButton, @NonNull View ORDERDIALOGCostsButtonDivider,
      @NonNull LinearLayout ORDERDIALOGCostsLinearLayout,
      @NonNull TextView ORDERDIALOGFailureReasonsTextView,
      @NonNull TextView ORDERDIALOGItemDescriptionTextView,
      @NonNull TextView ORDERDIALOGItemExpirationTextView,
      @NonNull TextView ORDERDIALOGItemNameTextView,
      @NonNull TextView ORDERDIALOGItemTypeNameTextView,
      @NonNull LinearLayout ORDERDIALOGObjectivesLinearLayout,
      @NonNull LinearLayout ORDERDIALOGRewardsLinearLayout,
      @NonNull TextView ORDERDIALOGRewardsTitleTextView) {
    this.rootView = rootView;
    this.ORDERDETAILReplaceButton = ORDERDETAILReplaceButton;
    this.ORDERDIALOGCostsButtonDivider = ORDERDIALOGCostsButtonDivider;
    this.ORDERDIALOGCostsLinearLayout = ORDERDIALOGCostsLinearLayout;
    this.ORDERDIALOGFailureReasonsTextView = ORDERDIALOGFailureReasonsTextView;
    this.ORDERDIALOGItemDescriptionTextView = ORDERDIALOGItemDescriptionTextView;
    this.ORDERDIALOGItemExpirationTextView = ORDERDIALOGItemExpirationTextView;
    this.ORDERDIALOGItemNameTextView = ORDERDIALOGItemNameTextView;
    this.ORDERDIALOGItemTypeNameTextView = ORDERDIALOGItemTypeNameTextView;
    this.ORDERDIALOGObjectivesLinearLayout = ORDERDIALOGObjectivesLinearLayout;
    this.ORDERDIALOGRewardsLinearLayout = ORDERDIALOGRewardsLinearLayout;
    this.ORDERDIALOGRewardsTitleTextView = ORDERDIALOGRewardsTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Calls the full overload with a null parent and no attaching. With no parent, the inflater does
   * not apply the root's layout_* attributes; the dialog that hosts the view supplies the layout
   * params instead.
   */
  @NonNull
  public static D2OrderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static D2OrderDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the returned view is the layout's own root, which bind casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.d2_order_dialog_fragment, parent, false);
    // If attachToParent is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2OrderDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The checks run in the same order as the constructor's parameters; when a lookup fails, the
    // break skips the remaining checks and the return.
    missingId: {
      // This id has a different prefix from the rest of the dialog's ids, but it is looked up the
      // same way, anywhere beneath the root.
      id = R.id.ORDER_DETAIL_replace_button;
      Button ORDERDETAILReplaceButton = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDETAILReplaceButton == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_costs_button_divider;
      View ORDERDIALOGCostsButtonDivider = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGCostsButtonDivider == null) {
        break missingId;
      }

      // The three container layouts must exist even if the caller will leave them empty; a layout
      // that drops one fails here instead of producing a partial holder.
      id = R.id.ORDER_DIALOG_costs_linear_layout;
      LinearLayout ORDERDIALOGCostsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGCostsLinearLayout == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_failure_reasons_text_view;
      TextView ORDERDIALOGFailureReasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGFailureReasonsTextView == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_item_description_text_view;
      TextView ORDERDIALOGItemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_item_expiration_text_view;
      TextView ORDERDIALOGItemExpirationTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGItemExpirationTextView == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_item_name_text_view;
      TextView ORDERDIALOGItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGItemNameTextView == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_item_type_name_text_view;
      TextView ORDERDIALOGItemTypeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGItemTypeNameTextView == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_objectives_linear_layout;
      LinearLayout ORDERDIALOGObjectivesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGObjectivesLinearLayout == null) {
        break missingId;
      }

      id = R.id.ORDER_DIALOG_rewards_linear_layout;
      LinearLayout ORDERDIALOGRewardsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGRewardsLinearLayout == null) {
        break missingId;
      }

      // This is the last check, so reaching the return means all eleven children were found.
      id = R.id.ORDER_DIALOG_rewards_title_text_view;
      TextView ORDERDIALOGRewardsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (ORDERDIALOGRewardsTitleTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all the
      // lookups have succeeded.
      return new D2OrderDialogFragmentBinding((LinearLayout) rootView, ORDERDETAILReplaceButton,
          ORDERDIALOGCostsButtonDivider, ORDERDIALOGCostsLinearLayout,
          ORDERDIALOGFailureReasonsTextView, ORDERDIALOGItemDescriptionTextView,
          ORDERDIALOGItemExpirationTextView, ORDERDIALOGItemNameTextView,
          ORDERDIALOGItemTypeNameTextView, ORDERDIALOGObjectivesLinearLayout,
          ORDERDIALOGRewardsLinearLayout, ORDERDIALOGRewardsTitleTextView);
    }
    // For example, if the failure reasons text is absent, id holds
    // R.id.ORDER_DIALOG_failure_reasons_text_view, and the thrown message ends with its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
