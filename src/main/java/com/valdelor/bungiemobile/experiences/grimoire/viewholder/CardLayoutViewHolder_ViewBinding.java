/*
 * Looks up each grimoire tile widget by id inside the source and writes it into the holder's
 * fields, then clears them again on unbind. The four required views must exist with the right
 * type. The include flag and the interaction layer may be absent, in which case they stay null.
 * m_cardView is not touched here.
 */
package com.valdelor.bungiemobile.experiences.grimoire.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;

public class CardLayoutViewHolder_ViewBinding<T extends CardLayoutViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public CardLayoutViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so a
    // layout lacking any of these four views fails at bind time.
    target.m_cardNameView = finder.findRequiredViewAsType(source, R.id.card_name, "field 'm_cardNameView'", TextView.class);
    target.m_bonusCornerView = finder.findRequiredViewAsType(source, R.id.card_bonus_corner, "field 'm_bonusCornerView'", ImageView.class);
    target.m_unreadFlagView = finder.findRequiredViewAsType(source, R.id.card_unread_flag, "field 'm_unreadFlagView'", ImageView.class);
    target.m_progressBar = finder.findRequiredViewAsType(source, R.id.card_progress, "field 'm_progressBar'", ProgressBarLayout.class);
    target.m_includedCardView = finder.findOptionalView(source, R.id.card_include_flag);
    target.m_cardInteractionView = finder.findOptionalView(source, R.id.card_interaction_layer);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is nulled at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_cardNameView = null;
    target.m_bonusCornerView = null;
    target.m_unreadFlagView = null;
    target.m_progressBar = null;
    target.m_includedCardView = null;
    target.m_cardInteractionView = null;

    this.target = null;
  }
}
