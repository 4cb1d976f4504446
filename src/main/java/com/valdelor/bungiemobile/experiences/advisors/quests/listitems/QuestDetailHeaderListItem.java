/*
 * Header row at the top of the quest detail, bound directly to an inventory item definition rather
 * than a DataQuestStep. The adapter takes the layout and a new holder from this item, then
 * onBindView copies the item's name, source text and icon into them.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class QuestDetailHeaderListItem extends AdapterChildItem<BnetDestinyInventoryItemDefinition, QuestDetailHeaderListItem.ViewHolder> {

    /**
     * The argument becomes m_data for onBindView; it must not be null, because binding reads its
     * fields without checks.
     */
    public QuestDetailHeaderListItem(BnetDestinyInventoryItemDefinition questStepDef) {
        super(questStepDef);
    }

    @Override
    public int getLayoutId() {
        return R.layout.view_detail_header;
    }

    @Override
    public QuestDetailHeaderListItem.ViewHolder createViewHolder(View v) {
        return new QuestDetailHeaderListItem.ViewHolder(v);
    }

    @Override
    public void onBindView(QuestDetailHeaderListItem.ViewHolder viewHolder) {
        viewHolder.m_titleView.setText(m_data.itemName);
        // The description view shows displaySource, not itemDescription, and it is never hidden,
        // unlike the flavor text in the current-step row.
        viewHolder.m_descriptionView.setText(m_data.displaySource);
        viewHolder.m_bannerView.loadImage(BnetApp.imageRequester(), m_data.icon);
    }

    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.banner) LoaderImageView m_bannerView;
        @BindView(R.id.QuestDetailHeaderListItem_titleView) TextView m_titleView;
        @BindView(R.id.QuestDetailHeaderListItem_descriptionView) TextView m_descriptionView;

        public ViewHolder(View v) {
            super(v);
        }
    }
}
