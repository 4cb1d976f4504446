/*
 * Binds the fragment's nameplate view and vendor progress bar from the source through the
 * ButterKnife finder, and reset sets both fields back to null. The fragment reads these fields
 * only after inject has run, and reset undoes exactly what inject assigned.
 */
package com.valdelor.bungiemobile.experiences.towermap.fragments;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TowerMapFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.towermap.fragments.TowerMapFragment target, Object source) {
    View view;
      // findRequiredView takes the field description for its error message when the id is missing
      // from the layout, so a renamed layout id fails here instead of leaving a null field.
      view = finder.findRequiredView(source, R.id.TOWERMAP_character_identity_nameplate, "field 'm_characterIdentityNameplateView'");
      target.m_characterIdentityNameplateView = view;

      view = finder.findRequiredView(source, R.id.TOWERMAP_vendor_progressbar, "field 'm_loadingProgressBar'");
      // The cast assumes the layout element with this id is a ProgressBar; any other widget type
      // throws ClassCastException.
      target.m_loadingProgressBar = (ProgressBar) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.towermap.fragments.TowerMapFragment target) {
    target.m_characterIdentityNameplateView = null;

    target.m_loadingProgressBar = null;
  }
}
