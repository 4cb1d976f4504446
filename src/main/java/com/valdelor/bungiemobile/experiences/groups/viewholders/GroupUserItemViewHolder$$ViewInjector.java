/*
 * Fills a GroupUserItemViewHolder's avatar and name fields from the views with ids
 * avatar_remoteimageview and name_textview in the given source, casting each one to its widget
 * type. reset sets both fields to null so the holder no longer refers to those views.
 */
package com.valdelor.bungiemobile.experiences.groups.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupUserItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.groups.viewholders.GroupUserItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.avatar_remoteimageview, "field 'm_avatarView'");
    target.m_avatarView = (LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.name_textview, "field 'm_nameView'");
    target.m_nameView = (TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.groups.viewholders.GroupUserItemViewHolder target) {
    target.m_avatarView = null;
    target.m_nameView = null;
  }
}
