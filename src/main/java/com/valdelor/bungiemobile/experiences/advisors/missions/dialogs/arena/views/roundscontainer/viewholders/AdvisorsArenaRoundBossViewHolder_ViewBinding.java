/*
 * Sets the boss holder's title text field and skulls container by looking up their ids in the
 * source. unbind later clears both fields and the stored target.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;

// Generated code from Butter Knife. Do not modify!
public class AdvisorsArenaRoundBossViewHolder_ViewBinding<T extends AdvisorsArenaRoundBossViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArenaRoundBossViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_roundTextView = finder.findRequiredViewAsType(source, R.id.AdvisorsArenaRoundBossViewHolder_round_text_view, "field 'm_roundTextView'", TextView.class);
    // The skulls container must be found as an AdvisorsArenaSkullsContainer; a missing id or a
    // view of another type makes the lookup fail.
    target.m_skullsContainer = finder.findRequiredViewAsType(source, R.id.AdvisorsArenaRoundBossViewHolder_skulls_container, "field 'm_skullsContainer'", AdvisorsArenaSkullsContainer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_roundTextView = null;
    target.m_skullsContainer = null;

    this.target = null;
  }
}
