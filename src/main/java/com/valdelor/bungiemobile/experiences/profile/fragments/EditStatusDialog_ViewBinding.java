/*
 * Looks up the status edit field and the last-status time text by id in source and writes them
 * into the dialog's fields. findRequiredViewAsType fails when either view is missing or of another
 * type.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class EditStatusDialog_ViewBinding<T extends EditStatusDialog> implements Unbinder {
  protected T target;

  public EditStatusDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_editStatusView = finder.findRequiredViewAsType(source, R.id.EDIT_STATUS_edit_text, "field 'm_editStatusView'", EditText.class);
    target.m_statusTimeView = finder.findRequiredViewAsType(source, R.id.LAST_STATUS_TIME, "field 'm_statusTimeView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it nulls both fields and the target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_editStatusView = null;
    target.m_statusTimeView = null;

    this.target = null;
  }
}
