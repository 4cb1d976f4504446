/*
 * Binds the history header, a LinearLayout whose one required child is a player identity block,
 * wrapped here in a PlayerIdentityBinding. There is no inflate, so the header must already be part
 * of a tree. CurrencyTransactionHistoryFragmentBinding, for example, passes in the header view it
 * has found.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class CurrencyTransactionHistoryHeaderViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PlayerIdentityBinding CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView;

  private CurrencyTransactionHistoryHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull PlayerIdentityBinding CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView) {
    this.rootView = rootView;
    this.CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView = CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrencyTransactionHistoryHeaderViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search covers only the header's descendants, so the identity view must sit inside the
      // header, not beside it.
      id = R.id.CURRENCY_TRANSACTION_HISTORY_HEADER_player_identity_view;
      View CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView = ViewBindings.findChildViewById(rootView, id);
      if (CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView == null) {
        break missingId;
      }
      PlayerIdentityBinding binding_CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView = PlayerIdentityBinding.bind(CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView);

      // Casting throws ClassCastException if the header's root is not a LinearLayout.
      return new CurrencyTransactionHistoryHeaderViewBinding((LinearLayout) rootView,
          binding_CURRENCYTRANSACTIONHISTORYHEADERPlayerIdentityView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
