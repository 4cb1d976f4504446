/*
 * Finds the spinner and the container of an AdapterSpinnerFragmentPicker inside a source view and
 * assigns them to its fields, then clears those fields on unbind. unbind may run only once after
 * the constructor.
 */
package com.valdelor.bungiemobile.common.views.spinnerfragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AdapterSpinnerFragmentPicker_ViewBinding implements Unbinder {
  private AdapterSpinnerFragmentPicker target;

  public AdapterSpinnerFragmentPicker_ViewBinding(AdapterSpinnerFragmentPicker target, View source) {
    this.target = target;

    target.m_spinner = Utils.findRequiredViewAsType(source, 2131296278, "field 'm_spinner'", Spinner.class);
    target.m_container = Utils.findRequiredViewAsType(source, 2131296277, "field 'm_container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    AdapterSpinnerFragmentPicker target = this.target;
    // A second unbind finds target already null and throws, because this.target is cleared just
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_spinner = null;
    target.m_container = null;
  }
}
