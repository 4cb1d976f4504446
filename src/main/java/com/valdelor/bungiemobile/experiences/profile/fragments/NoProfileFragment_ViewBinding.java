/*
 * Finds the fragment's icon image, name text, status text and invite button by id in source and
 * assigns them into its fields. findRequiredViewAsType fails when any of these views is missing or
 * has another type.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class NoProfileFragment_ViewBinding<T extends NoProfileFragment> implements Unbinder {
  protected T target;

  public NoProfileFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_imageView = finder.findRequiredViewAsType(source, R.id.ICON, "field 'm_imageView'", LoaderImageView.class);
    target.m_nameTextView = finder.findRequiredViewAsType(source, R.id.NAME, "field 'm_nameTextView'", TextView.class);
    target.m_statusTextView = finder.findRequiredViewAsType(source, R.id.STATUS, "field 'm_statusTextView'", TextView.class);
    target.m_sendInviteButton = finder.findRequiredViewAsType(source, R.id.INVITE_TO_DESTINY, "field 'm_sendInviteButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once: it clears all four view fields and the target, so calling it again throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_nameTextView = null;
    target.m_statusTextView = null;
    target.m_sendInviteButton = null;

    this.target = null;
  }
}
