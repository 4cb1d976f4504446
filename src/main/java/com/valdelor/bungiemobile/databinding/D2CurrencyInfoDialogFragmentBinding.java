/*
 * Binds the currency info dialog layout: a LinearLayout with a title text, a RecyclerView of
 * currencies and a cancel button. inflate builds the tree and calls bind, which resolves the three
 * views in order and throws naming the first ID that is missing.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class D2CurrencyInfoDialogFragmentBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Its ID has the CURRENCY_INFO prefix while the other two use VENDOR_CURRENCY_INFO. Each field
   * name follows its ID as it stands.
   */
  @NonNull
  public final Button CURRENCYINFOCancelButton;

  @NonNull
  public final RecyclerView VENDORCURRENCYINFOCurrenciesRecycler;

  @NonNull
  public final TextView VENDORCURRENCYINFOTitleTextView;

  private D2CurrencyInfoDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button CURRENCYINFOCancelButton,
      @NonNull RecyclerView VENDORCURRENCYINFOCurrenciesRecycler,
      @NonNull TextView VENDORCURRENCYINFOTitleTextView) {
    this.rootView = rootView;
    this.CURRENCYINFOCancelButton = CURRENCYINFOCancelButton;
    this.VENDORCURRENCYINFOCurrenciesRecycler = VENDORCURRENCYINFOCurrenciesRecycler;
    this.VENDORCURRENCYINFOTitleTextView = VENDORCURRENCYINFOTitleTextView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static D2CurrencyInfoDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. The root is attached, if at all, by the
    // addView below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.d2_currency_info_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static D2CurrencyInfoDialogFragmentBinding bind(@NonNull View rootView) {
    // The lookups go cancel button, recycler, then title. For example, with only the title
    // missing, id ends at VENDOR_CURRENCY_INFO_title_text_view and the message names it.
    int id;
    missingId: {
      id = R.id.CURRENCY_INFO_cancel_button;
      Button CURRENCYINFOCancelButton = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYINFOCancelButton == null) {
        break missingId;
      }

      id = R.id.VENDOR_CURRENCY_INFO_currencies_recycler;
      RecyclerView VENDORCURRENCYINFOCurrenciesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (VENDORCURRENCYINFOCurrenciesRecycler == null) {
        break missingId;
      }

      id = R.id.VENDOR_CURRENCY_INFO_title_text_view;
      TextView VENDORCURRENCYINFOTitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (VENDORCURRENCYINFOTitleTextView == null) {
        break missingId;
      }

      return new D2CurrencyInfoDialogFragmentBinding((LinearLayout) rootView,
          CURRENCYINFOCancelButton, VENDORCURRENCYINFOCurrenciesRecycler,
          VENDORCURRENCYINFOTitleTextView);
    }
    // The exception is unchecked, so callers of bind and inflate are not forced to catch it. If
    // the recycler is absent, for example, the message ends in
    // VENDOR_CURRENCY_INFO_currencies_recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
