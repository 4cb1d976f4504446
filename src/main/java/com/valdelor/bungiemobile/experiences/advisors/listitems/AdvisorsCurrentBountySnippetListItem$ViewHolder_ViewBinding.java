/*
 * Assigns the current-bounty ViewHolder's six view fields by resource id, and clears them again in
 * unbind. The progress view is looked up as a ProgressBarLayout and the tracking status as an
 * ImageView. All lookups happen in the constructor, so populate can use every field as soon as
 * binding finishes. unbind nulls each field and then the target reference, so any second unbind
 * throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class AdvisorsCurrentBountySnippetListItem$ViewHolder_ViewBinding<T extends AdvisorsCurrentBountySnippetListItem.ViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsCurrentBountySnippetListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All six views are required, so a layout missing any of them fails at bind time. The icon
    // container uses the same id as the available-bounty row.
    target.m_iconContainerView = finder.findRequiredView(source, R.id.advisors_bounty_snippet_item_icon_container, "field 'm_iconContainerView'");
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_current_bounty_snippet_item_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = finder.findRequiredViewAsType(source, R.id.advisors_current_bounty_snippet_item_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_valueTextView = finder.findRequiredViewAsType(source, R.id.advisors_current_bounty_snippet_item_value, "field 'm_valueTextView'", TextView.class);
    // The progress id must name a ProgressBarLayout, because populate calls its setFillColorResId,
    // setProgression and setProgress methods.
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.advisors_current_bounty_snippet_item_progress, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_trackView = finder.findRequiredViewAsType(source, R.id.advisors_current_bounty_snippet_item_in_tracking_status, "field 'm_trackView'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.m_iconContainerView = null;
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_valueTextView = null;
    target.m_progressBar = null;
    target.m_trackView = null;

    this.target = null;
  }
}
