/*
 * Looks up the objective row's three views by id in the source, stores them on the holder's
 * fields, and clears those fields again on unbind.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class AdvisorsElderChallengeObjectiveViewHolder_ViewBinding<T extends AdvisorsElderChallengeObjectiveViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsElderChallengeObjectiveViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails at bind time if the id is missing from the source or the view is not of
    // the named type; the quoted field name is used in that error.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.TitleTextView, "field 'm_titleTextView'", TextView.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.ProgressTextView, "field 'm_progressTextView'", TextView.class);
    target.m_progressBarView = finder.findRequiredViewAsType(source, R.id.ProgressBarView, "field 'm_progressBarView'", ProgressBarLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A binding can be cleared only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_progressTextView = null;
    target.m_progressBarView = null;

    this.target = null;
  }
}
