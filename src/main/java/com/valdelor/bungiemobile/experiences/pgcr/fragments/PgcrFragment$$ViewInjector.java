/*
 * Binds PgcrFragment's five view fields to views found by id in a source, through ButterKnife's
 * finder, and can null them again. Each lookup uses findRequiredView, whose text names the field
 * so a missing view is reported against it.
 */
package com.valdelor.bungiemobile.experiences.pgcr.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.views.SegmentedControlView;

public class PgcrFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.valdelor.bungiemobile.experiences.pgcr.fragments.PgcrFragment target, Object source) {
    View view;
    // Fills fields in the same order they are declared as @InjectView; only m_listView and
    // m_segmentedControl are cast to a specific type.
    view = finder.findRequiredView(source, R.id.PGCR_fragment_overview, "field 'm_overviewView'");
    target.m_overviewView = view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_activity_identity, "field 'm_activityIdentityView'");
    target.m_activityIdentityView = view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_list_view, "field 'm_listView'");
    target.m_listView = (ListView) view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_segmented_control, "field 'm_segmentedControl'");
    target.m_segmentedControl = (SegmentedControlView) view;
    view = finder.findRequiredView(source, R.id.PGCR_fragment_team_picker, "field 'm_teamPickerView'");
    target.m_teamPickerView = view;
  }

  /**
   * Clears all five references set by inject, so the fragment keeps no links to views after a
   * reset.
   */
  public static void reset(com.valdelor.bungiemobile.experiences.pgcr.fragments.PgcrFragment target) {
    target.m_overviewView = null;
    target.m_activityIdentityView = null;
    target.m_listView = null;
    target.m_segmentedControl = null;
    target.m_teamPickerView = null;
  }
}
