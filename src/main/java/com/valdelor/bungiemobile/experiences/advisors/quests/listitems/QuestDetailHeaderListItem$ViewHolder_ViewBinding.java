/*
 * Assigns the header holder's banner, title and description views from the source by id and nulls
 * them on unbind. The title and description use ids prefixed with the item's class name, not the
 * shared title and description ids used by the current-step row.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class QuestDetailHeaderListItem$ViewHolder_ViewBinding<T extends QuestDetailHeaderListItem.ViewHolder> implements Unbinder {
  protected T target;

  public QuestDetailHeaderListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_bannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'm_bannerView'", LoaderImageView.class);
    // Each lookup is required and type-checked; a missing view or a wrong class makes binding
    // fail.
    target.m_titleView = finder.findRequiredViewAsType(source, R.id.QuestDetailHeaderListItem_titleView, "field 'm_titleView'", TextView.class);
    target.m_descriptionView = finder.findRequiredViewAsType(source, R.id.QuestDetailHeaderListItem_descriptionView, "field 'm_descriptionView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_bannerView = null;
    target.m_titleView = null;
    target.m_descriptionView = null;

    this.target = null;
  }
}
