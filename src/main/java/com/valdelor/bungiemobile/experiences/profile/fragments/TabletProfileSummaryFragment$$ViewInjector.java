/*
 * Binds the eight views the profile summary fragment needs to its fields, and clears them again.
 * inject looks up each id through the given finder, throws IllegalStateException as soon as one is
 * absent, and casts each found view to its field's type. reset sets the same eight fields to null
 * so the fragment stops referencing those views.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class TabletProfileSummaryFragment$$ViewInjector {
  /**
   * Fields assigned before a missing view is found stay assigned when the exception is thrown. A
   * layout element of the wrong class shows up as a ClassCastException at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.fragments.TabletProfileSummaryFragment target, Object source) {
    View view;
    // One local is reused for every lookup, and each null check runs before its cast. A missing
    // view therefore fails with the field name in the message instead of assigning null.
    view = finder.findById(source, R.id.PROFILE_banner);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362386' for field 'm_profileBanner' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_profileBanner = (LoaderImageView) view;
    view = finder.findById(source, R.id.PROFILE_torrino_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362387' for field 'm_torrinoAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_torrinoAvatar = (LoaderImageView) view;
    view = finder.findById(source, R.id.PROFILE_torrino_username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362388' for field 'm_torrinoUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_torrinoUsername = (TextView) view;
    view = finder.findById(source, R.id.PROFILE_platform_avatar);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362390' for field 'm_platformAvatar' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_platformAvatar = (LoaderImageView) view;
    view = finder.findById(source, R.id.PROFILE_platform_username);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362389' for field 'm_platformUsername' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_platformUsername = (TextView) view;
    view = finder.findById(source, R.id.PROFILE_character_silhouette);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362391' for field 'm_characterSilhouette' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_characterSilhouette = (ImageView) view;
    view = finder.findById(source, R.id.PROFILE_characters_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362392' for field 'm_charactersListview' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_charactersListview = (ListView) view;
    view = finder.findById(source, R.id.PROFILE_character_render_container);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362393' for field 'm_renderContainer' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_renderContainer = (FrameLayout) view;
  }

  /**
   * Must clear exactly the fields inject sets. A field added to one method and not the other would
   * keep a view reference after reset.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.profile.fragments.TabletProfileSummaryFragment target) {
    target.m_profileBanner = null;
    target.m_torrinoAvatar = null;
    target.m_torrinoUsername = null;
    target.m_platformAvatar = null;
    target.m_platformUsername = null;
    target.m_characterSilhouette = null;
    target.m_charactersListview = null;
    target.m_renderContainer = null;
  }
}
