/*
 * Binds an already inflated action row: bind finds the one required button under the given view
 * and returns a binding holding it with the FrameLayout root, or throws naming the button's ID
 * when it is absent. The class offers only bind, so the caller inflates the row first.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanHomeActionListItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button CLANHOMEACTIONLISTITEMButton;

  private ClanHomeActionListItemBinding(@NonNull FrameLayout rootView,
      @NonNull Button CLANHOMEACTIONLISTITEMButton) {
    this.rootView = rootView;
    this.CLANHOMEACTIONLISTITEMButton = CLANHOMEACTIONLISTITEMButton;
  }

  @NonNull
  public static ClanHomeActionListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_HOME_ACTION_LIST_ITEM_button;
      Button CLANHOMEACTIONLISTITEMButton = ViewBindings.findChildViewById(rootView, id);
      if (CLANHOMEACTIONLISTITEMButton == null) {
        break missingId;
      }

      // The cast requires the row root to be a FrameLayout, or it throws ClassCastException.
      return new ClanHomeActionListItemBinding((FrameLayout) rootView, CLANHOMEACTIONLISTITEMButton);
    }
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
  }
}
