/*
 * Binds an already inflated layout with a LinearLayout root to typed handles for two nested
 * activity rows, nightfall and raid, each wrapped by OathkeeperActivityBinding. The static bind
 * method looks up each child by id in order and binds it, and it builds the instance only when
 * both rows are found. If a row is missing, it throws a NullPointerException naming the missing
 * id.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;

public final class ClanOathkeeperActivitiesBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OathkeeperActivityBinding OATHKEEPERACTIVITIESNightfall;

  @NonNull
  public final OathkeeperActivityBinding OATHKEEPERACTIVITIESRaid;

  private ClanOathkeeperActivitiesBinding(@NonNull LinearLayout rootView,
      @NonNull OathkeeperActivityBinding OATHKEEPERACTIVITIESNightfall,
      @NonNull OathkeeperActivityBinding OATHKEEPERACTIVITIESRaid) {
    this.rootView = rootView;
    this.OATHKEEPERACTIVITIESNightfall = OATHKEEPERACTIVITIESNightfall;
    this.OATHKEEPERACTIVITIESRaid = OATHKEEPERACTIVITIESRaid;
  }

  @NonNull
  public static ClanOathkeeperActivitiesBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump past the return to the shared error path, with
    // id still holding the id that failed.
    missingId: {
      id = R.id.OATHKEEPER_ACTIVITIES_nightfall;
      View OATHKEEPERACTIVITIESNightfall = ViewBindings.findChildViewById(rootView, id);
      if (OATHKEEPERACTIVITIESNightfall == null) {
        break missingId;
      }
      OathkeeperActivityBinding binding_OATHKEEPERACTIVITIESNightfall = OathkeeperActivityBinding.bind(OATHKEEPERACTIVITIESNightfall);

      id = R.id.OATHKEEPER_ACTIVITIES_raid;
      View OATHKEEPERACTIVITIESRaid = ViewBindings.findChildViewById(rootView, id);
      if (OATHKEEPERACTIVITIESRaid == null) {
        break missingId;
      }
      OathkeeperActivityBinding binding_OATHKEEPERACTIVITIESRaid = OathkeeperActivityBinding.bind(OATHKEEPERACTIVITIESRaid);

      // The cast assumes the root passed in is a LinearLayout; any other view type fails here with
      // a ClassCastException.
      return new ClanOathkeeperActivitiesBinding((LinearLayout) rootView,
          binding_OATHKEEPERACTIVITIESNightfall, binding_OATHKEEPERACTIVITIESRaid);
    }
    // getResourceName turns the numeric id into its readable resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
