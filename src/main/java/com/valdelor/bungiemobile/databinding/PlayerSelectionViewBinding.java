/*
 * Provides typed views for the player selection card layout: a CardView root with a border
 * ImageView and a name TextView. inflate creates the card and hands it to bind. bind resolves the
 * border first and then the name, throwing on the first one missing, so a returned binding always
 * has both.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class PlayerSelectionViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView nameSelectedBorder;

  @NonNull
  public final TextView nameSelection;

  private PlayerSelectionViewBinding(@NonNull CardView rootView,
      @NonNull ImageView nameSelectedBorder, @NonNull TextView nameSelection) {
    this.rootView = rootView;
    this.nameSelectedBorder = nameSelectedBorder;
    this.nameSelection = nameSelection;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the card layout params derived from the
    // parent; attachToParent then decides whether it is added to parent.
    View root = inflater.inflate(R.layout.player_selection_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerSelectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ImageView nameSelectedBorder = ViewBindings.findChildViewById(rootView,
          R.id.name_selected_border);
      if (nameSelectedBorder == null) {
        id = R.id.name_selected_border;
        break missingId;
      }

      TextView nameSelection = ViewBindings.findChildViewById(rootView, R.id.name_selection);
      if (nameSelection == null) {
        id = R.id.name_selection;
        break missingId;
      }

      // rootView is cast to CardView, so binding a view of another type fails with
      // ClassCastException.
      return new PlayerSelectionViewBinding((CardView) rootView, nameSelectedBorder, nameSelection);
    }
    // Converts the recorded ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
