/*
 * Looks up the overview control row's standing text, standing background, reward image and tab
 * strip by id, stores them in the holder, and sets them back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.pgcr.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.tabs.TorrinoTabsView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class PgcrOverviewControlListItem$ViewHolder_ViewBinding<T extends PgcrOverviewControlListItem.ViewHolder> implements Unbinder {
  protected T target;

  public PgcrOverviewControlListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_standingTextView = finder.findRequiredViewAsType(source, R.id.activity_result_standing, "field 'm_standingTextView'", TextView.class);
    // The background is fetched as a plain View with no type check, since the holder only toggles
    // its visibility.
    target.m_standingBackground = finder.findRequiredView(source, R.id.activity_standing_background, "field 'm_standingBackground'");
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.activity_reward_image_view, "field 'm_imageView'", LoaderImageView.class);
    target.m_tabsView = finder.findRequiredViewAsType(source, R.id.tabs, "field 'm_tabsView'", TorrinoTabsView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_standingTextView = null;
    target.m_standingBackground = null;
    target.m_imageView = null;
    target.m_tabsView = null;

    // Dropping the target after clearing the fields marks this binding as spent.
    this.target = null;
  }
}
