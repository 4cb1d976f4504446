/*
 * Looks up LoginDialog's container and message label in the source and assigns them to its fields.
 * unbind later nulls both fields and drops the target reference.
 */
package com.valdelor.bungiemobile.experiences.login.dialogs;

import android.support.annotation.UiThread;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class LoginDialog_ViewBinding<T extends LoginDialog> implements Unbinder {
  protected T target;

  @UiThread
  public LoginDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // These are required lookups: a missing view or one of the wrong type throws instead of
    // leaving the field null.
    target.m_container = finder.findRequiredViewAsType(source, R.id.dlgLogin_container, "field 'm_container'", ViewGroup.class);
    target.m_messageLabel = finder.findRequiredViewAsType(source, R.id.dlgLogin_messageLabel, "field 'm_messageLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_container = null;
    target.m_messageLabel = null;

    this.target = null;
  }
}
