/*
 * Resolves the round row's four views by id from the source onto the holder's fields, and on
 * unbind nulls them so the holder no longer refers to those views.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsElderChallengeRoundViewHolder_ViewBinding<T extends AdvisorsElderChallengeRoundViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsElderChallengeRoundViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another type makes binding fail, and the
    // quoted field name appears in the error.
    target.m_numberTextView = finder.findRequiredViewAsType(source, R.id.NumberTextView, "field 'm_numberTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.IconImageView, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_bossTextView = finder.findRequiredViewAsType(source, R.id.BossTextView, "field 'm_bossTextView'", TextView.class);
    target.m_raceTextView = finder.findRequiredViewAsType(source, R.id.RaceTextView, "field 'm_raceTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A binding can be cleared once; calling unbind again throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_numberTextView = null;
    target.m_iconImageView = null;
    target.m_bossTextView = null;
    target.m_raceTextView = null;

    this.target = null;
  }
}
