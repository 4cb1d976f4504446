/*
 * A Butter Knife binder that builds the binding object, which fills the picker's annotated view
 * fields from the given source.
 */
package com.valdelor.bungiemobile.experiences.common.views.spinnerfragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class AdapterSpinnerFragmentPicker_ViewBinder implements ViewBinder<AdapterSpinnerFragmentPicker> {
  @Override public Unbinder bind(Finder finder, AdapterSpinnerFragmentPicker target, Object source) {
    return new AdapterSpinnerFragmentPicker_ViewBinding<>(target, finder, source);
  }
}
