/*
 * Binds and unbinds the avatar grid of AvatarPickerFragment. inject looks the view up in the given
 * source through the ButterKnife finder and stores it in m_avatarGrid, and reset clears that field
 * again.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class AvatarPickerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.fragments.AvatarPickerFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.AVATARPICKER_avatar_grid);
    // The grid is required, so a missing view fails here at once instead of leaving the field null
    // for onViewCreated to dereference.
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131361835' for field 'm_avatarGrid' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_avatarGrid = (GridView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.fragments.AvatarPickerFragment target) {
    target.m_avatarGrid = null;
  }
}
