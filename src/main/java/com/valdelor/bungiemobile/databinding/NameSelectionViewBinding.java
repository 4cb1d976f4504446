/*
 * Wraps an already inflated ConstraintLayout that must hold an ImageView and a TextView with the
 * name_selected_border and name_selection IDs. bind looks both up in that order and throws
 * NullPointerException naming the first one absent. There is no inflate, so the caller supplies
 * the view tree.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class NameSelectionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView nameSelectedBorder;

  @NonNull
  public final TextView nameSelection;

  private NameSelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView nameSelectedBorder, @NonNull TextView nameSelection) {
    this.rootView = rootView;
    this.nameSelectedBorder = nameSelectedBorder;
    this.nameSelection = nameSelection;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    // Because the border is looked up first, a tree missing both children is reported as missing
    // name_selected_border.
    missingId: {
      id = R.id.name_selected_border;
      ImageView nameSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (nameSelectedBorder == null) {
        break missingId;
      }

      id = R.id.name_selection;
      TextView nameSelection = ViewBindings.findChildViewById(rootView, id);
      if (nameSelection == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; any other type throws
      // ClassCastException.
      return new NameSelectionViewBinding((ConstraintLayout) rootView, nameSelectedBorder,
          nameSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
