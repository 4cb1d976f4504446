/*
 * Binds the single TextView of a RequestDialogFragment from its source view into m_textView, and
 * clears that field on unbind.
 */
package com.valdelor.bungiemobile.experiences.clan.admin;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class RequestDialogFragment_ViewBinding implements Unbinder {
  private RequestDialogFragment target;

  public RequestDialogFragment_ViewBinding(RequestDialogFragment target, View source) {
    this.target = target;

    // Throws IllegalStateException if no TextView with this id is found in the source.
    target.m_textView = Utils.findRequiredViewAsType(source, 2131297139, "field 'm_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    RequestDialogFragment target = this.target;
    // A second unbind sees target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_textView = null;
  }
}
