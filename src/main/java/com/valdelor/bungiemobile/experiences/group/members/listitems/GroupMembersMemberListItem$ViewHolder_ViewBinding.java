/*
 * Fills the member row holder's image and title fields by view id when constructed, and sets both
 * back to null on unbind.
 */
package com.valdelor.bungiemobile.experiences.group.members.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class GroupMembersMemberListItem$ViewHolder_ViewBinding<T extends GroupMembersMemberListItem.ViewHolder>
    implements Unbinder {
  protected T target;

  public GroupMembersMemberListItem$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType looks up the view with the given id in source and casts it to the
    // class given; the quoted field name is the description Butter Knife reports if that view is
    // absent.
    target.m_imageView = finder.findRequiredViewAsType(source, R.id.group_leaderboard_item_imageview, "field 'm_imageView'", LoaderImageView.class);
    target.m_title = finder.findRequiredViewAsType(source, R.id.group_leaderboard_item_title, "field 'm_title'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled at the end of the first unbind, so a second call throws here; each binding
    // can be unbound once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_imageView = null;
    target.m_title = null;

    this.target = null;
  }
}
