/*
 * Section header for one inventory bucket in a sectioned list: it shows the bucket definition's
 * name as the title and a count string in the header's view-more slot. The count string is fixed
 * when the item is built.
 */
package com.valdelor.bungiemobile.experiences.equipment.listitems;

import android.view.View;

import com.valdelor.bungiemobile.experiences.common.listitems.ViewMoreSectionHeader;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryBucketDefinition;

public class InventoryBucketSectionItem extends AdapterSectionItem<BnetDestinyInventoryBucketDefinition, ViewMoreSectionHeader.ViewHolder> {
    /**
     * Text for the view-more slot. A null value hides that slot instead of showing it empty.
     */
    private final String m_countText;

    public InventoryBucketSectionItem(BnetDestinyInventoryBucketDefinition sectionData, String countText) {
        super(sectionData);
        m_countText = countText;
    }

    @Override
    public int getLayoutId() {
        return ViewMoreSectionHeader.ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewMoreSectionHeader.ViewHolder createViewHolder(View view) {
        return new ViewMoreSectionHeader.ViewHolder(view);
    }

    @Override
    public void onBindView(ViewMoreSectionHeader.ViewHolder holder) {
        BnetDestinyInventoryBucketDefinition itemDefinition = getData();
        String title = itemDefinition.bucketName;

        holder.m_titleView.setText(title);
        holder.m_viewMoreView.setText(m_countText);
        // GONE rather than INVISIBLE, so a missing count takes up no room in the header.
        holder.m_viewMoreView.setVisibility(m_countText != null ? View.VISIBLE : View.GONE);
    }
}
