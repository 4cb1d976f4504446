package com.valdelor.app.rx;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valdelor.app.R;
import com.valdelor.app.rx.components.loadingview.AutoHideProgressBarLoadingView;
import com.valdelor.bungieui.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungieui.views.disableable.DisableableViewPager;

/**
 * ButterKnife-style binding of AdapterViewFragment's views, for the subclass bindings that extend
 * it (GearCategoriesFragment_ViewBinding). It binds the views of common_adapter_fragment, the
 * layout AdapterViewFragment inflates in getViewFromBinding; each is optional, because a subclass
 * layout may hold only some of them.
 */
public class AdapterViewFragment_ViewBinding implements Unbinder {
  private AdapterViewFragment target;

  public AdapterViewFragment_ViewBinding(AdapterViewFragment target, View source) {
    this.target = target;

    target.m_slidingTabs = Utils.findOptionalViewAsType(source, R.id.COMMON_ADAPTER_tabs, "field 'm_slidingTabs'", DisableableSlidingTabLayout.class);
    target.m_slidingViewPager = Utils.findOptionalViewAsType(source, R.id.COMMON_view_pager, "field 'm_slidingViewPager'", DisableableViewPager.class);
    target.m_loadingView = Utils.findOptionalViewAsType(source, R.id.COMMON_ADAPTER_loading, "field 'm_loadingView'", AutoHideProgressBarLoadingView.class);
  }

  @Override
  public void unbind() {
    AdapterViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.m_slidingTabs = null;
    target.m_slidingViewPager = null;
    target.m_loadingView = null;
  }
}
