/*
 * Binds the container ViewGroup of an ActionPopupFragment from its source view into m_container
 * and nulls it on unbind, which may be called once.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ActionPopupFragment_ViewBinding implements Unbinder {
  private ActionPopupFragment target;

  public ActionPopupFragment_ViewBinding(ActionPopupFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if the source has no ViewGroup with this id.
    target.m_container = Utils.findRequiredViewAsType(source, 2131296273, "field 'm_container'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    ActionPopupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_container = null;
  }
}
