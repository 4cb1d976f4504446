/*
 * Fills and clears the six view fields of AdvisorActivityFactionItem.FactionViewHolder. The
 * constructor looks up the icon, title, rank, progress text, progress bar and description views
 * under the source root and stores them on the holder. unbind nulls the same fields and drops the
 * target, so a second unbind call throws.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class AdvisorActivityFactionItem$FactionViewHolder_ViewBinding<T extends AdvisorActivityFactionItem.FactionViewHolder> implements Unbinder {
  protected T target;

  public AdvisorActivityFactionItem$FactionViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup throws if the layout lacks the ID or the view is not of the given class; the
    // quoted field name appears in that error.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityFactionItem_iconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.AdvisorActivityFactionItem_titleTextView, "field 'm_titleTextView'", TextView.class);
    // Rank, progress, progress bar and description use unprefixed IDs, unlike the icon and title
    // IDs, so the faction layout must define them under exactly these names.
    target.m_rankTextView = finder.findRequiredViewAsType(source, R.id.rankTextView, "field 'm_rankTextView'", TextView.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.progressTextView, "field 'm_progressTextView'", TextView.class);
    target.m_progressBarLayout = finder.findRequiredViewAsType(source, R.id.progressBarLayout, "field 'm_progressBarLayout'", ProgressBarLayout.class);
    target.m_descriptionTextView = finder.findRequiredViewAsType(source, R.id.descriptionTextView, "field 'm_descriptionTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target shows bindings were already cleared, so a repeated unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;
    target.m_rankTextView = null;
    target.m_progressTextView = null;
    target.m_progressBarLayout = null;
    target.m_descriptionTextView = null;

    // Clearing the target is what lets the null check catch a second unbind.
    this.target = null;
  }
}
