/*
 * Looks up a group row's avatar, clan tag and clan name views into a GroupItem.ViewHolder, and
 * unbind nulls them and then the target. All three views are required, so construction throws if
 * the layout lacks one. Calling unbind twice throws IllegalStateException.
 */
package com.valdelor.bungiemobile.experiences.profile.listitems;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

// Generated code from Butter Knife. Do not modify!
public class GroupItem$ViewHolder_ViewBinding<T extends GroupItem.ViewHolder> implements Unbinder {
  protected T target;

  public GroupItem$ViewHolder_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    target.m_avatarView = finder.findRequiredViewAsType(source, R.id.imageview_avatar, "field 'm_avatarView'", LoaderImageView.class);
    target.m_clanTagView = finder.findRequiredViewAsType(source, R.id.textview_clan_tag, "field 'm_clanTagView'", TextView.class);
    target.m_clanNameView = finder.findRequiredViewAsType(source, R.id.textview_clan_name, "field 'm_clanNameView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_avatarView = null;
    target.m_clanTagView = null;
    target.m_clanNameView = null;

    this.target = null;
  }
}
