/*
 * Assigns the picker view found in the given source to NewsListFilterFragment and clears it again
 * on unbind. The binding keeps its target only until unbind, so unbind can run once.
 */
package com.valdelor.bungiemobile.experiences.newslist.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.spinnerfragment.AdapterSpinnerFragmentPicker;

public class NewsListFilterFragment_ViewBinding<T extends NewsListFilterFragment> implements Unbinder {
  protected T target;

  public NewsListFilterFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Butter Knife's required lookup throws if the layout has no fragment_picker_view or if that
    // view has another type.
    target.m_fragmentPickerView = finder.findRequiredViewAsType(source, R.id.fragment_picker_view, "field 'm_fragmentPickerView'", AdapterSpinnerFragmentPicker.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_fragmentPickerView = null;

    this.target = null;
  }
}
