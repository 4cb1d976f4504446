/*
 * Binds the avatar image view of a ProfileAvatarViewHolder: inject looks up the required view in
 * the source and stores it in m_imageView, and reset clears that reference again.
 */
package com.valdelor.bungiemobile.experiences.profile.account.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileAvatarViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.viewholders.ProfileAvatarViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_avatar_imageView, "field 'm_imageView'");
    target.m_imageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.viewholders.ProfileAvatarViewHolder target) {
    // Nulling the field drops the holder's reference to the view once it is reset.
    target.m_imageView = null;
  }
}
