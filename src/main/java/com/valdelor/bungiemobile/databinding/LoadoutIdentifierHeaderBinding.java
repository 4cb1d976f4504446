/*
 * Wraps an already-inflated loadout header layout and resolves its ten child views once, so
 * callers reach them through typed final fields instead of repeated id lookups. The static bind
 * method is the only way to build an instance: it checks each required child in turn and hands
 * them all to the private constructor. No inflate method is offered, so the caller must obtain the
 * root view elsewhere and pass it to bind, and that root must be a ConstraintLayout.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class LoadoutIdentifierHeaderBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoaderImageView loadoutBackground;

  @NonNull
  public final ConstraintLayout loadoutHeader;

  @NonNull
  public final Button loadoutHeaderSave;

  @NonNull
  public final TextView loadoutHeaderTitle;

  @NonNull
  public final LinearLayout loadoutIcons;

  @NonNull
  public final ConstraintLayout loadoutIdentifier;

  @NonNull
  public final LoaderImageView loadoutImage;

  @NonNull
  public final ImageView loadoutPlus;

  @NonNull
  public final LoaderImageView loadoutSubclassImage;

  @NonNull
  public final TextView loadoutTitle;

  /**
   * Private, so every instance comes from bind, which has already proved each argument non-null.
   */
  private LoadoutIdentifierHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoaderImageView loadoutBackground, @NonNull ConstraintLayout loadoutHeader,
      @NonNull Button loadoutHeaderSave, @NonNull TextView loadoutHeaderTitle,
      @NonNull LinearLayout loadoutIcons, @NonNull ConstraintLayout loadoutIdentifier,
      @NonNull LoaderImageView loadoutImage, @NonNull ImageView loadoutPlus,
      @NonNull LoaderImageView loadoutSubclassImage, @NonNull TextView loadoutTitle) {
    this.rootView = rootView;
    this.loadoutBackground = loadoutBackground;
    this.loadoutHeader = loadoutHeader;
    this.loadoutHeaderSave = loadoutHeaderSave;
    this.loadoutHeaderTitle = loadoutHeaderTitle;
    this.loadoutIcons = loadoutIcons;
    this.loadoutIdentifier = loadoutIdentifier;
    this.loadoutImage = loadoutImage;
    this.loadoutPlus = loadoutPlus;
    this.loadoutSubclassImage = loadoutSubclassImage;
    this.loadoutTitle = loadoutTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast with a NullPointerException naming the first absent child rather than returning a
   * partial binding. The lookups run in the fixed order below, so if both loadout_header and
   * loadout_title are absent, only loadout_header is reported.
   */
  @NonNull
  public static LoadoutIdentifierHeaderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup being tried, so after a break it still identifies the child that
    // was not found.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the return and falls through
    // to the error path below.
    missingId: {
      id = R.id.loadout_background;
      // findChildViewById is generic, so this assignment also casts the result. A child with this
      // id but a different view type throws ClassCastException here instead of yielding null.
      LoaderImageView loadoutBackground = ViewBindings.findChildViewById(rootView, id);
      if (loadoutBackground == null) {
        break missingId;
      }

      id = R.id.loadout_header;
      ConstraintLayout loadoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (loadoutHeader == null) {
        break missingId;
      }

      id = R.id.loadout_header_save;
      Button loadoutHeaderSave = ViewBindings.findChildViewById(rootView, id);
      if (loadoutHeaderSave == null) {
        break missingId;
      }

      id = R.id.loadout_header_title;
      TextView loadoutHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadoutHeaderTitle == null) {
        break missingId;
      }

      id = R.id.loadout_icons;
      LinearLayout loadoutIcons = ViewBindings.findChildViewById(rootView, id);
      if (loadoutIcons == null) {
        break missingId;
      }

      id = R.id.loadout_identifier;
      ConstraintLayout loadoutIdentifier = ViewBindings.findChildViewById(rootView, id);
      if (loadoutIdentifier == null) {
        break missingId;
      }

      id = R.id.loadout_image;
      LoaderImageView loadoutImage = ViewBindings.findChildViewById(rootView, id);
      if (loadoutImage == null) {
        break missingId;
      }

      id = R.id.loadout_plus;
      ImageView loadoutPlus = ViewBindings.findChildViewById(rootView, id);
      if (loadoutPlus == null) {
        break missingId;
      }

      id = R.id.loadout_subclass_image;
      LoaderImageView loadoutSubclassImage = ViewBindings.findChildViewById(rootView, id);
      if (loadoutSubclassImage == null) {
        break missingId;
      }

      id = R.id.loadout_title;
      TextView loadoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (loadoutTitle == null) {
        break missingId;
      }

      // The root cast is reached only after all ten lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new LoadoutIdentifierHeaderBinding((ConstraintLayout) rootView, loadoutBackground,
          loadoutHeader, loadoutHeaderSave, loadoutHeaderTitle, loadoutIcons, loadoutIdentifier,
          loadoutImage, loadoutPlus, loadoutSubclassImage, loadoutTitle);
    }
    // Turns the numeric id into its full resource name (package, type and entry) so the message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
