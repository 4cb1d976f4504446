/*
 * Binds an already inflated roster item: a FrameLayout holding a plain background View, an emblem
 * image and a name text view. bind looks up the three children in order and builds the binding
 * only when all are present. The root is kept in a private field.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class PlayerRosterItemBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed only as View, so a view of any kind with this ID satisfies the lookup.
   */
  @NonNull
  public final View PLAYERROSTERBackground;

  @NonNull
  public final LoaderImageView PLAYERROSTEREmblem;

  @NonNull
  public final TextView PLAYERROSTERName;

  private PlayerRosterItemBinding(@NonNull FrameLayout rootView,
      @NonNull View PLAYERROSTERBackground, @NonNull LoaderImageView PLAYERROSTEREmblem,
      @NonNull TextView PLAYERROSTERName) {
    this.rootView = rootView;
    this.PLAYERROSTERBackground = PLAYERROSTERBackground;
    this.PLAYERROSTEREmblem = PLAYERROSTEREmblem;
    this.PLAYERROSTERName = PLAYERROSTERName;
  }

  @NonNull
  public static PlayerRosterItemBinding bind(@NonNull View rootView) {
    int id;
    // The first of background, emblem and name that cannot be found is the one reported; later
    // children are not looked up after a miss.
    missingId: {
      View PLAYERROSTERBackground = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_ROSTER_background);
      if (PLAYERROSTERBackground == null) {
        id = R.id.PLAYER_ROSTER_background;
        break missingId;
      }

      LoaderImageView PLAYERROSTEREmblem = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_ROSTER_emblem);
      if (PLAYERROSTEREmblem == null) {
        id = R.id.PLAYER_ROSTER_emblem;
        break missingId;
      }

      TextView PLAYERROSTERName = ViewBindings.findChildViewById(rootView,
          R.id.PLAYER_ROSTER_name);
      if (PLAYERROSTERName == null) {
        id = R.id.PLAYER_ROSTER_name;
        break missingId;
      }

      // The cast to FrameLayout requires the root of this layout to be a FrameLayout.
      return new PlayerRosterItemBinding((FrameLayout) rootView, PLAYERROSTERBackground,
          PLAYERROSTEREmblem, PLAYERROSTERName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
