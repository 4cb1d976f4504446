/*
 * Finds the linked-account image view and title view by id and assigns them to a
 * ProfileAboutLinkedAccountViewHolder; reset sets both back to null. The image is bound before the
 * title, but the two lookups do not depend on each other.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class ProfileAboutLinkedAccountViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ProfileAboutLinkedAccountViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_linked_account_item_image_view, "field 'm_imageView'");
    // The view at this id must be a LoaderImageView, or the cast fails.
    target.m_imageView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.PROFILE_about_linked_account_item_title, "field 'm_titleTextView'");
    target.m_titleTextView = (TextView) view;
  }

  /**
   * After reset, calling setLinkedAccountName on the holder would throw, because m_titleTextView
   * is null.
   */
  public static void reset(ProfileAboutLinkedAccountViewHolder target) {
    target.m_imageView = null;
    target.m_titleTextView = null;
  }
}
