/*
 * Binds a forum home list item whose root is a FrameLayout holding one TextView with id
 * FORUM_HOME_title_text_view. Only bind is offered, so a caller must supply a root it inflated
 * itself.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumHomeItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView FORUMHOMETitleTextView;

  private ForumHomeItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView FORUMHOMETitleTextView) {
    this.rootView = rootView;
    this.FORUMHOMETitleTextView = FORUMHOMETitleTextView;
  }

  @NonNull
  public static ForumHomeItemBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing view.
    int id;
    missingId: {
      // If the title view is missing, id still holds this resource id when the block is left, so
      // the message built below names it.
      id = R.id.FORUM_HOME_title_text_view;
      TextView FORUMHOMETitleTextView = ViewBindings.findChildViewById(rootView, id);
      if (FORUMHOMETitleTextView == null) {
        break missingId;
      }

      return new ForumHomeItemBinding((FrameLayout) rootView, FORUMHOMETitleTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
