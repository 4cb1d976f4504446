/*
 * Attaches a GearViewFragment's texture view and loading progress bar from a view tree, and
 * detaches them in unbind. Both lookups are optional, so either field may end up null.
 */
package com.valdelor.bungiemobile.experiences.gearviewer;

import android.view.TextureView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class GearViewFragment_ViewBinding implements Unbinder {
  private GearViewFragment target;

  public GearViewFragment_ViewBinding(GearViewFragment target, View source) {
    this.target = target;

    // An optional lookup returns null instead of throwing when the id is missing, so code that
    // uses these two fields has to allow for null.
    target.m_textureView = Utils.findOptionalViewAsType(source, R.id.armory_fragment_gear_view, "field 'm_textureView'", TextureView.class);
    target.m_progressBar = Utils.findOptionalViewAsType(source, R.id.armory_fragment_gear_view_loading_progress, "field 'm_progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    GearViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_textureView = null;
    target.m_progressBar = null;
  }
}
