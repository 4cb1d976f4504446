/*
 * Draws one rank reward row: a title built from the reward's rank with the rank text grayed, then
 * the reward item's icon, name and type name. The adapter inflates getLayoutId, wraps the view in
 * RankRewardViewHolder through createViewHolder, and passes that holder to onBindView. The
 * holder's fields are filled by its view binding, and each row spans a single column.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.items;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.books.progress.model.ProgressionRewardModel;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.characters.InventoryIconView;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

/**
 * Simple class showing an image view with text views representing an inventory item.
 */
public class RecordBookRankRewardItem extends AdapterChildItem<ProgressionRewardModel, RecordBookRankRewardItem.RankRewardViewHolder> {
    private final ImageRequester m_imageRequester;
    /**
     * When true, the rank text is wrapped inside a second "next reward" header string.
     */
    private final boolean m_isNextReward;

    public RecordBookRankRewardItem(ProgressionRewardModel rewardModel, boolean isNextReward, ImageRequester imageRequester) {
        super(rewardModel);

        m_isNextReward = isNextReward;
        m_imageRequester = imageRequester;
    }

    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.items_item_three_text_view_and_icon_with_gap_between_top_and_middle_text;
    }

    @Override
    public RankRewardViewHolder createViewHolder(View v) {
        return new RankRewardViewHolder(v);
    }

    @Override
    public void onBindView(final RankRewardViewHolder vh) {
        // Strings and colors come from the title view's context, so binding needs no stored
        // Context.
        Context ctx = vh.m_titleTextView.getContext();
        // The rank number is formatted into the header string; for example, rank 4 gives carType
        // "4".
        int rank = m_data.m_rank;
        String carType = Integer.toString(rank);
        String typeStr = ctx.getString(R.string.armory_car_type_header, carType);

        String sectionHeader = typeStr;
        if (m_isNextReward) sectionHeader = ctx.getString(R.string.car_next_reward_header, sectionHeader);

        // The gray span covers typeStr wherever it lands inside sectionHeader. Without the
        // next-reward wrapper, typeStart is 0 and typeEnd is typeStr.length(). With the wrapper,
        // the offset depends on where the outer format places the text. If typeStr does not occur,
        // indexOf gives -1, and setSpan throws on that start.
        int typeStart = sectionHeader.indexOf(typeStr);
        int typeEnd = typeStart + typeStr.length();
        int color = ContextCompat.getColor(ctx, R.color.StandardGray3);

        Spannable toSpan = new SpannableString(sectionHeader);
        ForegroundColorSpan span = new ForegroundColorSpan(color);

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps the gray from spreading to text inserted at either edge
        // of the rank text.
        toSpan.setSpan(span, typeStart, typeEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        vh.m_titleTextView.setText(toSpan);

        // The icon, name and type shown in the row all come from this one item definition.
        final BnetDestinyInventoryItemDefinition itemDefinition = m_data.m_rewardItemDefinition;

        vh.m_itemIconView.populate(null, itemDefinition, m_imageRequester);
        vh.m_itemNameTextView.setText(itemDefinition.itemName);
        vh.m_itemTypeTextView.setText(itemDefinition.itemTypeName);
    }

    public class RankRewardViewHolder extends ItemViewHolder {
        @BindView(R.id.top_text) TextView m_titleTextView;
        @BindView(R.id.inventory_icon)InventoryIconView m_itemIconView;
        @BindView(R.id.middle_text) TextView m_itemNameTextView;
        @BindView(R.id.bottom_text) TextView m_itemTypeTextView;

        public RankRewardViewHolder(View v) {
            super(v);
        }
    }
}
