/*
 * Binds the platform icon views of RecruitmentPlatformViewHolder. Unlike required lookups, neither
 * lookup here throws when a view is absent, so both fields may end up null.
 */
package com.valdelor.bungiemobile.experiences.forums.items;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.bungiemobile.R;

public class RecruitmentPlatformViewHolder_ViewBinding implements Unbinder {
  private RecruitmentPlatformViewHolder target;

  @UiThread
  public RecruitmentPlatformViewHolder_ViewBinding(RecruitmentPlatformViewHolder target, View source) {
    this.target = target;

    // Plain findViewById yields null when the layout has no container with this id.
    target.m_platformIconContainerView = source.findViewById(R.id.forum_recruitment_platform_icon_container);
    // Returns null if the id is missing, but still throws if the view found is not an ImageView.
    target.m_platformIconView = Utils.findOptionalViewAsType(source, R.id.forum_recruitment_platform_icon, "field 'm_platformIconView'", ImageView.class);
  }

  @Override
  public void unbind() {
    RecruitmentPlatformViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_platformIconContainerView = null;
    target.m_platformIconView = null;
  }
}
