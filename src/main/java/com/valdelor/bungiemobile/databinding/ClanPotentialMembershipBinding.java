/*
 * Binds the clan potential membership view, a LinearLayout holding a nested clan identity block
 * and a TextView. bind finds the identity child first and wraps it via
 * ClanIdentityViewBinding.bind. It then finds the text view and either returns both or throws for
 * the first absent id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanPotentialMembershipBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the nested binding rather than a View.
   */
  @NonNull
  public final ClanIdentityViewBinding CLANPOTENTIALMEMBERSHIPIdentityView;

  @NonNull
  public final TextView CLANPOTENTIALMEMBERSHIPTextView;

  private ClanPotentialMembershipBinding(@NonNull LinearLayout rootView,
      @NonNull ClanIdentityViewBinding CLANPOTENTIALMEMBERSHIPIdentityView,
      @NonNull TextView CLANPOTENTIALMEMBERSHIPTextView) {
    this.rootView = rootView;
    this.CLANPOTENTIALMEMBERSHIPIdentityView = CLANPOTENTIALMEMBERSHIPIdentityView;
    this.CLANPOTENTIALMEMBERSHIPTextView = CLANPOTENTIALMEMBERSHIPTextView;
  }

  @NonNull
  public static ClanPotentialMembershipBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.CLAN_POTENTIAL_MEMBERSHIP_identity_view;
      View CLANPOTENTIALMEMBERSHIPIdentityView = ViewBindings.findChildViewById(rootView, id);
      if (CLANPOTENTIALMEMBERSHIPIdentityView == null) {
        break missingId;
      }
      // The nested bind runs before the text view is looked up, and anything it throws is not
      // caught here, so it leaves this method without the missing-view message built below.
      ClanIdentityViewBinding binding_CLANPOTENTIALMEMBERSHIPIdentityView = ClanIdentityViewBinding.bind(CLANPOTENTIALMEMBERSHIPIdentityView);

      id = R.id.CLAN_POTENTIAL_MEMBERSHIP_text_view;
      TextView CLANPOTENTIALMEMBERSHIPTextView = ViewBindings.findChildViewById(rootView, id);
      if (CLANPOTENTIALMEMBERSHIPTextView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ClanPotentialMembershipBinding((LinearLayout) rootView,
          binding_CLANPOTENTIALMEMBERSHIPIdentityView, CLANPOTENTIALMEMBERSHIPTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
