/*
 * Binds and unbinds the view fields of one CharacterViewHolder. The constructor looks up each id
 * in the given source through the Finder and stores the typed view on the holder. unbind nulls
 * those same fields and drops its own target reference, so only the first unbind succeeds.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountview;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class NavDrawerDestinyAccountSpinnerAdapter$CharacterViewHolder_ViewBinding<T extends NavDrawerDestinyAccountSpinnerAdapter.CharacterViewHolder> implements Unbinder {
  protected T target;

  public NavDrawerDestinyAccountSpinnerAdapter$CharacterViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Class text, emblem image and power level are required, so a layout without these ids fails
    // during binding.
    target.m_classText = finder.findRequiredViewAsType(source, R.id.classText, "field 'm_classText'", TextView.class);
    // Race text is optional: a layout without R.id.raceText leaves m_raceText null, and
    // CharacterViewHolder.populate checks for that before writing to it.
    target.m_raceText = finder.findOptionalViewAsType(source, R.id.raceText, "field 'm_raceText'", TextView.class);
    target.m_loaderImageView = finder.findRequiredViewAsType(source, R.id.loaderImageView, "field 'm_loaderImageView'", LoaderImageView.class);
    target.m_powerLevelTextView = finder.findRequiredViewAsType(source, R.id.powerLevelTextView, "field 'm_powerLevelTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_classText = null;
    target.m_raceText = null;
    target.m_loaderImageView = null;
    target.m_powerLevelTextView = null;

    this.target = null;
  }
}
