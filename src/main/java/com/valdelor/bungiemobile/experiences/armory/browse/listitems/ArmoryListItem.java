/*
 * Renders one item definition as a list row showing its icon, name, type name and a value column
 * whose content follows the current sort. Data carries the definition, an optional stat hash and
 * the sort option. When a stat hash is present, onBindView fills the value from that stat.
 * Otherwise it uses the level requirements of the item's sources or its tier title, and leaves the
 * value empty for other sorts. The two comparators pick the source with the lowest minimum level
 * or the highest maximum level.
 */
package com.valdelor.bungiemobile.experiences.armory.browse.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemStatDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.explorer.BnetDestinyExplorerOrderBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.sources.BnetDestinyItemSourceDefinition;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTierTypeUtilities;

import java.util.Collections;
import java.util.Comparator;

public class ArmoryListItem extends AdapterChildItem<ArmoryListItem.Data, ArmoryListItem.ViewHolder> {

    public static class Data {
        public final BnetDestinyInventoryItemDefinition m_definition;
        public final BnetDestinyExplorerOrderBy m_sortOption;
        /**
         * When non-null, this takes priority over m_sortOption and selects which stat's value
         * fills the value column.
         */
        public final Long m_statHash;

        public Data(BnetDestinyInventoryItemDefinition definition, Long statHash, BnetDestinyExplorerOrderBy sortOption) {
            m_definition = definition;
            m_statHash = statHash;
            m_sortOption = sortOption;
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.icon) public LoaderImageView m_iconView;
        @BindView(R.id.title) public TextView m_titleView;
        @BindView(R.id.subtitle) public TextView m_subtitleView;
        @BindView(R.id.value) public TextView m_valueView;

        public ViewHolder(View view) {
            super(view);
        }
    }

    /**
     * Passed to the icon view on each bind to load the definition's icon.
     */
    private final ImageRequester m_imageRequester;

    public ArmoryListItem(Data data, ImageRequester requester) {
        super(data);

        m_imageRequester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.viewitem_armory;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        Context context = holder.m_iconView.getContext();
        holder.m_iconView.loadImage(m_imageRequester, m_data.m_definition.icon);
        holder.m_titleView.setText(m_data.m_definition.itemName);
        holder.m_subtitleView.setText(m_data.m_definition.itemTypeName);

        // A stat hash that is absent from the item's stats map shows the null-pattern label
        // instead of a number.
        if (m_data.m_statHash != null) {
            BnetDestinyInventoryItemStatDefinition statDef = m_data.m_definition.stats.get(m_data.m_statHash);
            if (statDef != null) {
                holder.m_valueView.setText("" + statDef.value);
            } else {
                holder.m_valueView.setText(R.string.label_null_pattern);
            }
        } else if (m_data.m_sortOption == BnetDestinyExplorerOrderBy.MinimumRequiredLevel) {
            // Example: sources needing minimum levels 20, 5 and 12 show 5. An item with null or
            // empty sources shows the null-pattern label.
            if (m_data.m_definition.sources != null && m_data.m_definition.sources.size() > 0) {
                BnetDestinyItemSourceDefinition source = Collections.min(m_data.m_definition.sources, new MinLevelComparator());
                holder.m_valueView.setText(source.minLevelRequired.toString());
            } else {
                holder.m_valueView.setText(R.string.label_null_pattern);
            }
        } else if (m_data.m_sortOption == BnetDestinyExplorerOrderBy.MaximumRequiredLevel) {
            // Example: sources whose maximum levels are 20, 5 and 12 show 20, taken from the
            // source that Collections.max picks.
            if (m_data.m_definition.sources != null && m_data.m_definition.sources.size() > 0) {
                BnetDestinyItemSourceDefinition source = Collections.max(m_data.m_definition.sources, new MaxLevelComparator());
                holder.m_valueView.setText(source.maxLevelRequired.toString());
            } else {
                holder.m_valueView.setText(R.string.label_null_pattern);
            }
        } else if (m_data.m_sortOption == BnetDestinyExplorerOrderBy.Rarity) {
            holder.m_valueView.setText(BnetTierTypeUtilities.getTitle(m_data.m_definition.tierType, context));
        } else {
            // Set explicitly so that a recycled row does not keep the value from an earlier item.
            holder.m_valueView.setText("");
        }
    }

    private static class MinLevelComparator implements Comparator<BnetDestinyItemSourceDefinition> {
        @Override
        public int compare(BnetDestinyItemSourceDefinition lhs, BnetDestinyItemSourceDefinition rhs) {
            // Every source must have a non-null minLevelRequired, since compareTo is called on it
            // directly. The same holds for maxLevelRequired in MaxLevelComparator.
            return lhs.minLevelRequired.compareTo(rhs.minLevelRequired);
        }
    }

    private static class MaxLevelComparator implements Comparator<BnetDestinyItemSourceDefinition> {
        @Override
        public int compare(BnetDestinyItemSourceDefinition lhs, BnetDestinyItemSourceDefinition rhs) {
            return lhs.maxLevelRequired.compareTo(rhs.maxLevelRequired);
        }
    }
}
