/*
 * Looks up the five widgets of a group list item in the given source and stores them on a
 * GroupViewHolder, and reset clears all of them. Avatar, name and member count are cast to their
 * widget types. The two clan platform markers are stored as plain views, because the holder only
 * toggles their visibility. Each lookup passes the name of its target field along with the id.
 */
package com.valdelor.bungiemobile.experiences.groups.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.groups.viewholders.GroupViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.GROUPLIST_item_avatar_imageview, "field 'm_avatar'");
    target.m_avatar = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.GROUPLIST_item_name_textview, "field 'm_name'");
    target.m_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.GROUPLIST_item_member_count, "field 'm_memberCount'");
    target.m_memberCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.GROUPLIST_item_clan_psn, "field 'm_clanPsn'");
    target.m_clanPsn = view;
    view = finder.findRequiredView(source, R.id.GROUPLIST_item_clan_xbox, "field 'm_clanXbox'");
    target.m_clanXbox = view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.groups.viewholders.GroupViewHolder target) {
    target.m_avatar = null;
    target.m_name = null;
    target.m_memberCount = null;
    target.m_clanPsn = null;
    target.m_clanXbox = null;
  }
}
