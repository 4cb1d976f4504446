/*
 * Looks up the nameplate and list views in a source and stores them in the fragment's fields;
 * reset clears both again.
 */
package com.valdelor.bungiemobile.experiences.advisors.base;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;

public class AdvisorsBasePageFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, AdvisorsBasePageFragment target, Object source) {
    View view;
    // The field name is given so that a failed lookup can report which binding broke.
    view = finder.findRequiredView(source, R.id.ADVISORS_PAGE_name_plate, "field 'm_nameplateView'");
    target.m_nameplateView = view;

    view = finder.findRequiredView(source, R.id.ADVISORS_PAGE_list_view, "field 'm_listView'");
    target.m_listView = (ConfigRecyclerView)view;

  }

  /**
   * Nulls both view fields, so they must be injected again before they are used.
   */
  public static void reset(AdvisorsBasePageFragment target) {
    target.m_nameplateView = null;
    target.m_listView = null;
  }
}
