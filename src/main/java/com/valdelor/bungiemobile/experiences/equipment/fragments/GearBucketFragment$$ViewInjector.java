/*
 * Binds GearBucketFragment's list view and equipment ratings view by resource ID, throwing
 * IllegalStateException when either is missing from the source. reset clears both fields again.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GearBucketFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, GearBucketFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.GEAR_BUCKET_listview);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362027' for field 'm_listView' was not found. If this view is optional add '@Optional' annotation.");
    }
    // Only this view is cast to ListView. The ratings view is stored as a plain View and wrapped
    // later by the fragment.
    target.m_listView = (ListView) view;
    view = finder.findById(source, R.id.GEAR_BUCKET_equipment_ratings);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362026' for field 'm_equipmentRatingsView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_equipmentRatingsView = view;
  }

  /**
   * After this, both view fields stay null until inject runs again, so fragment code touching them
   * in between would throw NullPointerException.
   */
  public static void reset(GearBucketFragment target) {
    target.m_listView = null;
    target.m_equipmentRatingsView = null;
  }
}
