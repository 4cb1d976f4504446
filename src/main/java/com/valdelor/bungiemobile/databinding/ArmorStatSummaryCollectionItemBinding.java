/*
 * Binds an armor stat summary container: a ConstraintLayout root holding one LinearLayout found by
 * id, exposed through getRoot().
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ArmorStatSummaryCollectionItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout armorStatCollection;

  private ArmorStatSummaryCollectionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout armorStatCollection) {
    this.rootView = rootView;
    this.armorStatCollection = armorStatCollection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArmorStatSummaryCollectionItemBinding bind(@NonNull View rootView) {
    int id;
    // Single lookup: the block either returns a binding or breaks out with id set to
    // R.id.armor_stat_collection, the only id the message can name.
    missingId: {
      id = R.id.armor_stat_collection;
      LinearLayout armorStatCollection = ViewBindings.findChildViewById(rootView, id);
      if (armorStatCollection == null) {
        break missingId;
      }

      // The cast assumes the passed view is a ConstraintLayout.
      return new ArmorStatSummaryCollectionItemBinding((ConstraintLayout) rootView,
          armorStatCollection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
