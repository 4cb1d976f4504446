/*
 * Fills the six view fields of QuestListItem.ViewHolder from a source view when constructed, and
 * sets them back to null on unbind. The matching ViewBinder returns this object as the Unbinder
 * that a caller later calls unbind on.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class QuestListItem$ViewHolder_ViewBinding<T extends QuestListItem.ViewHolder> implements Unbinder {
  protected T target;

  public QuestListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required: if source has no view with the id, or the view is not of the given
    // class, the finder throws, naming the quoted field.
    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'm_bannerView'", LoaderImageView.class);
    target.m_trackedView = finder.findRequiredViewAsType(source, R.id.tracked, "field 'm_trackedView'", ImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
    target.m_stepNumberView = finder.findRequiredViewAsType(source, R.id.step_number, "field 'm_stepNumberView'", TextView.class);
    target.m_stepTitleView = finder.findRequiredViewAsType(source, R.id.step_title, "field 'm_stepTitleView'", TextView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'm_progressBar'", ProgressBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_trackedView = null;
    target.m_titleView = null;
    target.m_stepNumberView = null;
    target.m_stepTitleView = null;
    target.m_progressBar = null;

    // Dropping target releases the holder and arms the check above for any later call.
    this.target = null;
  }
}
