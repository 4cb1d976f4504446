/*
 * Copies the avatar view from the source into the holder when constructed and clears it again on
 * unbind. The stored target shows whether the binding is still live.
 */
package com.valdelor.bungiemobile.experiences.profile.viewholders;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;

public class AvatarViewHolder_ViewBinding<T extends AvatarViewHolder> implements Unbinder {
  protected T target;

  public AvatarViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails instead of assigning null when AVATAR is absent or not a
    // LoaderImageView; the quoted text names the field in that error.
    target.m_avatarView = finder.findRequiredViewAsType(source, R.id.AVATAR, "field 'm_avatarView'", LoaderImageView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_avatarView = null;

    this.target = null;
  }
}
