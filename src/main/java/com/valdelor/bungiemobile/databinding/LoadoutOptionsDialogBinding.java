/*
 * Binds the loadout options dialog layout, whose root is a ConstraintLayout with four required
 * children. Callers can use inflate, which creates the view tree and then delegates to bind, or
 * pass an existing root straight to bind. Both paths end in the same ordered null check of each
 * child.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class LoadoutOptionsDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView loadoutBackground;

  @NonNull
  public final LinearLayout loadoutDetailsActions;

  @NonNull
  public final LoaderImageView loadoutImage;

  @NonNull
  public final TextView loadoutTitle;

  private LoadoutOptionsDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView loadoutBackground, @NonNull LinearLayout loadoutDetailsActions,
      @NonNull LoaderImageView loadoutImage, @NonNull TextView loadoutTitle) {
    this.rootView = rootView;
    this.loadoutBackground = loadoutBackground;
    this.loadoutDetailsActions = loadoutDetailsActions;
    this.loadoutImage = loadoutImage;
    this.loadoutTitle = loadoutTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout parameters, then adds the
   * root by hand when asked. Parent may be null only when attachToParent is false; otherwise
   * addView throws NullPointerException.
   */
  @NonNull
  public static LoadoutOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loadout_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing child is reported even though the
    // root has already been attached.
    return bind(root);
  }

  /**
   * Checks loadout_background, loadout_details_actions, loadout_image and loadout_title in that
   * order. The first null ends the block with id still set to that child, so the exception names
   * it.
   */
  @NonNull
  public static LoadoutOptionsDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadout_background;
      LoaderImageView loadoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadoutBackground == null) {
        break missingId;
      }

      id = R.id.loadout_details_actions;
      LinearLayout loadoutDetailsActions = ViewBindings.findChildViewById(rootView, id);
      if (loadoutDetailsActions == null) {
        break missingId;
      }

      id = R.id.loadout_image;
      LoaderImageView loadoutImage = ViewBindings.findChildViewById(rootView, id);
      if (loadoutImage == null) {
        break missingId;
      }

      id = R.id.loadout_title;
      TextView loadoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadoutTitle == null) {
        break missingId;
      }

      return new LoadoutOptionsDialogBinding((ConstraintLayout) rootView, loadoutBackground,
          loadoutDetailsActions, loadoutImage, loadoutTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
