/*
 * Gives typed access to the single ImageView inside the clan progress icon layout, a LinearLayout
 * root; bind expects an inflated view and throws naming the image id if it is absent.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanProgressIconBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView CLANPROGRESSICONImage;

  private ClanProgressIconBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView CLANPROGRESSICONImage) {
    this.rootView = rootView;
    this.CLANPROGRESSICONImage = CLANPROGRESSICONImage;
  }

  @NonNull
  public static ClanProgressIconBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only R.id.CLAN_PROGRESS_ICON_image is required, so the error path can only report that id.
    missingId: {
      id = R.id.CLAN_PROGRESS_ICON_image;
      ImageView CLANPROGRESSICONImage = ViewBindings.findChildViewById(rootView, id);
      if (CLANPROGRESSICONImage == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new ClanProgressIconBinding((LinearLayout) rootView, CLANPROGRESSICONImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
