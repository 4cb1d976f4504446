/*
 * Holds typed references to the views of the d2_vendor_purchase_dialog_fragment layout, so callers
 * do not repeat id lookups. A caller either inflates the layout through one of the two inflate
 * overloads, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves eleven child views by id in a fixed order and constructs the holder only once every one
 * is found. Otherwise it throws, naming the first id it could not find. All fields are final, so
 * the references stay tied to that one inflated tree.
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

/**
 * Instances can only come from bind, because the constructor is private. The layout root must be a
 * LinearLayout, because bind casts it to one.
 */
public final class D2VendorPurchaseDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor. None can be null, because bind never
   * constructs the holder if a lookup returned null.
   */
  @NonNull
  public final Button VENDORPURCHASEDIALOGCancelButton;

  @NonNull
  public final Button VENDORPURCHASEDIALOGConfirmButton;

  @NonNull
  public final LinearLayout VENDORPURCHASEDIALOGCostsLinearLayout;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGFailureReasonsTextView;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGItemDescriptionTextView;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGItemFlavorTextView;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGItemNameTextView;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGItemTypeNameTextView;

  @NonNull
  public final LinearLayout VENDORPURCHASEDIALOGObjectivesLinearLayout;

  @NonNull
  public final LinearLayout VENDORPURCHASEDIALOGRewardsLinearLayout;

  @NonNull
  public final TextView VENDORPURCHASEDIALOGRewardsTitleTextView;

  /**
   * Only stores the references. All validation happens in bind, so any new way of creating a
   * holder must do the same null checks before calling this.
   */
  private D2VendorPurchaseDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button VENDORPURCHASEDIALOGCancelButton,
      @NonNull Button VENDORPURCHASEDIALOGConfirmButton,
      @NonNull LinearLayout VENDORPURCHASEDIALOGCostsLinearLayout,
      @NonNull TextView VENDORPURCHASEDIALOGFailureReasonsTextView,
      @NonNull TextView VENDORPURCHASEDIALOGItemDescriptionTextView,
      @NonNull TextView VENDORPURCHASEDIALOGItemFlavorTextView,
      @NonNull TextView VENDORPURCHASEDIALOGItemNameTextView,
      @NonNull TextView VENDORPURCHASEDIALOGItemTypeNameTextView,
      @NonNull LinearLayout VENDORPURCHASEDIALOGObjectivesLinearLayout,
      @NonNull LinearLayout VENDORPURCHASEDIALOGRewardsLinearLayout,
      @NonNull TextView VENDORPURCHASEDIALOGRewardsTitleTextView) {
    this.rootView = rootView;
    this.VENDORPURCHASEDIALOGCancelButton = VENDORPURCHASEDIALOGCancelButton;
    this.VENDORPURCHASEDIALOGConfirmButton = VENDORPURCHASEDIALOGConfirmButton;
    this.VENDORPURCHASEDIALOGCostsLinearLayout = VENDORPURCHASEDIALOGCostsLinearLayout;
    this.VENDORPURCHASEDIALOGFailureReasonsTextView = VENDORPURCHASEDIALOGFailureReasonsTextView;
    this.VENDORPURCHASEDIALOGItemDescriptionTextView = VENDORPURCHASEDIALOGItemDescriptionTextView;
    this.VENDORPURCHASEDIALOGItemFlavorTextView = VENDORPURCHASEDIALOGItemFlavorTextView;
    this.VENDORPURCHASEDIALOGItemNameTextView = VENDORPURCHASEDIALOGItemNameTextView;
    this.VENDORPURCHASEDIALOGItemTypeNameTextView = VENDORPURCHASEDIALOGItemTypeNameTextView;
    this.VENDORPURCHASEDIALOGObjectivesLinearLayout = VENDORPURCHASEDIALOGObjectivesLinearLayout;
    this.VENDORPURCHASEDIALOGRewardsLinearLayout = VENDORPURCHASEDIALOGRewardsLinearLayout;
    this.VENDORPURCHASEDIALOGRewardsTitleTextView = VENDORPURCHASEDIALOGRewardsTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static D2VendorPurchaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true requires a non-null parent, because parent.addView is then
   * called on it.
   */
  @NonNull
  public static D2VendorPurchaseDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when a parent is given; the parent only supplies
    // layout params. Attaching happens explicitly below, so bind receives the inflated root and
    // not the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.d2_vendor_purchase_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose descendants carry these ids, whether it was inflated here or elsewhere.
   * findChildViewById has a generic return type, so a child of the wrong class throws
   * ClassCastException at its assignment.
   */
  @NonNull
  public static D2VendorPurchaseDialogFragmentBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor and reaching
    // the error path with id still holding the id that failed.
    missingId: {
      // The order of lookups decides which id is reported. If cancel is found but confirm is not,
      // id holds R.id.VENDOR_PURCHASE_DIALOG_confirm_button when the break runs, and the later
      // views are never searched.
      id = R.id.VENDOR_PURCHASE_DIALOG_cancel_button;
      Button VENDORPURCHASEDIALOGCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGCancelButton == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_confirm_button;
      Button VENDORPURCHASEDIALOGConfirmButton = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGConfirmButton == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_costs_linear_layout;
      LinearLayout VENDORPURCHASEDIALOGCostsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGCostsLinearLayout == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_failure_reasons_text_view;
      TextView VENDORPURCHASEDIALOGFailureReasonsTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGFailureReasonsTextView == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_item_description_text_view;
      TextView VENDORPURCHASEDIALOGItemDescriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGItemDescriptionTextView == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_item_flavor_text_view;
      TextView VENDORPURCHASEDIALOGItemFlavorTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGItemFlavorTextView == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_item_name_text_view;
      TextView VENDORPURCHASEDIALOGItemNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGItemNameTextView == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_item_type_name_text_view;
      TextView VENDORPURCHASEDIALOGItemTypeNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGItemTypeNameTextView == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_objectives_linear_layout;
      LinearLayout VENDORPURCHASEDIALOGObjectivesLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGObjectivesLinearLayout == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_rewards_linear_layout;
      LinearLayout VENDORPURCHASEDIALOGRewardsLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGRewardsLinearLayout == null) {
        break missingId;
      }

      id = R.id.VENDOR_PURCHASE_DIALOG_rewards_title_text_view;
      TextView VENDORPURCHASEDIALOGRewardsTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORPURCHASEDIALOGRewardsTitleTextView == null) {
        break missingId;
      }

      // This cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new D2VendorPurchaseDialogFragmentBinding((LinearLayout) rootView,
          VENDORPURCHASEDIALOGCancelButton, VENDORPURCHASEDIALOGConfirmButton,
          VENDORPURCHASEDIALOGCostsLinearLayout, VENDORPURCHASEDIALOGFailureReasonsTextView,
          VENDORPURCHASEDIALOGItemDescriptionTextView, VENDORPURCHASEDIALOGItemFlavorTextView,
          VENDORPURCHASEDIALOGItemNameTextView, VENDORPURCHASEDIALOGItemTypeNameTextView,
          VENDORPURCHASEDIALOGObjectivesLinearLayout, VENDORPURCHASEDIALOGRewardsLinearLayout,
          VENDORPURCHASEDIALOGRewardsTitleTextView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message shows
    // a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
