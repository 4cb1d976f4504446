/*
 * Binds VaultFragment.m_inventoryList to the view with id INVENTORY_list found through the Butter
 * Knife finder, and throws IllegalStateException if the layout lacks that view. reset sets the
 * field back to null so the fragment drops its reference to the old list view.
 */
package com.valdelor.bungiemobile.experiences.equipment.fragments;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

// Generated code from Butter Knife. Do not modify!
public class VaultFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, VaultFragment target, Object source) {
    View view;
    view = finder.findById(source, R.id.INVENTORY_list);
    if (view == null) {
      throw new IllegalStateException("Required view with id '" + R.id.INVENTORY_list + "' for field 'm_inventoryList' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_inventoryList = (ListView) view;
  }

  public static void reset(VaultFragment target) {
    target.m_inventoryList = null;
  }
}
