/*
 * Sets RewardViewHolder's icon and text fields by looking up their view ids in the source when
 * constructed. unbind clears them and drops the target, so the holder's views can be released.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class RewardViewHolder_ViewBinding<T extends RewardViewHolder> implements Unbinder {
  protected T target;

  public RewardViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Being required, each lookup fails if the id is missing or has the wrong type; the quoted
    // string names the field in that error.
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.RewardViewHolder_reward_image_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_textView = finder.findRequiredViewAsType(source, R.id.RewardViewHolder_text_view, "field 'm_textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call lands here and throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_iconImageView = null;
    target.m_textView = null;

    this.target = null;
  }
}
