/*
 * A Butter Knife binding that looks up the spinner and container by id in the source when it is
 * built, and sets them on the picker. The lookup fails if either view is absent or of the wrong
 * type.
 */
package com.valdelor.bungiemobile.experiences.common.views.spinnerfragment;

import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class AdapterSpinnerFragmentPicker_ViewBinding<T extends AdapterSpinnerFragmentPicker> implements Unbinder {
  protected T target;

  public AdapterSpinnerFragmentPicker_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_spinner = finder.findRequiredViewAsType(source, R.id.asfp_spinner, "field 'm_spinner'", Spinner.class);
    target.m_container = finder.findRequiredViewAsType(source, R.id.asfp_container, "field 'm_container'", ViewGroup.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_spinner = null;
    target.m_container = null;

    this.target = null;
  }
}
