/*
 * Looks up the five views of a GroupItem.ViewHolder by id at construction and clears them on
 * unbind. Avatar, name and member count are fetched with a type check. The two clan platform
 * markers are only used as View, so findRequiredView fetches them without one.
 */
package com.valdelor.bungiemobile.experiences.groups.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupItem$ViewHolder_ViewBinding<T extends GroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_avatar = finder.findRequiredViewAsType(source, R.id.LIST_avatar, "field 'm_avatar'", LoaderImageView.class);
    target.m_name = finder.findRequiredViewAsType(source, R.id.LIST_name, "field 'm_name'", TextView.class);
    target.m_memberCount = finder.findRequiredViewAsType(source, R.id.LIST_member_count, "field 'm_memberCount'", TextView.class);
    target.m_clanPsn = finder.findRequiredView(source, R.id.LIST_clan_psn, "field 'm_clanPsn'");
    target.m_clanXbox = finder.findRequiredView(source, R.id.LIST_clan_xbox, "field 'm_clanXbox'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so calling it again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_avatar = null;
    target.m_name = null;
    target.m_memberCount = null;
    target.m_clanPsn = null;
    target.m_clanXbox = null;

    this.target = null;
  }
}
