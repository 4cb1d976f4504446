/*
 * Fills the title text and OathkeeperProgressBarView of an OathkeeperActivityViewHolder from a
 * source view and nulls both on unbind. The stored holder links the two calls, and unbind is valid
 * only once.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OathkeeperActivityViewHolder_ViewBinding implements Unbinder {
  private OathkeeperActivityViewHolder target;

  public OathkeeperActivityViewHolder_ViewBinding(OathkeeperActivityViewHolder target,
      View source) {
    this.target = target;

    target.m_titleTextView = Utils.findRequiredViewAsType(source, 2131297002, "field 'm_titleTextView'", TextView.class);
    // Throws IllegalStateException naming the field if the id is missing or the view is not an
    // OathkeeperProgressBarView.
    target.m_progressBarView = Utils.findRequiredViewAsType(source, 2131297001, "field 'm_progressBarView'", OathkeeperProgressBarView.class);
  }

  @Override
  public void unbind() {
    OathkeeperActivityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the holder before its fields makes a second call throw.
    this.target = null;

    target.m_titleTextView = null;
    target.m_progressBarView = null;
  }
}
