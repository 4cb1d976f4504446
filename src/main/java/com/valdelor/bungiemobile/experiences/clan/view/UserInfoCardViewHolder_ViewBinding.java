/*
 * Fills the container, icon and name views of a UserInfoCardViewHolder from a source view and
 * nulls them again on unbind. The holder is stored until the first unbind, after which further
 * calls throw.
 */
package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.core.imageloader.views.LoaderImageView;

public class UserInfoCardViewHolder_ViewBinding implements Unbinder {
  private UserInfoCardViewHolder target;

  public UserInfoCardViewHolder_ViewBinding(UserInfoCardViewHolder target, View source) {
    this.target = target;

    // The container is fetched as a plain View with no cast, and is still required: a missing id
    // throws IllegalStateException naming the field.
    target.m_container = Utils.findRequiredView(source, 2131297274, "field 'm_container'");
    target.m_iconView = Utils.findRequiredViewAsType(source, 2131297275, "field 'm_iconView'", LoaderImageView.class);
    target.m_nameView = Utils.findRequiredViewAsType(source, 2131297276, "field 'm_nameView'", TextView.class);
  }

  @Override
  public void unbind() {
    UserInfoCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a repeated unbind throws instead of clearing the fields
    // again.
    this.target = null;

    target.m_container = null;
    target.m_iconView = null;
    target.m_nameView = null;
  }
}
