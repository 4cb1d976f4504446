/*
 * Shows one stat of an item as a list row in the sectioned adapter. The row wraps an
 * InventoryItemStatsCompareEntry, supplies its layout and holder, and on bind passes the entry to
 * ViewHolder.populate. populate writes the stat name. It then shows either the first stat's plain
 * number or a compare bar fed with both stats, depending on whether the stat's identifier maps to
 * a numeric Stat. The holder's fields come from the generated ViewBinding using the ids in the
 * BindView annotations, so they must be bound before populate runs.
 */
package com.valdelor.bungiemobile.experiences.itemdetail.listitems;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.model.InventoryItemStatsCompareEntry;
import com.valdelor.bungiemobile.experiences.itemdetail.views.InventoryItemStatsCompareView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyStat;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyStatUtilities;

public class InventoryItemStatListItem extends AdapterChildItem<InventoryItemStatsCompareEntry, InventoryItemStatListItem.ViewHolder> {
    public InventoryItemStatListItem(InventoryItemStatsCompareEntry data) {
        super(data);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onBindView(InventoryItemStatListItem.ViewHolder viewHolder) {
        final InventoryItemStatsCompareEntry data = getData();
        viewHolder.populate(data);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.TITLE_VIEW)       TextView                        m_titleView;
        @BindView(R.id.ITEM_STAT_BAR)    InventoryItemStatsCompareView   m_progressBar;
        @BindView(R.id.ITEM_STAT_NUMBER) TextView                        m_numericView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * The entry, its stat definition and its first stat are dereferenced without checks. The
         * second stat is used only by the compare bar.
         */
        public void populate(InventoryItemStatsCompareEntry data) {
            final BnetDestinyStatDefinition statDef =   data.getStatDefinition();
            final BnetDestinyStat       first =         data.getStat();
            final BnetDestinyStat       second =        data.getOtherStat();

            m_titleView.setText(statDef.statName);

            final BnetDestinyStatUtilities.Stat stat = BnetDestinyStatUtilities.Stat.getStat(statDef.statIdentifier);
            // When getStat gives null for an identifier, the row falls to the bar branch, the same
            // as any non-numeric stat.
            if (stat != null && stat.isNumeric()) {
                // INVISIBLE keeps the bar's space in the layout while the number shows, whereas
                // the other branch makes the number GONE so it takes no space. Both views are set
                // in each branch so a reused holder never keeps the other branch's visibility.
                m_progressBar.setVisibility(View.INVISIBLE);
                m_numericView.setVisibility(View.VISIBLE);
                // Only the first stat's value is shown as text; for example, a value of 60 becomes
                // "60", and the other stat is ignored here.
                m_numericView.setText(""+ first.value);
            } else {
                m_progressBar.setVisibility(View.VISIBLE);
                m_numericView.setVisibility(View.GONE);
                m_progressBar.populate(first, second);
            }
        }

        @LayoutRes public static int getDefaultLayoutResId() {
            return R.layout.itemdetail_list_display_stat_entry;
        }
    }
}
