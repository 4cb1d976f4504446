/*
 * Binds the currency transaction details screen: a ScrollView holding text views for cost, date,
 * product, purchase type, status and title, a help button and an included player identity block.
 * bind looks up each view in a fixed order, stops at the first one missing and reports its ID. The
 * player identity view is wrapped in its own PlayerIdentityBinding, so callers get typed access to
 * its children. inflate only creates the tree and leaves everything else to bind.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class CurrencyTransactionDetailsFragmentBinding {
  /**
   * Typed as ScrollView because bind casts the root to that type. getRoot is the only way to reach
   * it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTCost;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTDateView;

  @NonNull
  public final Button CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton;

  /**
   * Holds a nested binding rather than a View, so the identity block's children are reached
   * through this field's own members.
   */
  @NonNull
  public final PlayerIdentityBinding CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTProduct;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTStatus;

  @NonNull
  public final TextView CURRENCYTRANSACTIONDETAILSFRAGMENTTitle;

  private CurrencyTransactionDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTCost,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTDateView,
      @NonNull Button CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton,
      @NonNull PlayerIdentityBinding CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTProduct,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTStatus,
      @NonNull TextView CURRENCYTRANSACTIONDETAILSFRAGMENTTitle) {
    this.rootView = rootView;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTCost = CURRENCYTRANSACTIONDETAILSFRAGMENTCost;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTDateView = CURRENCYTRANSACTIONDETAILSFRAGMENTDateView;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton = CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView = CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTProduct = CURRENCYTRANSACTIONDETAILSFRAGMENTProduct;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType = CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTStatus = CURRENCYTRANSACTIONDETAILSFRAGMENTStatus;
    this.CURRENCYTRANSACTIONDETAILSFRAGMENTTitle = CURRENCYTRANSACTIONDETAILSFRAGMENTTitle;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyTransactionDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached so that bind gets the layout's root rather than the parent.
    // Attaching then needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.currency_transaction_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrencyTransactionDetailsFragmentBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so when the labeled block is left early it still holds
    // the ID that failed.
    int id;
    // A break skips the return and falls through to the error path. The block cannot end normally,
    // because it ends in return.
    missingId: {
      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_cost;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTCost = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTCost == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_date_view;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTDateView = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTDateView == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_help_button;
      Button CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_player_identity_view;
      // Found as a plain View. Its typed children are resolved by PlayerIdentityBinding.bind
      // below.
      View CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView == null) {
        break missingId;
      }
      // This nested bind runs before the remaining lookups. If it throws, that happens before
      // product, purchase type, status and title are checked.
      PlayerIdentityBinding binding_CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView = PlayerIdentityBinding.bind(CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView);

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_product;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTProduct = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTProduct == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_purchase_type;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_status;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTStatus = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTStatus == null) {
        break missingId;
      }

      id = R.id.CURRENCY_TRANSACTION_DETAILS_FRAGMENT_title;
      TextView CURRENCYTRANSACTIONDETAILSFRAGMENTTitle = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONDETAILSFRAGMENTTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView. A different root would throw
      // ClassCastException here, after every lookup had succeeded.
      return new CurrencyTransactionDetailsFragmentBinding((ScrollView) rootView,
          CURRENCYTRANSACTIONDETAILSFRAGMENTCost, CURRENCYTRANSACTIONDETAILSFRAGMENTDateView,
          CURRENCYTRANSACTIONDETAILSFRAGMENTHelpButton,
          binding_CURRENCYTRANSACTIONDETAILSFRAGMENTPlayerIdentityView,
          CURRENCYTRANSACTIONDETAILSFRAGMENTProduct,
          CURRENCYTRANSACTIONDETAILSFRAGMENTPurchaseType, CURRENCYTRANSACTIONDETAILSFRAGMENTStatus,
          CURRENCYTRANSACTIONDETAILSFRAGMENTTitle);
    }
    // For example, if only the status view were missing, the lookups from cost through purchase
    // type succeed, id ends as CURRENCY_TRANSACTION_DETAILS_FRAGMENT_status, and the message names
    // that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
