/*
 * Binds the two buttons of DestinyAnnounceHomeFragment by finding their ids in the given source
 * through the ButterKnife finder and assigning them to the fragment's fields. inject throws
 * IllegalStateException when either view is missing, so it never leaves a button field null. reset
 * nulls both fields so the fragment stops holding views once its view is gone.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyAnnounceHomeFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyAnnounceHomeFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.learnmore_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361903' for field 'm_trailerButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_trailerButton = (Button) view;
    view = finder.findById(source, R.id.preorder_button);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361904' for field 'm_preorderButton' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_preorderButton = (Button) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyAnnounceHomeFragment target) {
    target.m_trailerButton = null;
    target.m_preorderButton = null;
  }
}
