/*
 * Fills the six view fields of a friend row from the row's view: four text views, a plain image
 * view and a loader image view. Unbind drops every reference and marks the binder as used, so a
 * second unbind throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.friends.fragments.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class FriendViewHolder_ViewBinding implements Unbinder {
  private FriendViewHolder target;

  public FriendViewHolder_ViewBinding(FriendViewHolder target, View source) {
    this.target = target;

    // Lookups run in order and stop at the first missing or mistyped view, which leaves the later
    // fields unset.
    target.m_titleTextView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_title, "field 'm_titleTextView'", TextView.class);
    target.m_subtitleTextView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_subtitle, "field 'm_subtitleTextView'", TextView.class);
    target.m_presenceTextView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_presence, "field 'm_presenceTextView'", TextView.class);
    target.m_statusTextView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_status_message, "field 'm_statusTextView'", TextView.class);
    // This field is typed as a plain ImageView, not a LoaderImageView, so any ImageView or
    // subclass under this ID is accepted.
    target.m_torrinoAccountImageView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_torrino_account_dashed_border, "field 'm_torrinoAccountImageView'", ImageView.class);
    target.m_iconImageView = Utils.findRequiredViewAsType(source, R.id.FRIEND_VIEW_HOLDER_icon, "field 'm_iconImageView'", LoaderImageView.class);
  }

  @Override
  public void unbind() {
    FriendViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the holder's fields are cleared; the row view itself is left as it is.
    target.m_titleTextView = null;
    target.m_subtitleTextView = null;
    target.m_presenceTextView = null;
    target.m_statusTextView = null;
    target.m_torrinoAccountImageView = null;
    target.m_iconImageView = null;
  }
}
