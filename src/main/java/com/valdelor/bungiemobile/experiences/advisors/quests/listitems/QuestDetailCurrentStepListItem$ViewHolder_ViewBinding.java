/*
 * Fills the current-step holder's four package-private view fields from the source by id and nulls
 * them on unbind. Because these classes sit in the same package, the holder's fields must stay
 * non-private for these assignments to compile.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class QuestDetailCurrentStepListItem$ViewHolder_ViewBinding<T extends QuestDetailCurrentStepListItem.ViewHolder> implements Unbinder {
  protected T target;

  public QuestDetailCurrentStepListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each view is required; a missing id or a view of a different class makes the lookup fail,
    // naming the field in the error.
    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.simple_banner, "field 'm_bannerView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
    target.m_descriptionView = finder.findRequiredViewAsType(source, R.id.description, "field 'm_descriptionView'", TextView.class);
    target.m_flavorTextView = finder.findRequiredViewAsType(source, R.id.quest_step_flavor_text, "field 'm_flavorTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The target is nulled after clearing, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_titleView = null;
    target.m_descriptionView = null;
    target.m_flavorTextView = null;

    this.target = null;
  }
}
