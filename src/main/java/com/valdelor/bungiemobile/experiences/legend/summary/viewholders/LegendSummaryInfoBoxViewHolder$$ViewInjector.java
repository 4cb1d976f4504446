/*
 * Binds and unbinds the view fields of LegendSummaryInfoBoxViewHolder. inject finds each of the
 * seven views by id in the source through the ButterKnife finder, casts it to the field's type and
 * assigns it. The quoted field name is what the finder reports when a required view is missing.
 * reset sets the same seven fields back to null, so the holder stops referencing those views.
 */
package com.valdelor.bungiemobile.experiences.legend.summary.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryInfoBoxGraph;
import com.valdelor.bungiemobile.experiences.legend.views.CharacterEquipmentRarityView;

public class LegendSummaryInfoBoxViewHolder$$ViewInjector {
  /**
   * Must run before either populate method of the holder, since both use these fields without null
   * checks.
   */
  public static void inject(ButterKnife.Finder finder, final LegendSummaryInfoBoxViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_equipment_rarity_box, "field 'm_characterEquipmentView'");
    target.m_characterEquipmentView = (CharacterEquipmentRarityView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_title, "field 'm_title'");
    target.m_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_stats_top, "field 'm_statsTop'");
    target.m_statsTop = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_stats_bottom, "field 'm_statsBottom'");
    target.m_statsBottom = (TextView) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_progress_bar, "field 'm_progressBar'");
    target.m_progressBar = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_graph, "field 'm_graph'");
    target.m_graph = (CharacterSummaryInfoBoxGraph) view;
    view = finder.findRequiredView(source, R.id.LEGEND_SUMMARY_info_box_arrow, "field 'm_arrowView'");
    target.m_arrowView = (ImageView) view;
  }

  /**
   * After reset, a populate call on the target fails on the null fields until inject runs again.
   */
  public static void reset(LegendSummaryInfoBoxViewHolder target) {
    target.m_characterEquipmentView = null;
    target.m_title = null;
    target.m_statsTop = null;
    target.m_statsBottom = null;
    target.m_progressBar = null;
    target.m_graph = null;
    target.m_arrowView = null;
  }
}
