/*
 * Binds the fragment's layout views to its fields and later unbinds them. inject looks up eleven
 * ids in the given source through ButterKnife's finder and casts each view to its field's type.
 * reset sets the same eleven fields back to null, which drops those view references.
 */
package com.valdelor.bungiemobile.experiences.profile.account;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ProfileAccountFragment$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source, and the description string names
   * the field in that error. The cast after each lookup throws ClassCastException if the view with
   * that id has another type, so the layout and the field types must match.
   */
  public static void inject(final ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.ProfileAccountFragment target, Object source) {
    View view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_list_view, "field 'm_listView'");
      target.m_listView = (ListView) view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_icon_view, "field 'm_remoteImageView'");
      target.m_remoteImageView = (LoaderImageView) view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_bnet_invite_view, "field 'm_bnetInviteView'");
      target.m_bnetInviteView = view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_bnet_invite_button, "field 'm_bnetInviteButton'");
      target.m_bnetInviteButton = (Button) view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_play_destiny_button, "field 'm_playDestinyButton'");
      target.m_playDestinyButton = (Button) view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_play_destiny_view, "field 'm_playDestinyView'");
      target.m_playDestinyView = view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_not_played_destiny_text_view, "field 'm_notPlayedDestinyTextView'");
      target.m_notPlayedDestinyTextView = (TextView) view;
      // This is a plain View because the fragment only toggles its visibility. Its id has no
      // PROFILE prefix, but the layout must still contain a view with it.
      view = finder.findRequiredView(source, R.id.ptr_layout, "field 'm_pullToRefreshView'");
      target.m_pullToRefreshView = view;
      view = finder.findRequiredView(source, R.id.PROFILE_account_destiny_account_pager, "field 'm_viewPager'");
      target.m_viewPager = (ViewPager) view;
      view = finder.findRequiredView(source, R.id.PROFILE_ACCOUNT_creation_value_text_view, "field 'm_creationValueTextView'");
      target.m_creationValueTextView = (TextView) view;
      view = finder.findRequiredView(source, R.id.PROFILE_ACCOUNT_followers_value_text_view, "field 'm_followersValueTextView'");
      target.m_followersValueTextView = (TextView) view;
  }

  /**
   * This must null exactly the fields that inject sets. A field added to inject but not here would
   * keep its view reachable.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.ProfileAccountFragment target) {
    target.m_listView = null;
    target.m_remoteImageView = null;
    target.m_bnetInviteView = null;
    target.m_bnetInviteButton = null;
    target.m_playDestinyButton = null;
    target.m_playDestinyView = null;
    target.m_notPlayedDestinyTextView = null;
    target.m_pullToRefreshView = null;
    target.m_viewPager = null;
    target.m_creationValueTextView = null;
    target.m_followersValueTextView = null;
  }
}
