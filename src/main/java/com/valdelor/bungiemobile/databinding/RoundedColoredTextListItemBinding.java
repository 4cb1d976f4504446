/*
 * Binds an already-inflated list item whose ConstraintLayout root holds a label TextView and a
 * selection-border ImageView. bind is the only entry point. It looks up label_name, then
 * name_selected_border, and throws for the first one missing, so callers pass in the root of a
 * layout they inflated themselves.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class RoundedColoredTextListItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ImageView nameSelectedBorder;

  private RoundedColoredTextListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView labelName, @NonNull ImageView nameSelectedBorder) {
    this.rootView = rootView;
    this.labelName = labelName;
    this.nameSelectedBorder = nameSelectedBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedColoredTextListItemBinding bind(@NonNull View rootView) {
    int id;
    // label_name is checked first, so a root lacking both views reports label_name, while a root
    // lacking only the border reports name_selected_border.
    missingId: {
      id = R.id.label_name;
      TextView labelName = ViewBindings.findChildViewById(rootView, id);
      if (labelName == null) {
        break missingId;
      }

      id = R.id.name_selected_border;
      ImageView nameSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (nameSelectedBorder == null) {
        break missingId;
      }

      // Both lookups succeeded; the cast requires the passed root to be a ConstraintLayout.
      return new RoundedColoredTextListItemBinding((ConstraintLayout) rootView, labelName,
          nameSelectedBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
