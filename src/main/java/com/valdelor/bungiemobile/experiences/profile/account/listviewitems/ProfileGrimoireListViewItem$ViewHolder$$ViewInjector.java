/*
 * Binds the grimoire score and medals text views of a grimoire row into
 * ProfileGrimoireListViewItem.ViewHolder. inject finds each view by id in the source through
 * ButterKnife's finder, which fails when one is missing, and casts it to TextView. reset sets both
 * fields back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.account.listviewitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileGrimoireListViewItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileGrimoireListViewItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_grimoire_item_textview, "field 'm_grimoireValueTextView'");
    target.m_grimoireValueTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_medals_item_textview, "field 'm_medalsValueTextView'");
    target.m_medalsValueTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.listviewitems.ProfileGrimoireListViewItem.ViewHolder target) {
    target.m_grimoireValueTextView = null;
    target.m_medalsValueTextView = null;
  }
}
