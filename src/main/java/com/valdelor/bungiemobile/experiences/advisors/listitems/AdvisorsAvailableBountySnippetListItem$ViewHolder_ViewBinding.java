/*
 * Fills the available-bounty ViewHolder's three view fields from the source by resource id, and
 * clears them again in unbind. The constructor does every lookup at once, so the holder can be
 * used as soon as it returns. unbind nulls target at the end, so a second unbind throws instead of
 * quietly doing nothing.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

public class AdvisorsAvailableBountySnippetListItem$ViewHolder_ViewBinding<T extends AdvisorsAvailableBountySnippetListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsAvailableBountySnippetListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconContainerView = finder.findRequiredView(source, R.id.advisors_bounty_snippet_item_icon_container, "field 'm_iconContainerView'");
    // findRequiredViewAsType also checks the view's class, so a title id that points at something
    // other than a TextView fails here rather than later at setText.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_bounty_snippet_item_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisors_bounty_snippet_item_subtitle, "field 'm_subtitleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.m_iconContainerView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;

    this.target = null;
  }
}
