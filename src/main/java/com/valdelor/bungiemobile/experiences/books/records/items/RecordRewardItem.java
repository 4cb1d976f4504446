package com.valdelor.bungiemobile.experiences.books.records.items;

import com.valdelor.bungiemobile.experiences.activities.detail.items.AdvisorActivityCommonItem;
import com.valdelor.bungiemobile.experiences.books.records.model.RecordRewardModel;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

/**
 * A reward row that uses the common advisor activity layout and fills it from the reward's item
 * definition.
 */
public class RecordRewardItem extends AdvisorActivityCommonItem<RecordRewardModel> {

    /**
     * Create a new RecordRewardItem
     * @param data           The record reward model to display
     * @param imageRequester The image requester to use for any loading images
     */
    public RecordRewardItem(final RecordRewardModel data, final ImageRequester imageRequester) {
        super(data, imageRequester);
    }

    @Override
    public void onBindView(final AdvisorActivityCommonItem.ViewHolder viewHolder) {
        final BnetDestinyInventoryItemDefinition item = m_data.m_rewardItemDefinition;

        // Without an item definition the icon and text views are cleared.
        if (item != null) {
            viewHolder.m_iconImageView.loadImage(m_imageRequester, item.icon);
            viewHolder.m_titleTextView.setText(item.itemName);
            viewHolder.m_subtitleTextView.setText(item.itemTypeName);
        } else {
            viewHolder.m_iconImageView.loadImage(m_imageRequester, null);
            viewHolder.m_titleTextView.setText(null);
            viewHolder.m_subtitleTextView.setText(null);
        }

    }
}
