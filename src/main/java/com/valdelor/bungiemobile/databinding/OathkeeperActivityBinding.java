/*
 * Binds one activity row layout, a LinearLayout root holding a title TextView and an
 * OathkeeperProgressBarView, to typed fields. It has no inflate method, so it is used on views
 * already inflated, such as the two rows nested in ClanOathkeeperActivitiesBinding. Lookup order
 * is progress bar, then title, and the first view that is absent is named in the thrown
 * NullPointerException.
 */
package com.valdelor.bungiemobile.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.clan.view.OathkeeperProgressBarView;

public final class OathkeeperActivityBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OathkeeperProgressBarView OATHKEEPERACTIVITYProgressBar;

  @NonNull
  public final TextView OATHKEEPERACTIVITYTitleView;

  private OathkeeperActivityBinding(@NonNull LinearLayout rootView,
      @NonNull OathkeeperProgressBarView OATHKEEPERACTIVITYProgressBar,
      @NonNull TextView OATHKEEPERACTIVITYTitleView) {
    this.rootView = rootView;
    this.OATHKEEPERACTIVITYProgressBar = OATHKEEPERACTIVITYProgressBar;
    this.OATHKEEPERACTIVITYTitleView = OATHKEEPERACTIVITYTitleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OathkeeperActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.OATHKEEPER_ACTIVITY_progress_bar;
      OathkeeperProgressBarView OATHKEEPERACTIVITYProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (OATHKEEPERACTIVITYProgressBar == null) {
        break missingId;
      }

      id = R.id.OATHKEEPER_ACTIVITY_title_view;
      TextView OATHKEEPERACTIVITYTitleView = ViewBindings.findChildViewById(rootView, id);
      if (OATHKEEPERACTIVITYTitleView == null) {
        break missingId;
      }

      // Both children were found; the root is cast to LinearLayout, which throws a
      // ClassCastException for any other root type.
      return new OathkeeperActivityBinding((LinearLayout) rootView, OATHKEEPERACTIVITYProgressBar,
          OATHKEEPERACTIVITYTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
