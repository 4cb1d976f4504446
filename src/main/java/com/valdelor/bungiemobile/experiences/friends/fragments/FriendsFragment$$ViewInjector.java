/*
 * Finds the four views FriendsFragment needs by resource id and stores them in its fields, casting
 * to EditText, ListView and TextView where the field type needs it. A missing view ends injection
 * with an IllegalStateException that names the field. reset sets the same four fields back to
 * null.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class FriendsFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.friends.fragments.FriendsFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.FRIENDS_friends_layout);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362010' for field 'm_friendsLayout' was not found. If this view is optional add '@Optional' annotation.");
    }
    // m_friendsLayout has the plain View type, so no cast is needed here.
    target.m_friendsLayout = view;
    view = finder.findById(source, R.id.FRIENDS_search_edittext);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362011' for field 'm_searchEditText' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_searchEditText = (EditText) view;
    view = finder.findById(source, R.id.friends_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362012' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_listView = (ListView) view;
    view = finder.findById(source, R.id.FRIENDS_no_credential_text_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362013' for field 'm_noCredentialTextView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_noCredentialTextView = (TextView) view;
  }

  /**
   * After this runs, any use of these fields before the next inject fails with a
   * NullPointerException.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.friends.fragments.FriendsFragment target) {
    target.m_friendsLayout = null;
    target.m_searchEditText = null;
    target.m_listView = null;
    target.m_noCredentialTextView = null;
  }
}
