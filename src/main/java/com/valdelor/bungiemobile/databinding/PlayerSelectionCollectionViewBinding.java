/*
 * Wraps an inflated player selection collection view whose ConstraintLayout root contains a
 * FlexboxLayout. bind finds that flexbox by ID and either returns a binding exposing it or throws
 * with the missing resource name.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.google.android.flexbox.FlexboxLayout;

public final class PlayerSelectionCollectionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found beneath the root during bind and never null once the binding exists, since bind throws
   * instead of storing null.
   */
  @NonNull
  public final FlexboxLayout playerSelectionCollectionLayout;

  private PlayerSelectionCollectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout playerSelectionCollectionLayout) {
    this.rootView = rootView;
    this.playerSelectionCollectionLayout = playerSelectionCollectionLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerSelectionCollectionViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      FlexboxLayout playerSelectionCollectionLayout = ViewBindings.findChildViewById(rootView,
          R.id.player_selection_collection_layout);
      if (playerSelectionCollectionLayout == null) {
        id = R.id.player_selection_collection_layout;
        break missingId;
      }

      // Only reached when the flexbox was found; the root must itself be a ConstraintLayout.
      return new PlayerSelectionCollectionViewBinding((ConstraintLayout) rootView,
          playerSelectionCollectionLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
