/*
 * At construction, the binding finds the icon and title views in source by id and assigns them to
 * the holder's fields. The lookup fails if either view is missing or has the wrong type. unbind
 * sets both fields to null and drops its reference to the holder.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AdvisorsTrialsRewardViewHolder_ViewBinding<T extends AdvisorsTrialsRewardViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsTrialsRewardViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.icon_image_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_titleTextView = finder.findRequiredViewAsType(source, R.id.title_text_view, "field 'm_titleTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_titleTextView = null;

    this.target = null;
  }
}
