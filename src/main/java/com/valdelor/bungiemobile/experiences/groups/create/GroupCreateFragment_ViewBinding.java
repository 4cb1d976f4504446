/*
 * Binds the fragment's m_viewPager to the DisableableViewPager with id group_create_viewpager on
 * construction, and nulls it on unbind.
 */
package com.valdelor.bungiemobile.experiences.groups.create;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;

public class GroupCreateFragment_ViewBinding<T extends GroupCreateFragment> implements Unbinder {
  protected T target;

  public GroupCreateFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.group_create_viewpager, "field 'm_viewPager'", DisableableViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_viewPager = null;

    this.target = null;
  }
}
