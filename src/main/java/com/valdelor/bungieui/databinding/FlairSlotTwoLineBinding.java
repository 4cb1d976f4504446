/*
 * Binds a two-line flair slot: a LinearLayout root with a first-line and a second-line text view.
 * bind looks up line one and then line two, and either returns the holder or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class FlairSlotTwoLineBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull
  public final TextView UISLOTFlairLineOne;

  @NonNull
  public final TextView UISLOTFlairLineTwo;

  private FlairSlotTwoLineBinding(@NonNull LinearLayout rootView,
      @NonNull TextView UISLOTFlairLineOne, @NonNull TextView UISLOTFlairLineTwo) {
    this.rootView = rootView;
    this.UISLOTFlairLineOne = UISLOTFlairLineOne;
    this.UISLOTFlairLineTwo = UISLOTFlairLineTwo;
  }

  /**
   * Bind flair slot two line.
   *
   * @param rootView the root view of the layout
   *
   * @return the flair slot two line binding
   */
  @NonNull
  public static FlairSlotTwoLineBinding bind(@NonNull View rootView) {

    int id;
    // A failed lookup breaks to the error path with id still holding the id just tried. For
    // example, a missing line two gives a message naming UI_SLOT_flair_line_two.
    missingId: {
      id = R.id.UI_SLOT_flair_line_one;
      TextView UISLOTFlairLineOne = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTFlairLineOne == null) {
        break missingId;
      }

      id = R.id.UI_SLOT_flair_line_two;
      TextView UISLOTFlairLineTwo = ViewBindings.findChildViewById(rootView, id);
      if (UISLOTFlairLineTwo == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both lines are found, so a missing line is reported
      // before a wrong root type would be.
      return new FlairSlotTwoLineBinding((LinearLayout) rootView, UISLOTFlairLineOne,
          UISLOTFlairLineTwo);
    }
    // The resource name, not the integer id, is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
