/*
 * Binds an item view whose ConstraintLayout root holds a lock icon and an unlock date text. bind
 * takes an inflated root, looks up lock_icon and then unlock_date_string, and throws naming the
 * first one missing. getRoot returns that same root to the caller.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class EpisodeActUnlockDateItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView unlockDateString;

  private EpisodeActUnlockDateItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lockIcon, @NonNull TextView unlockDateString) {
    this.rootView = rootView;
    this.lockIcon = lockIcon;
    this.unlockDateString = unlockDateString;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This class has no inflate method, so the caller must inflate the item layout before calling
   * this.
   */
  @NonNull
  public static EpisodeActUnlockDateItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.lock_icon;
      ImageView lockIcon = ViewBindings.findChildViewById(rootView, id);
      if (lockIcon == null) {
        break missingId;
      }

      id = R.id.unlock_date_string;
      TextView unlockDateString = ViewBindings.findChildViewById(rootView, id);
      if (unlockDateString == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout makes this cast throw ClassCastException.
      return new EpisodeActUnlockDateItemBinding((ConstraintLayout) rootView, lockIcon,
          unlockDateString);
    }
    // If lock_icon is found and unlock_date_string is not, id still holds R.id.unlock_date_string
    // at this point, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
