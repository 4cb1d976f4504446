/*
 * Binds a confirmation dialog layout rooted in a FrameLayout to its description TextView and its
 * negative and positive Buttons. inflate builds the tree from clans_confirm_dialog_fragment and
 * calls bind, which returns a binding only when all three children are found.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClansConfirmDialogFragmentBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView CLANCONFIRMDescription;

  @NonNull
  public final Button CLANCONFIRMNegative;

  @NonNull
  public final Button CLANCONFIRMPositive;

  private ClansConfirmDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView CLANCONFIRMDescription, @NonNull Button CLANCONFIRMNegative,
      @NonNull Button CLANCONFIRMPositive) {
    this.rootView = rootView;
    this.CLANCONFIRMDescription = CLANCONFIRMDescription;
    this.CLANCONFIRMNegative = CLANCONFIRMNegative;
    this.CLANCONFIRMPositive = CLANCONFIRMPositive;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClansConfirmDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; a true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.clans_confirm_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClansConfirmDialogFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run description, negative, positive. Example: if only the positive button is
    // missing, the first two checks pass, the third breaks, and the exception names the positive
    // ID.
    missingId: {
      id = R.id.CLAN_CONFIRM_description;
      TextView CLANCONFIRMDescription = ViewBindings.findChildViewById(rootView, id);
      if (CLANCONFIRMDescription == null) {
        break missingId;
      }

      id = R.id.CLAN_CONFIRM_negative;
      Button CLANCONFIRMNegative = ViewBindings.findChildViewById(rootView, id);
      if (CLANCONFIRMNegative == null) {
        break missingId;
      }

      id = R.id.CLAN_CONFIRM_positive;
      Button CLANCONFIRMPositive = ViewBindings.findChildViewById(rootView, id);
      if (CLANCONFIRMPositive == null) {
        break missingId;
      }

      return new ClansConfirmDialogFragmentBinding((FrameLayout) rootView, CLANCONFIRMDescription,
          CLANCONFIRMNegative, CLANCONFIRMPositive);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message is
    // readable without mapping numbers back to names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
