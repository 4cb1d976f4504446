/*
 * Binds the clan tag and clan name text views of a clan row into
 * ProfileClanListViewItem.ViewHolder. inject finds each view by id in the source through
 * ButterKnife's finder, which fails if a view is missing, and casts it to TextView. reset sets
 * both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileClanListViewItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileClanListViewItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_clan_tag_textview, "field 'm_clanTagTextView'");
    target.m_clanTagTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_clan_name_textview, "field 'm_clanNameTextView'");
    target.m_clanNameTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileClanListViewItem.ViewHolder target) {
    target.m_clanTagTextView = null;
    target.m_clanNameTextView = null;
  }
}
