/*
 * Looks up an activity row's avatar, description and date views into a
 * ProfileActivityItem.ViewHolder, and clears them on unbind. Every lookup is required, so a layout
 * missing one throws during binding. A repeated unbind throws because target was already cleared.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class ProfileActivityItem$ViewHolder_ViewBinding<T extends ProfileActivityItem.ViewHolder> implements Unbinder {
  protected T target;

  public ProfileActivityItem$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'm_avatarImageView'", LoaderImageView.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.textview_description, "field 'm_descriptionTextView'", TextView.class);
    target.m_dateTextView = finder.findRequiredViewAsType(source, R.id.textview_date, "field 'm_dateTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_avatarImageView = null;
    target.m_descriptionTextView = null;
    target.m_dateTextView = null;

    this.target = null;
  }
}
