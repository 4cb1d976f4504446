/*
 * Binds the linked-account row holder's two fields to views found by id under source, casting each
 * to its field type. reset nulls both fields so the holder stops referencing those views.
 */
package com.valdelor.bungiemobile.experiences.profile.about.listviewitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ProfileLinkedAccountListViewItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileLinkedAccountListViewItem.ViewHolder target, Object source) {
    View view;
    // ButterKnife's findRequiredView fails if the id is absent, and the quoted field name appears
    // in that failure's message.
    view = finder.findRequiredView(source, R.id.PROFILE_about_linked_account_item_title, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_linked_account_item_image_view, "field 'm_loaderImageView'");
    target.m_loaderImageView = (LoaderImageView) view;
  }

  public static void reset(ProfileLinkedAccountListViewItem.ViewHolder target) {
    target.m_titleTextView = null;
    target.m_loaderImageView = null;
  }
}
