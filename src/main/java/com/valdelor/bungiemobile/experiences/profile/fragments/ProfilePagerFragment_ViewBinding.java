/*
 * Binds the profile pager fragment's tab strip, pager, header images and header text views from a
 * view source, and routes clicks on the profile header to onClickProfileHeader. The constructor
 * does every lookup and keeps the header view so that unbind can remove its listener. unbind then
 * nulls each bound field and finally the target. Required lookups throw when the view is absent.
 * The member-since and follower views are optional and may stay null. unbind can run only once,
 * because a second call finds target null and throws.
 */
package com.valdelor.bungiemobile.experiences.profile.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class ProfilePagerFragment_ViewBinding<T extends ProfilePagerFragment> implements Unbinder {
  protected T target;

  /**
   * Kept only so that unbind can clear the click listener set on the header.
   */
  private View m_profileHeaderView;

  public ProfilePagerFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.m_slidingTabs = finder.findRequiredViewAsType(source, R.id.tabs_profile, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.pager_profile, "field 'm_viewPager'", DisableableViewPager.class);
    target.m_themeImageView = finder.findRequiredViewAsType(source, R.id.imageview_profile_header_theme, "field 'm_themeImageView'", LoaderImageView.class);
    target.m_avatarImageView = finder.findRequiredViewAsType(source, R.id.imageview_profile_header_avatar, "field 'm_avatarImageView'", LoaderImageView.class);
    target.m_userNameTextView = finder.findRequiredViewAsType(source, R.id.textview_profile_header_user_name, "field 'm_userNameTextView'", TextView.class);
    target.m_userMottoTextView = finder.findRequiredViewAsType(source, R.id.textview_profile_header_motto, "field 'm_userMottoTextView'", TextView.class);
    // These four header views use optional lookup, so the fragment must cope with them being null
    // in layouts that lack them.
    target.m_memberSinceCountTextView = finder.findOptionalViewAsType(source, R.id.textview_profile_header_member_since_count, "field 'm_memberSinceCountTextView'", TextView.class);
    target.m_memberSinceCountTypeTextView = finder.findOptionalViewAsType(source, R.id.textview_profile_header_member_since_count_type, "field 'm_memberSinceCountTypeTextView'", TextView.class);
    target.m_followerCountTextView = finder.findOptionalViewAsType(source, R.id.textview_profile_header_follower_count, "field 'm_followerCountTextView'", TextView.class);
    target.m_followersTextView = finder.findOptionalViewAsType(source, R.id.textview_profile_header_followers, "field 'm_followersTextView'", TextView.class);
    target.m_statusTextView = finder.findRequiredViewAsType(source, R.id.textview_profile_header_status_text, "field 'm_statusTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.profile_header, "method 'onClickProfileHeader'");
    m_profileHeaderView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onClickProfileHeader twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickProfileHeader();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_slidingTabs = null;
    target.m_viewPager = null;
    target.m_themeImageView = null;
    target.m_avatarImageView = null;
    target.m_userNameTextView = null;
    target.m_userMottoTextView = null;
    target.m_memberSinceCountTextView = null;
    target.m_memberSinceCountTypeTextView = null;
    target.m_followerCountTextView = null;
    target.m_followersTextView = null;
    target.m_statusTextView = null;

    // Removing the listener drops the anonymous listener's hold on target, so the header view no
    // longer keeps the fragment reachable.
    m_profileHeaderView.setOnClickListener(null);
    m_profileHeaderView = null;

    this.target = null;
  }
}
