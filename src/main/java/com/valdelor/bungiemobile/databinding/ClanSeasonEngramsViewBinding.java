/*
 * Binds a LinearLayout root to the single LinearLayout container it must hold.
 * ClanSeasonAccountProgressionFragmentBinding calls this bind on its engrams section, so that
 * section's view must meet both requirements.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanSeasonEngramsViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout CLANSEASONENGRAMSContainer;

  private ClanSeasonEngramsViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout CLANSEASONENGRAMSContainer) {
    this.rootView = rootView;
    this.CLANSEASONENGRAMSContainer = CLANSEASONENGRAMSContainer;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClanSeasonEngramsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.CLAN_SEASON_ENGRAMS_container;
      LinearLayout CLANSEASONENGRAMSContainer = ViewBindings.findChildViewById(rootView, id);
      if (CLANSEASONENGRAMSContainer == null) {
        break missingId;
      }

      // The container and the root are distinct views: the container is a found child, while the
      // root is taken by cast and throws ClassCastException if it is not a LinearLayout.
      return new ClanSeasonEngramsViewBinding((LinearLayout) rootView, CLANSEASONENGRAMSContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
