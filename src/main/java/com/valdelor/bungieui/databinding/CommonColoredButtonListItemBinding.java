/*
 * Binds a colored-button list item: a FrameLayout root with one required Button child. bind
 * returns a holder with both references, or fails with a NullPointerException that carries the
 * resource name of the missing button's id.
 */
package com.valdelor.bungieui.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungieui.R;

public final class CommonColoredButtonListItemBinding {
  @NonNull private final FrameLayout rootView;

  @NonNull
  public final Button COMMONCOLOREDBUTTONLISTITEMButton;

  private CommonColoredButtonListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button COMMONCOLOREDBUTTONLISTITEMButton) {
    this.rootView = rootView;
    this.COMMONCOLOREDBUTTONLISTITEMButton = COMMONCOLOREDBUTTONLISTITEMButton;
  }

  /**
   * Bind common colored button list item.
   *
   * @param rootView the root view of the layout
   *
   * @return the common colored button list item binding
   */
  @NonNull
  public static CommonColoredButtonListItemBinding bind(@NonNull View rootView) {

    int id = R.id.COMMON_COLORED_BUTTON_LIST_ITEM_button;
    Button COMMONCOLOREDBUTTONLISTITEMButton = ViewBindings.findChildViewById(rootView, id);
    // A null result means no view with this id was found under the root. The readable resource
    // name, not the raw integer, goes into the exception message.
    if (COMMONCOLOREDBUTTONLISTITEMButton == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The FrameLayout cast comes after the lookup, so a missing button is reported before a wrong
    // root type would be.
    return new CommonColoredButtonListItemBinding((FrameLayout) rootView,
        COMMONCOLOREDBUTTONLISTITEMButton);
  }
}
