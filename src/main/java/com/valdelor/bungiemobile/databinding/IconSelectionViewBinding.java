/*
 * Binds a selectable icon under a ConstraintLayout root: a loaded image plus a border image view.
 * bind looks up the border first, then the image, and returns a binding only if both exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class IconSelectionViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageSelectedBorder;

  @NonNull
  public final LoaderImageView imageSelection;

  /**
   * Private; reached only from bind once both children are known to be non-null.
   */
  private IconSelectionViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageSelectedBorder, @NonNull LoaderImageView imageSelection) {
    this.rootView = rootView;
    this.imageSelectedBorder = imageSelectedBorder;
    this.imageSelection = imageSelection;
  }

  @NonNull
  public static IconSelectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing required view.
    int id;
    missingId: {
      id = R.id.image_selected_border;
      ImageView imageSelectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageSelectedBorder == null) {
        break missingId;
      }

      id = R.id.image_selection;
      LoaderImageView imageSelection = ViewBindings.findChildViewById(rootView, id);
      if (imageSelection == null) {
        break missingId;
      }

      return new IconSelectionViewBinding((ConstraintLayout) rootView, imageSelectedBorder,
          imageSelection);
    }
    // For a row with neither view, the border id is the one named, since its check runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
