/*
 * Binds GroupHomeAboutViewHolder's about TextView from its item view when the holder is made, and
 * nulls it on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.home.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife (written from GroupHomeAboutViewHolder's annotations; the class its GroupHomeAboutViewHolder_ViewBinder names).
public class GroupHomeAboutViewHolder_ViewBinding<T extends GroupHomeAboutViewHolder> implements Unbinder {
  protected T target;

  public GroupHomeAboutViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // The lookup throws if R.id.ABOUT_TEXTVIEW is missing from the item view or is not a TextView.
    target.m_aboutTextView = finder.findRequiredViewAsType(source, R.id.ABOUT_TEXTVIEW, "field 'm_aboutTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_aboutTextView = null;

    this.target = null;
  }
}
