/*
 * Binds a LinearLayout that holds a LoaderImageView and a TextView, found by id. bind returns a
 * binding only when both are found and otherwise throws, naming the missing id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public final class FlairSlotCraftablesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoaderImageView FLAIRImage;

  @NonNull
  public final TextView FLAIRText;

  private FlairSlotCraftablesBinding(@NonNull LinearLayout rootView,
      @NonNull LoaderImageView FLAIRImage, @NonNull TextView FLAIRText) {
    this.rootView = rootView;
    this.FLAIRImage = FLAIRImage;
    this.FLAIRText = FLAIRText;
  }

  @NonNull
  public static FlairSlotCraftablesBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    // If FLAIR_image is missing, the block exits before FLAIR_text is looked up, so the message
    // names FLAIR_image even when both views are absent.
    missingId: {
      id = R.id.FLAIR_image;
      LoaderImageView FLAIRImage = ViewBindings.findChildViewById(rootView, id);
      if (FLAIRImage == null) {
        break missingId;
      }

      id = R.id.FLAIR_text;
      TextView FLAIRText = ViewBindings.findChildViewById(rootView, id);
      if (FLAIRText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new FlairSlotCraftablesBinding((LinearLayout) rootView, FLAIRImage, FLAIRText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
