/*
 * Wraps a CardView root and the TextView found under it by id; the class offers only bind, so the
 * caller must supply an already inflated root.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class TextTagBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView COMMONTextTag;

  private TextTagBinding(@NonNull CardView rootView, @NonNull TextView COMMONTextTag) {
    this.rootView = rootView;
    this.COMMONTextTag = COMMONTextTag;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.COMMON_text_tag;
      TextView COMMONTextTag = ViewBindings.findChildViewById(rootView, id);
      if (COMMONTextTag == null) {
        break missingId;
      }

      // If COMMON_text_tag is absent, control skips this return and the code below throws with
      // that id's resource name; a root that is not a CardView fails the cast instead.
      return new TextTagBinding((CardView) rootView, COMMONTextTag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
