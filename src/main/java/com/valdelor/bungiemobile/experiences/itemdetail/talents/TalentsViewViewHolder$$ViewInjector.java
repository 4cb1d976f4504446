/*
 * Binds the holder's talents view: inject looks up the INVENTORYITEM_talents_view id in the given
 * source and stores the cast TalentsView in m_talentsView, throwing IllegalStateException if it is
 * absent; reset sets that field back to null.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.talents;

import android.view.View;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class TalentsViewViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TalentsViewViewHolder target, Object source) {
    View view;
    view = finder.findById(source, R.id.INVENTORYITEM_talents_view);
    if (view == null) {
      throw new IllegalStateException("Required view with id '2131362146' for field 'm_talentsView' was not found. If this view is optional add '@Optional' annotation.");
    }
    target.m_talentsView = (TalentsView) view;
  }

  public static void reset(TalentsViewViewHolder target) {
    target.m_talentsView = null;
  }
}
