/*
 * Looks up the banner, title, flavor-text and description views of
 * QuestStepDetailsListItem.ViewHolder in source when constructed, and sets those fields back to
 * null on unbind.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class QuestStepDetailsListItem$ViewHolder_ViewBinding<T extends QuestStepDetailsListItem.ViewHolder>
    implements Unbinder {
  protected T target;

  public QuestStepDetailsListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every view is required, so the finder throws here if the layout lacks one of these ids or
    // holds a view of another class.
    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'm_bannerView'", LoaderImageView.class);
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.title, "field 'm_titleView'", TextView.class);
    target.m_flavorTextView = finder.findRequiredViewAsType(source, R.id.flavor_text, "field 'm_flavorTextView'", TextView.class);
    target.m_descriptionView = finder.findRequiredViewAsType(source, R.id.description, "field 'm_descriptionView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_titleView = null;
    target.m_flavorTextView = null;
    target.m_descriptionView = null;

    // Clearing target is what makes the next unbind fail the check above.
    this.target = null;
  }
}
