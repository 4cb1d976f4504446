/*
 * Wraps a LinearLayout root whose two children are each bound through
 * ProfileCrucibleRankItemBinding, one found under the glory ID and one under the valor ID. Only
 * bind is offered, so callers inflate the layout themselves and pass its root in.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ProfileCrucibleRanksItemBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProfileCrucibleRankItemBinding PROFILECRUCIBLERANKGlory;

  @NonNull
  public final ProfileCrucibleRankItemBinding PROFILECRUCIBLERANKValor;

  private ProfileCrucibleRanksItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProfileCrucibleRankItemBinding PROFILECRUCIBLERANKGlory,
      @NonNull ProfileCrucibleRankItemBinding PROFILECRUCIBLERANKValor) {
    this.rootView = rootView;
    this.PROFILECRUCIBLERANKGlory = PROFILECRUCIBLERANKGlory;
    this.PROFILECRUCIBLERANKValor = PROFILECRUCIBLERANKValor;
  }

  @NonNull
  public static ProfileCrucibleRanksItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The glory lookup runs first, so if both views are absent the exception names the glory ID.
    // If only the valor view is absent, id has already moved on and the message names the valor
    // ID.
    missingId: {
      View PROFILE_CRUCIBLE_RANK_glory;
      id = R.id.PROFILE_CRUCIBLE_RANK_glory;
      PROFILE_CRUCIBLE_RANK_glory = ViewBindings.findChildViewById(rootView, id);
      if (PROFILE_CRUCIBLE_RANK_glory == null) {
        break missingId;
      }
      // Binding of the nested layout is handed to ProfileCrucibleRankItemBinding.bind on the found
      // child, and anything it throws propagates before the valor lookup starts.
      ProfileCrucibleRankItemBinding binding_PROFILECRUCIBLERANKGlory = ProfileCrucibleRankItemBinding.bind(PROFILE_CRUCIBLE_RANK_glory);

      id = R.id.PROFILE_CRUCIBLE_RANK_valor;
      View PROFILE_CRUCIBLE_RANK_valor;
      PROFILE_CRUCIBLE_RANK_valor = ViewBindings.findChildViewById(rootView, id);
      if (PROFILE_CRUCIBLE_RANK_valor == null) {
        break missingId;
      }
      ProfileCrucibleRankItemBinding binding_PROFILECRUCIBLERANKValor = ProfileCrucibleRankItemBinding.bind(PROFILE_CRUCIBLE_RANK_valor);

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new ProfileCrucibleRanksItemBinding((LinearLayout) rootView,
          binding_PROFILECRUCIBLERANKGlory, binding_PROFILECRUCIBLERANKValor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
