/*
 * Binds the list view and the about text view of a ProfileActivityFragment from the source by id,
 * and reset clears both references again.
 */
package com.valdelor.bungiemobile.experiences.profile.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileActivityFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragment target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking either id fails during inject rather than
    // later, when the field is used.
    view = finder.findRequiredView(source, R.id.PROFILE_activity_fragment_view_pager, "field 'm_listView'");
    target.m_listView = (android.widget.ListView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_ACTIVITY_about_text_view, "field 'm_aboutTextView'");
    target.m_aboutTextView = (android.widget.TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.activity.ProfileActivityFragment target) {
    target.m_listView = null;
    target.m_aboutTextView = null;
  }
}
