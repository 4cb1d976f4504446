/*
 * Wires the six views of a vendor reputation row into the holder's fields and clears them again: a
 * circle graph, an icon and a text for each of the left and right vendors. inject finds each view
 * by id through the ButterKnife finder and casts it to the field's type. reset nulls every field.
 * The holder's populate relies on inject having run first.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;

public class LegendAdvisorsVendorReputationsListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsVendorReputationsListItem.ViewHolder target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when an id is absent, so each of
    // these ids must exist in the row layout.
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_circle_graph, "field 'm_leftGraph'");
    target.m_leftGraph = (com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsVendorCircleGraphView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_image_view, "field 'm_leftLoaderImageView'");
    target.m_leftLoaderImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_text_view, "field 'm_leftTextView'");
    target.m_leftTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_circle_graph, "field 'm_rightGraph'");
    target.m_rightGraph = (com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsVendorCircleGraphView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_image_view, "field 'm_rightLoaderImageView'");
    target.m_rightLoaderImageView = (com.valdelor.bungiemobile.imageloader.views.LoaderImageView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_text_view, "field 'm_rightTextView'");
    target.m_rightTextView = (TextView) view;
  }

  /**
   * Nulling the fields releases the holder's references to the row's views.
   */
  public static void reset(LegendAdvisorsVendorReputationsListItem.ViewHolder target) {
    target.m_leftGraph = null;
    target.m_leftLoaderImageView = null;
    target.m_leftTextView = null;
    target.m_rightGraph = null;
    target.m_rightLoaderImageView = null;
    target.m_rightTextView = null;
  }
}
