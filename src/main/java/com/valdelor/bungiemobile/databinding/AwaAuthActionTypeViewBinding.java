/*
 * Binds the auth action type layout, a ConstraintLayout with one image and two text views, to
 * typed fields. bind looks up each child by id in a fixed order inside a labeled block. The first
 * lookup that returns null breaks out, and the code after the block turns the id still held in id
 * into a resource name for the exception message.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class AwaAuthActionTypeViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView AWAAUTHACTIONTYPEImageView;

  @NonNull
  public final TextView AWAAUTHACTIONTYPESubtitleView;

  @NonNull
  public final TextView AWAAUTHACTIONTYPETitleView;

  private AwaAuthActionTypeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView AWAAUTHACTIONTYPEImageView,
      @NonNull TextView AWAAUTHACTIONTYPESubtitleView,
      @NonNull TextView AWAAUTHACTIONTYPETitleView) {
    this.rootView = rootView;
    this.AWAAUTHACTIONTYPEImageView = AWAAUTHACTIONTYPEImageView;
    this.AWAAUTHACTIONTYPESubtitleView = AWAAUTHACTIONTYPESubtitleView;
    this.AWAAUTHACTIONTYPETitleView = AWAAUTHACTIONTYPETitleView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AwaAuthActionTypeViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was absent;
    // for example, a missing subtitle view stops the walk before the title view is searched.
    missingId: {
      id = R.id.AWA_AUTH_ACTION_TYPE_image_view;
      ImageView AWAAUTHACTIONTYPEImageView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHACTIONTYPEImageView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_ACTION_TYPE_subtitle_view;
      TextView AWAAUTHACTIONTYPESubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHACTIONTYPESubtitleView == null) {
        break missingId;
      }

      id = R.id.AWA_AUTH_ACTION_TYPE_title_view;
      TextView AWAAUTHACTIONTYPETitleView = ViewBindings.findChildViewById(rootView, id);
      if (AWAAUTHACTIONTYPETitleView == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException if the layout root is not a ConstraintLayout.
      return new AwaAuthActionTypeViewBinding((ConstraintLayout) rootView,
          AWAAUTHACTIONTYPEImageView, AWAAUTHACTIONTYPESubtitleView, AWAAUTHACTIONTYPETitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
