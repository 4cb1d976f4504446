/*
 * Renders one bounty reward as a row in a sectioned adapter. The Model pairs an item definition
 * with a count, the list item wraps that Model together with an ImageRequester, and onBindView
 * hands both to the ViewHolder, which writes the label and starts the icon load. isEnabled always
 * returns false for these rows.
 */
package com.valdelor.bungiemobile.experiences.legend.dialogs.bountyinfo.listitems;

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

public class BountyInfoDialogRewardListItem extends AdapterChildItem<BountyInfoDialogRewardListItem.Model, BountyInfoDialogRewardListItem.ViewHolder> {
    public static class Model {
        private BnetDestinyInventoryItemDefinition m_itemDefinition;
        /**
         * Number of this reward granted; only values above 1 change the label.
         */
        private int m_count;

        public Model(BnetDestinyInventoryItemDefinition itemDefinition, int count) {
            m_itemDefinition = itemDefinition;
            m_count = count;
        }

        public BnetDestinyInventoryItemDefinition getItemDefinition() {
            return m_itemDefinition;
        }

        public int getCount() {
            return m_count;
        }
    }

    /**
     * Passed to every ViewHolder this item binds, so icon loads go through the requester supplied
     * at construction.
     */
    private ImageRequester m_imageRequester;

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.FIELD_BOUNTY_INFO_REWARD_LIST_ITEM_loaderImageView) LoaderImageView m_loaderImageView;
        @BindView(R.id.FIELD_BOUNTY_INFO_REWARD_LIST_ITEM_textView) TextView m_textView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Populate the view holder with an item
         */
        public void populate(Model model, ImageRequester imageRequester) {
            BnetDestinyInventoryItemDefinition itemDefinition = model.getItemDefinition();
            int count = model.getCount();

            // Example: with count 3 the label becomes BOUNTY_reward_count formatted with the item
            // name and 3, while a count of 1, 0 or below shows the bare item name. Formatting is
            // also skipped when the text view has no context.
            String name = itemDefinition.itemName;
            Context context = m_textView.getContext();
            if (count > 1 && context != null) {
                name = context.getString(R.string.BOUNTY_reward_count, name, count);
            }
            m_textView.setText(name);

            // The icon load starts after the label is set and uses the definition's icon path.
            m_loaderImageView.loadImage(imageRequester, itemDefinition.icon);
        }

    }

    public BountyInfoDialogRewardListItem(BountyInfoDialogRewardListItem.Model data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.list_item_bounty_info_dialog_reward;
    }

    @Override
    public BountyInfoDialogRewardListItem.ViewHolder createViewHolder(View view) {
        return new BountyInfoDialogRewardListItem.ViewHolder(view);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void onBindView(BountyInfoDialogRewardListItem.ViewHolder holder) {
        Model data = getData();
        holder.populate(data, m_imageRequester);
    }
}
