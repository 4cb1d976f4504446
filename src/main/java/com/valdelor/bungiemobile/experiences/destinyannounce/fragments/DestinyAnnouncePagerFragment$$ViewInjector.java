/*
 * Assigns the pager, the overlay view and the background image of DestinyAnnouncePagerFragment
 * from views found by id in the source. The pager and the image are cast to their widget types.
 * Each lookup throws IllegalStateException when its id is absent, so all three fields are set once
 * inject returns. reset sets all three back to null.
 */
package com.valdelor.bungiemobile.experiences.destinyannounce.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class DestinyAnnouncePagerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyAnnouncePagerFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.destiny_announce_pager);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361909' for field 'm_destinyPager' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_destinyPager = (ViewPager) view;
    view = finder.findById(source, R.id.destiny_background_overlay);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361908' for field 'm_overlayView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // The overlay is stored as a plain View with no cast, so any view type with that id is
    // accepted.
    target.m_overlayView = view;
    view = finder.findById(source, R.id.destiny_background);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361907' for field 'm_bgImageView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_bgImageView = (ImageView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.destinyannounce.fragments.DestinyAnnouncePagerFragment target) {
    target.m_destinyPager = null;
    target.m_overlayView = null;
    target.m_bgImageView = null;
  }
}
