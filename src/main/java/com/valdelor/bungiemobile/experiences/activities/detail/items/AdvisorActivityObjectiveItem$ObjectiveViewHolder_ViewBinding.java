/*
 * Fills and clears the three view fields of an ObjectiveViewHolder. The constructor looks up each
 * view by id in the source and casts it to the field's type. unbind() nulls them and then drops
 * the holder reference, so it must be called once at most.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import com.valdelor.bungiemobile.R;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class AdvisorActivityObjectiveItem$ObjectiveViewHolder_ViewBinding<T extends AdvisorActivityObjectiveItem.ObjectiveViewHolder>
    implements Unbinder {
  /**
   * Null after unbind(), which is how a second unbind() is detected.
   */
  protected T target;

  public AdvisorActivityObjectiveItem$ObjectiveViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // A required lookup: if the source has no view with this id, or it is not a TextView, binding
    // fails here rather than leaving the field null.
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.advisors_activity_objective_title, "field 'm_titleTextView'", TextView.class);
    target.m_progressTextView = finder.findRequiredViewAsType(source, R.id.advisors_activity_objective_progress_value, "field 'm_progressTextView'", TextView.class);
    target.m_progressBarView = finder.findRequiredViewAsType(source, R.id.advisors_activity_objective_progress_bar, "field 'm_progressBarView'", ProgressBarLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_titleTextView = null;
    target.m_progressTextView = null;
    target.m_progressBarView = null;

    // Releases the holder so this binding no longer keeps its views reachable.
    this.target = null;
  }
}
