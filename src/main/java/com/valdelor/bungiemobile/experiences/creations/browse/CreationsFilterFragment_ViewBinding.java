/*
 * Binds CreationsFilterFragment's fragment picker, an AdapterSpinnerFragmentPicker found by the
 * fragment_picker_view id, and releases it on unbind.
 */
package com.valdelor.bungiemobile.experiences.creations.browse;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;

public class CreationsFilterFragment_ViewBinding implements Unbinder {
  private CreationsFilterFragment target;

  public CreationsFilterFragment_ViewBinding(CreationsFilterFragment target, View source) {
    this.target = target;

    // The typed lookup throws if the view with this id is absent or is of another class. A layout
    // change that breaks this binding therefore fails at bind time.
    target.m_fragmentPickerView = Utils.findRequiredViewAsType(source, R.id.fragment_picker_view, "field 'm_fragmentPickerView'", AdapterSpinnerFragmentPicker.class);
  }

  @Override
  public void unbind() {
    CreationsFilterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_fragmentPickerView = null;
  }
}
