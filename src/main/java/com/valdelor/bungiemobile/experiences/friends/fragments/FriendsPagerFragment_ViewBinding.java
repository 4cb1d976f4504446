/*
 * Looks up the tab strip, the view pager and the no-linked-accounts text in the fragment's view
 * and stores them in the fragment. Unbind nulls those three fields so the fragment no longer holds
 * its old views.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungieui.layouts.tabs.SlidingTabLayout;

public class FriendsPagerFragment_ViewBinding implements Unbinder {
  private FriendsPagerFragment target;

  public FriendsPagerFragment_ViewBinding(FriendsPagerFragment target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view is not of the named class, and the
    // quoted field text is used in that error.
    target.m_tabs = Utils.findRequiredViewAsType(source, R.id.FRIENDS_tabs, "field 'm_tabs'", SlidingTabLayout.class);
    target.m_friendsPager = Utils.findRequiredViewAsType(source, R.id.FRIENDS_pager, "field 'm_friendsPager'", ViewPager.class);
    target.m_noLinkedAccountsTextView = Utils.findRequiredViewAsType(source, R.id.FRIENDS_PAGER_no_linked_accounts, "field 'm_noLinkedAccountsTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendsPagerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_tabs = null;
    target.m_friendsPager = null;
    target.m_noLinkedAccountsTextView = null;
  }
}
