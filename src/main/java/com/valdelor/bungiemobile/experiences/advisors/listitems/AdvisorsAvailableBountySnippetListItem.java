/*
 * Shows one available bounty as a child row of the sectioned adapter: its name, its description
 * and its icon. getLayoutId names the layout to inflate, createViewHolder wraps a view of it, and
 * onBindView fills a holder. onBindView reads the row's DataAdvisorsBounty and hands it, with the
 * shared ImageRequester, to the nested ViewHolder's populate. All text on the row comes from the
 * bounty's item definition.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBounty;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class AdvisorsAvailableBountySnippetListItem extends AdapterChildItem<DataAdvisorsBounty, AdvisorsAvailableBountySnippetListItem.ViewHolder> {
    public AdvisorsAvailableBountySnippetListItem(DataAdvisorsBounty data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public AdvisorsAvailableBountySnippetListItem.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(AdvisorsAvailableBountySnippetListItem.ViewHolder viewHolder) {
        DataAdvisorsBounty bounty = getData();
        viewHolder.populate(bounty, m_imageRequester);
    }

    // ViewHolder
    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.advisors_bounty_snippet_item_title) TextView m_titleTextView;
        @BindView(R.id.advisors_bounty_snippet_item_subtitle) TextView m_subtitleTextView;
        @BindView(R.id.advisors_bounty_snippet_item_icon_container) View m_iconContainerView;

        InventoryItemIconViewHolder                                       m_iconViewHolder;

        public ViewHolder(View view) {
            super(view);

            // The icon holder wraps the bound icon container, so m_iconContainerView must already
            // be set when this line runs. It is built once per ViewHolder and reused on every
            // populate.
            m_iconViewHolder = new InventoryItemIconViewHolder(m_iconContainerView);
        }

        // These are the view-related methods
        public void populate(DataAdvisorsBounty bounty, ImageRequester imageRequester) {
            BnetDestinyInventoryItemDefinition bountyDefinition = bounty.getItemDefinition();

            m_titleTextView.setText(bountyDefinition.itemName);

            // Passes null as the first argument and the definition as the second, because this
            // row's data offers only the definition through getItemDefinition.
            m_iconViewHolder.populate(null, bountyDefinition, imageRequester);

            m_subtitleTextView.setText(bountyDefinition.itemDescription);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_available_bounty_snippet_list_item;
        }
    }
    /**
     * Set by the constructor and passed to every populate call, so each row built with this
     * requester loads its images through it.
     */
    private final ImageRequester m_imageRequester;

}
