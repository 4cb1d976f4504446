/*
 * ButterKnife binding for CommonDarkListItem. inject looks up the required title view in source
 * and stores it as a TextView in m_titleView, and reset sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.common.viewholders;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class CommonDarkListItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.common.viewholders.CommonDarkListItem target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The quoted field name is used in
    // that error message.
    view = finder.findRequiredView(source, R.id.COMMON_dark_list_item_title, "field 'm_titleView'");
    target.m_titleView = (android.widget.TextView) view;
  }

  public static void reset(com.valdelor.bungiemobile.experiences.common.viewholders.CommonDarkListItem target) {
    target.m_titleView = null;
  }
}
