/*
 * Binds DisabledActivity's explanation TextView on top of the bindings made by
 * TorrinoActivity_ViewBinding, and clears that one field on unbind before the base class clears
 * its own.
 */
package com.valdelor.bungiemobile.experiences.disabled;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity_ViewBinding;

public class DisabledActivity_ViewBinding extends TorrinoActivity_ViewBinding {
  private DisabledActivity target;

  @UiThread
  public DisabledActivity_ViewBinding(DisabledActivity target, View source) {
    // The base class binds its fields first, so a missing base view throws before this class looks
    // up the explanation view.
    super(target, source);

    this.target = target;

    target.m_explanationView = Utils.findRequiredViewAsType(source, R.id.DISABLED_explanation, "field 'm_explanationView'", TextView.class);
  }

  @Override
  public void unbind() {
    DisabledActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_explanationView = null;

    super.unbind();
  }
}
