/*
 * Row for one stat: a title, an optional progress bar and an optional numeric text, all read from
 * a StatViewModel. It can be built from a ready model, or from a stat definition, its display
 * definition and a value object, which the StatViewModel constructor turns into the fields used
 * when binding.
 */
package com.valdelor.bungiemobile.common.listitems.gear;

import android.view.View;
import android.widget.TextView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.GearStatListItemBinding;
import com.valdelor.bungiemobile.experiences.armory.DestinyStatHeterogeneous;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyStatDisplayDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungieui.views.progress.ProgressBarLayout;

public class StatListItem extends AdapterChildItem<StatViewModel, StatListItem.ViewHolder> {

    @Override public int getLayoutId() { return R.layout.gear_stat_list_item; }

    public StatListItem(StatViewModel viewModel) {
        super(viewModel);
    }
    public StatListItem(BnetDestinyStatDefinition statDefinition, BnetDestinyStatDisplayDefinition statDisplayDefinition, DestinyStatHeterogeneous statValueObject) {
        super(new StatViewModel(statDefinition, statDisplayDefinition, statValueObject));
    }

    @Override public ViewHolder createViewHolder(View rootLayout) { return new ViewHolder(rootLayout); }
    @Override public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_titleView.setText(m_data.m_statName);
        // A null percent hides the bar. Otherwise the percent sets the fill, and the raw value
        // picks the colour: white when above zero, and the compare-worse colour at zero or below.
        // For example, a value of 0 with percent 0.0 shows an empty bar in the worse colour.
        if (m_data.m_statPercent != null) {
            viewHolder.m_progressView.setVisibility(View.VISIBLE);
            viewHolder.m_progressView.setFraction(m_data.m_statPercent);
            if(m_data.m_statValue > 0) {
                viewHolder.m_progressView.setFillColorResId(R.color.progress_bar_fill_white);
            } else {
                viewHolder.m_progressView.setFillColorResId(R.color.legend_inventory_item_compare_worse);
            }
        } else {
            viewHolder.m_progressView.setVisibility(View.GONE);
        }

        // Only null hides the numeric text; an empty string still leaves the view visible.
        if (m_data.m_statDisplayValue != null) {
            viewHolder.m_valueTextView.setVisibility(View.VISIBLE);
            viewHolder.m_valueTextView.setText(m_data.m_statDisplayValue);
        } else {
            viewHolder.m_valueTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public float colSpan() {
        return 1;
    }

    public static class ViewHolder extends ItemViewHolder {
        TextView m_titleView;
        ProgressBarLayout m_progressView;
        TextView m_valueTextView;

        public ViewHolder(View rootLayout) {
            super(rootLayout);

            GearStatListItemBinding binding = GearStatListItemBinding.bind(rootLayout);
            m_titleView = binding.INVENTORYITEMStatTitle;
            m_progressView = binding.INVENTORYITEMSTATSITEMProgressBar;
            m_valueTextView = binding.INVENTORYITEMStatNumeric;
        }
    }
}
