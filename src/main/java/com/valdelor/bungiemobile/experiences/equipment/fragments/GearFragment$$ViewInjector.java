/*
 * Looks up three required views in a source through a ButterKnife finder, assigns them to a
 * GearFragment's list, ratings and name plate fields, and throws IllegalStateException at the
 * first one not found, while reset sets the same three fields back to null.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class GearFragment$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, GearFragment target, Object source) {
		View view;
		view = finder.findById(source, R.id.INVENTORY_list);
		if (null == view) {
			throw new IllegalStateException("Required view with id '2131362030' for field 'm_gearList' was not found. If this view is optional add '@Optional' annotation.");
		}
		// Only the list is cast; the ratings and name plate views stay plain View and are wrapped
		// in view holders by the fragment.
		target.m_gearList = (ListView) view;
		view = finder.findById(source, R.id.GEAR_equipment_ratings);
		if (null == view) {
			throw new IllegalStateException("Required view with id '2131362029' for field 'm_equipmentRatingsView' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.m_equipmentRatingsView = view;
		view = finder.findById(source, R.id.GEAR_name_plate_small);
		if (null == view) {
			throw new IllegalStateException("Required view with id '2131362028' for field 'm_namePlateView' was not found. If this view is optional add '@Optional' annotation.");
		}
		target.m_namePlateView = view;
	}

	public static void reset(GearFragment target) {
		target.m_gearList = null;
		target.m_equipmentRatingsView = null;
		target.m_namePlateView = null;
	}
}
