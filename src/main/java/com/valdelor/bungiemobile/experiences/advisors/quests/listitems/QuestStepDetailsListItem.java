/*
 * Shows the details of a quest step, given as an inventory item definition, as one item in a
 * sectioned list. It supplies the quest_step_details_list_item layout and a holder whose four
 * views are bound by id. onBindView fills them from the definition and loads the icon through the
 * requester given at construction.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests.listitems;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class QuestStepDetailsListItem extends AdapterChildItem<BnetDestinyInventoryItemDefinition, QuestStepDetailsListItem.ViewHolder> {

    /**
     * Used for every banner load instead of the app-wide requester that QuestListItem uses.
     */
    private final ImageRequester m_requester;

    public QuestStepDetailsListItem(BnetDestinyInventoryItemDefinition data, ImageRequester requester) {
        super(data);
        m_requester = requester;
    }

    @Override
    public int getLayoutId() {
        return R.layout.quest_step_details_list_item;
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder holder) {
        holder.m_bannerView.loadImage(m_requester, m_data.icon);
        holder.m_titleView.setText(m_data.itemName);
        holder.m_flavorTextView.setText(m_data.displaySource);
        // The flavor line is hidden with GONE when displaySource is null or empty, so it takes no
        // space. Setting VISIBLE in the other case matters because a recycled holder may have been
        // hidden by an earlier bind.
        holder.m_flavorTextView.setVisibility(TextUtils.isEmpty(m_data.displaySource) ? View.GONE : View.VISIBLE);
        // Unlike the flavor text, the description view stays shown even when empty.
        holder.m_descriptionView.setText(m_data.itemDescription);
    }

    public static class ViewHolder extends ItemViewHolder {
        @BindView(R.id.banner)
        LoaderImageView m_bannerView;
        @BindView(R.id.title)
        TextView m_titleView;
        @BindView(R.id.flavor_text)
        TextView m_flavorTextView;
        @BindView(R.id.description)
        TextView m_descriptionView;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
