/*
 * Wraps the root FrameLayout of the fireteam_refresh_dialog layout; the layout has no children
 * bound by ID, so getRoot is the only view offered. inflate creates the layout, optionally
 * attaches it, and passes the root to bind, which just checks for null and casts.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valdelor.bungiemobile.R;

public final class FireteamRefreshDialogBinding {
  @NonNull
  private final FrameLayout rootView;

  private FireteamRefreshDialogBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamRefreshDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FireteamRefreshDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's own root is returned for bind; attaching is done
    // by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fireteam_refresh_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FireteamRefreshDialogBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this null check is the only validation, and it names the
    // argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view passed to bind is not a FrameLayout.
    return new FireteamRefreshDialogBinding((FrameLayout) rootView);
  }
}
