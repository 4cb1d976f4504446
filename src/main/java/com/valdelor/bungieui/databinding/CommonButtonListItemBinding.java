/*
 * Holds a typed reference to the single required Button inside a list-item layout whose root is a
 * FrameLayout. bind looks the button up by id and either returns the holder or throws a
 * NullPointerException naming the resource it could not find.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class CommonButtonListItemBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull
  public final Button COMMONBUTTONLISTITEMButton;

  private CommonButtonListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button COMMONBUTTONLISTITEMButton) {
    this.rootView = rootView;
    this.COMMONBUTTONLISTITEMButton = COMMONBUTTONLISTITEMButton;
  }

  /**
   * Bind common button list item.
   *
   * @param rootView the root view of the layout
   *
   * @return the common button list item binding
   */
  @NonNull
  public static CommonButtonListItemBinding bind(@NonNull View rootView) {

    // The id sits in a local so that one value drives both the lookup and the error message.
    int id = R.id.COMMON_BUTTON_LIST_ITEM_button;
    Button COMMONBUTTONLISTITEMButton = ViewBindings.findChildViewById(rootView, id);
    if (COMMONBUTTONLISTITEMButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is cast only after the button is found, so a missing button is reported before a
    // wrong root type would be.
    return new CommonButtonListItemBinding((FrameLayout) rootView, COMMONBUTTONLISTITEMButton);
  }
}
