/*
 * Wraps the clan potential action list item, a FrameLayout around one Button, so callers reach the
 * button without their own id lookup. bind requires an already inflated view and fails fast if the
 * button id is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanPotentialListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button CLANPOTENTIALACTIONLISTITEMButton;

  private ClanPotentialListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button CLANPOTENTIALACTIONLISTITEMButton) {
    this.rootView = rootView;
    this.CLANPOTENTIALACTIONLISTITEMButton = CLANPOTENTIALACTIONLISTITEMButton;
  }

  @NonNull
  public static ClanPotentialListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With one required view, the only id that can reach the error path is
    // R.id.CLAN_POTENTIAL_ACTION_LIST_ITEM_button.
    missingId: {
      id = R.id.CLAN_POTENTIAL_ACTION_LIST_ITEM_button;
      Button CLANPOTENTIALACTIONLISTITEMButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANPOTENTIALACTIONLISTITEMButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here.
      return new ClanPotentialListItemBinding((FrameLayout) rootView,
          CLANPOTENTIALACTIONLISTITEMButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
