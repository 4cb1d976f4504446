/*
 * Looks up the four views that VendorsFragment uses by id in the given source and assigns them to
 * its fields; unbind sets them back to null. findRequiredViewAsType fails when an id is absent or
 * the view has another type, and the description string names the affected field.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;

// Generated code from Butter Knife. Do not modify!
public class VendorsFragment_ViewBinding<T extends VendorsFragment> implements Unbinder {
  protected T target;

  public VendorsFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.m_slidingTabs = finder.findRequiredViewAsType(source, R.id.pagerSlidingTabs, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_viewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'm_viewPager'", DisableableViewPager.class);
    target.m_refreshButton = finder.findRequiredViewAsType(source, R.id.swipe_refresh_button, "field 'm_refreshButton'", ImageButton.class);
    target.m_loadingView = finder.findRequiredViewAsType(source, R.id.progress_loader, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one nulled target. Clearing the fields lets the
    // fragment drop its references to the destroyed views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.m_slidingTabs = null;
    target.m_viewPager = null;
    target.m_refreshButton = null;
    target.m_loadingView = null;

    this.target = null;
  }
}
