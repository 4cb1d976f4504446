/*
 * Binds the currencies holder's six view fields, three per side: a circle graph, a text view and
 * an image view. Each is looked up by id inside the source and cast to its field type, so a
 * missing id raises an error naming the field and a wrong type fails at the cast. The holder's
 * populate uses the left trio for the weekly PvE progression and the right trio for PvP. reset
 * nulls all six, after which populate would throw.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsVendorCircleGraphView;

public class LegendAdvisorsCurrenciesListItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LegendAdvisorsCurrenciesListItem.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_circle_graph, "field 'm_leftGraphView'");
    target.m_leftGraphView = (LegendAdvisorsVendorCircleGraphView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_text_view, "field 'm_leftTextView'");
    target.m_leftTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_left_image_view, "field 'm_leftImageView'");
    target.m_leftImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_circle_graph, "field 'm_rightGraphView'");
    target.m_rightGraphView = (LegendAdvisorsVendorCircleGraphView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_text_view, "field 'm_rightTextView'");
    target.m_rightTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_ADVISORS_CURRENCIES_ITEM_right_image_view, "field 'm_rightImageView'");
    target.m_rightImageView = (ImageView) view;
  }

  public static void reset(LegendAdvisorsCurrenciesListItem.ViewHolder target) {
    target.m_leftGraphView = null;
    target.m_leftTextView = null;
    target.m_leftImageView = null;
    target.m_rightGraphView = null;
    target.m_rightTextView = null;
    target.m_rightImageView = null;
  }
}
