/*
 * Binds and releases the views of UserHeaderListItem.ViewHolder. The constructor looks up each
 * view in source by its id and assigns it straight to the holder's public field. unbind nulls
 * those same fields and drops the target. The binding keeps the target between the two calls, so
 * unbind works only once.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.BadgedImageView;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class UserHeaderListItem$ViewHolder_ViewBinding<T extends UserHeaderListItem.ViewHolder> implements Unbinder {
  protected T target;

  public UserHeaderListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Required lookups throw when the id is absent from source, and the quoted text names the
    // field in that error. The AsType variants also cast the found view to the given class.
    target.m_userContainerView = finder.findRequiredView(source, R.id.user_container_layout, "field 'm_userContainerView'");
    target.m_userAvatarView = finder.findRequiredViewAsType(source, R.id.user_avatar, "field 'm_userAvatarView'", LoaderImageView.class);
    target.m_signInButton = finder.findRequiredViewAsType(source, R.id.native_sign_in_dash, "field 'm_signInButton'", TextView.class);
    target.m_friendsBadge = finder.findRequiredViewAsType(source, R.id.new_friend_requests, "field 'm_friendsBadge'", BadgedImageView.class);
    target.m_notificationsBadge = finder.findRequiredViewAsType(source, R.id.new_torrino_mail, "field 'm_notificationsBadge'", BadgedImageView.class);
    target.m_messagesBadge = finder.findRequiredViewAsType(source, R.id.new_xbox_messages, "field 'm_messagesBadge'", BadgedImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_userContainerView = null;
    target.m_userAvatarView = null;
    target.m_signInButton = null;
    target.m_friendsBadge = null;
    target.m_notificationsBadge = null;
    target.m_messagesBadge = null;

    this.target = null;
  }
}
