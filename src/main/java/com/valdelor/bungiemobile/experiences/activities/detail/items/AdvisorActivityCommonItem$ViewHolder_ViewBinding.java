/*
 * Fills and clears the three view fields of AdvisorActivityCommonItem.ViewHolder. The constructor
 * looks up the icon, title and subtitle views under the root passed as source and stores them on
 * the holder. unbind later nulls those fields and drops the target, so a second unbind call fails.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class AdvisorActivityCommonItem$ViewHolder_ViewBinding<T extends AdvisorActivityCommonItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityCommonItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing from the layout or the view has the wrong
    // class; the quoted field name goes into that error message.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityCommonItem_iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityCommonItem_titleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityCommonItem_subtitleTextView, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran once, so a repeated call throws here instead of
    // failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    // Dropping the target reference is what makes the null check above catch a second unbind.
    this.target = null;
  }
}
