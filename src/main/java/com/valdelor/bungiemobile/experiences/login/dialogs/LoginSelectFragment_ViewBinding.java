/*
 * Binds the container group and message label of a LoginSelectFragment to views found under the
 * source view, and drops them in unbind.
 */
package com.valdelor.bungiemobile.experiences.login.dialogs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class LoginSelectFragment_ViewBinding implements Unbinder {
  private LoginSelectFragment target;

  public LoginSelectFragment_ViewBinding(LoginSelectFragment target, View source) {
    this.target = target;

    target.m_container = Utils.findRequiredViewAsType(source, R.id.login_select_container, "field 'm_container'", ViewGroup.class);
    target.m_messageLabel = Utils.findRequiredViewAsType(source, R.id.login_select_message_label, "field 'm_messageLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginSelectFragment target = this.target;
    // A second call throws here because target is set to null just below, before any field is
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_container = null;
    target.m_messageLabel = null;
  }
}
