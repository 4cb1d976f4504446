/*
 * Holds a direct reference to the one LinearLayout container inside an options row whose root is a
 * FrameLayout. Only bind is offered: it finds the container by ID and builds the binding, or
 * throws a NullPointerException naming the ID when the container is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class FireteamOptionsViewHolderBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout FIRETEAMOPTIONSContainer;

  private FireteamOptionsViewHolderBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout FIRETEAMOPTIONSContainer) {
    this.rootView = rootView;
    this.FIRETEAMOPTIONSContainer = FIRETEAMOPTIONSContainer;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FireteamOptionsViewHolderBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing it is reported by its ID.
    int id;
    missingId: {
      // With only one lookup, breaking out of the block always leaves id equal to
      // R.id.FIRETEAM_OPTIONS_container, so that is the only ID this message can name.
      id = R.id.FIRETEAM_OPTIONS_container;
      LinearLayout FIRETEAMOPTIONSContainer = ViewBindings.findChildViewById(rootView, id);
      if (FIRETEAMOPTIONSContainer == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a FrameLayout, or a ClassCastException is
      // thrown.
      return new FireteamOptionsViewHolderBinding((FrameLayout) rootView,
          FIRETEAMOPTIONSContainer);
    }
    // The resource name is resolved through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
