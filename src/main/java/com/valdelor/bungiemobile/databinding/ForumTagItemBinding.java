/*
 * Binds a layout whose FrameLayout root contains one TextView with id FORUM_tag_item_title; bind
 * finds it and stores it in FORUMTagItemTitle, or throws a NullPointerException naming that id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ForumTagItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView FORUMTagItemTitle;

  private ForumTagItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView FORUMTagItemTitle) {
    this.rootView = rootView;
    this.FORUMTagItemTitle = FORUMTagItemTitle;
  }

  @NonNull
  public static ForumTagItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.FORUM_tag_item_title;
      TextView FORUMTagItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (FORUMTagItemTitle == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds, so a missing title is reported before a
      // wrong root type would be.
      return new ForumTagItemBinding((FrameLayout) rootView, FORUMTagItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
