/*
 * Binds the two views of an EditTextViewHolder by id from a source view, and clears them again in
 * reset. A missing id makes findRequiredView fail, and the quoted string names the field in that
 * failure.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class EditTextViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final EditTextViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ACCOUNTSETTINGS_edittext_title, "field 'm_titleView'");
    // The cast throws ClassCastException if the layout puts a non-TextView at this id.
    target.m_titleView = (TextView) view;
    view = finder.findRequiredView(source, R.id.ACCOUNTSETTINGS_edittext_field, "field 'm_editTextView'");
    target.m_editTextView = (TextView) view;
  }

  /**
   * Drops both view references so the holder no longer keeps the layout's views alive.
   */
  public static void reset(EditTextViewHolder target) {
    target.m_titleView = null;
    target.m_editTextView = null;
  }
}
