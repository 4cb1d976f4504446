/*
 * Binds the description text and progress bar of VendorDescriptionListItem.ViewHolder by id
 * through ButterKnife's Finder. inject requires both views and casts them to the field types, and
 * reset nulls both fields again.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class VendorDescriptionListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VendorDescriptionListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.VENDOR_description, "field 'm_descriptionView'");
    target.m_descriptionView = (TextView) view;
    view = finder.findRequiredView(source, R.id.VENDOR_progression, "field 'm_progressBarView'");
    target.m_progressBarView = (ProgressBar) view;
  }

  public static void reset(VendorDescriptionListItem.ViewHolder target) {
    target.m_descriptionView = null;
    target.m_progressBarView = null;
  }
}
