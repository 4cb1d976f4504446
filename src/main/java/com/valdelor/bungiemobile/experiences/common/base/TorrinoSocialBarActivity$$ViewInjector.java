/*
 * Binds the two badge TextViews of TorrinoSocialBarActivity by id through ButterKnife's finder,
 * throwing IllegalStateException as soon as either view is missing, and reset nulls both fields
 * again.
 */
package com.valdelor.bungiemobile.experiences.common.base;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TorrinoSocialBarActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TorrinoSocialBarActivity target, Object source) {
    View view;
    view = finder.findById(source, R.id.SOCIALBAR_notifications_badge_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362413' for field 'm_notificationsBadge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_notificationsBadge = (TextView) view;

    view = finder.findById(source, R.id.SOCIALBAR_messages_badge_textview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362411' for field 'm_messagesBadge' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_messagesBadge = (TextView) view;
  }

  /**
   * Clears both badge references so the activity no longer holds the bound views; inject must run
   * again before the badges are read.
   */
  public static void reset(TorrinoSocialBarActivity target) {
    target.m_notificationsBadge = null;
    target.m_messagesBadge = null;
  }
}
