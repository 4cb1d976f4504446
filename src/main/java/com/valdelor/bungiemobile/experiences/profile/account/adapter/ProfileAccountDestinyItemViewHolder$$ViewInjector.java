/*
 * Binds the two child views of a Destiny account item into a ProfileAccountDestinyItemViewHolder.
 * inject finds each one by id in the given source through ButterKnife's finder, which fails when a
 * view is missing, and casts it to the field's type. reset sets both fields back to null.
 */
package com.valdelor.bungiemobile.experiences.profile.account.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class ProfileAccountDestinyItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.profile.account.adapter.ProfileAccountDestinyItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_destiny_item_icon, "field 'm_loaderImageView'");
    target.m_loaderImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_account_destiny_item_name, "field 'm_nameTextView'");
    target.m_nameTextView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.profile.account.adapter.ProfileAccountDestinyItemViewHolder target) {
    target.m_loaderImageView = null;
    target.m_nameTextView = null;
  }
}
