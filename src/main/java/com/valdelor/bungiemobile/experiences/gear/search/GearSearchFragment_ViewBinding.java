/*
 * Binds a GearSearchFragment's search EditText from a view tree and clears it again. The
 * constructor fills the field, and unbind, which may run only once, sets it back to null.
 */
package com.valdelor.bungiemobile.experiences.gear.search;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class GearSearchFragment_ViewBinding implements Unbinder {
  private GearSearchFragment target;

  public GearSearchFragment_ViewBinding(GearSearchFragment target, View source) {
    this.target = target;

    // This lookup is required and throws if the id is absent or the view is not an EditText.
    target.m_searchView = Utils.findRequiredViewAsType(source, R.id.gear_search_search_view, "field 'm_searchView'", EditText.class);
  }

  @Override
  public void unbind() {
    GearSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_searchView = null;
  }
}
