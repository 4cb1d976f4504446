/*
 * Connects MessageOfTheDayDialog's four view fields to the views found by id in source, and
 * disconnects them on unbind. The constructor uses ButterKnife's findRequiredViewAsType, so a
 * missing id or a view of the wrong class fails at bind time instead of leaving a null field.
 */
package com.valdelor.bungiemobile.experiences.motd;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

public class MessageOfTheDayDialog_ViewBinding<T extends MessageOfTheDayDialog> implements Unbinder {
  protected T target;

  public MessageOfTheDayDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.motd_title_text, "field 'm_titleTextView'", TextView.class);
    target.m_titleImageView = finder.findRequiredViewAsType(source, R.id.motd_title_img, "field 'm_titleImageView'", ImageView.class);
    target.m_bodyTextView = finder.findRequiredViewAsType(source, R.id.motd_body_text, "field 'm_bodyTextView'", TextView.class);
    target.m_motdButton = finder.findRequiredViewAsType(source, R.id.motd_button, "field 'm_motdButton'", Button.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind may run only once: the first call sets target to null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_titleImageView = null;
    target.m_bodyTextView = null;
    target.m_motdButton = null;

    this.target = null;
  }
}
