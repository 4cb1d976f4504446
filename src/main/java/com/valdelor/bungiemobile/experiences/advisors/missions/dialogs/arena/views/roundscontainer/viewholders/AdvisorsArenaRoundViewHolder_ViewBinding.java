/*
 * Sets the round holder's label, icon and skulls-container fields by looking up their ids in the
 * source. unbind later nulls all three fields and the stored target.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class AdvisorsArenaRoundViewHolder_ViewBinding<T extends AdvisorsArenaRoundViewHolder> implements Unbinder {
  protected T target;

  public AdvisorsArenaRoundViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a layout missing one of these ids, or holding the
    // wrong view type, fails at bind time rather than later in populate.
    target.m_roundTextView = finder.findRequiredViewAsType(source, R.id.AdvisorsArenaRoundViewHolder_round_text_view, "field 'm_roundTextView'", TextView.class);
    target.m_iconImageView = finder.findRequiredViewAsType(source, R.id.AdvisorsArenaRoundViewHolder_icon_image_view, "field 'm_iconImageView'", LoaderImageView.class);
    target.m_skullsContainer = finder.findRequiredViewAsType(source, R.id.AdvisorsArenaRoundViewHolder_skulls_container, "field 'm_skullsContainer'", AdvisorsArenaSkullsContainer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeated unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_roundTextView = null;
    target.m_iconImageView = null;
    target.m_skullsContainer = null;

    // Dropping the reference to the holder lets it be released even while this binding is still
    // held.
    this.target = null;
  }
}
