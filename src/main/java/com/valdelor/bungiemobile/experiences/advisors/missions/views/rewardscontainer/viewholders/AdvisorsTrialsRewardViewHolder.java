/*
 * Shows one reward row as an icon followed by a title. newInstance inflates the default layout and
 * wraps the resulting view, which getView returns for the caller to attach. populate takes the
 * item definition from the sale item, loads the definition's icon through the given image
 * requester, and sets the title to the item name. When the stack size is above 1, the title gets a
 * count suffix.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.views.rewardscontainer.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendordetails.data.DataVendorSaleItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;

/**
 * Here's a visual of how the view looks:
 *
 * [icon] title
 */
@SuppressWarnings("SameParameterValue")
public class AdvisorsTrialsRewardViewHolder extends ItemViewHolder {
    @BindView(R.id.icon_image_view)
    LoaderImageView m_iconImageView;
    @BindView(R.id.title_text_view)
    TextView        m_titleTextView;

    private View m_view;

    public static AdvisorsTrialsRewardViewHolder newInstance(final LayoutInflater layoutInflater) {
        final int layoutResourceId = AdvisorsTrialsRewardViewHolder.getDefaultLayoutResId();
        // The layout is inflated with no root, so the layout params from its XML root are not
        // applied, and the caller must pass its own when adding the view.
        final View view = layoutInflater.inflate(layoutResourceId, null);
        return new AdvisorsTrialsRewardViewHolder(view);
    }

    private AdvisorsTrialsRewardViewHolder(final View view) {
        super(view);
        m_view = view;
    }

    public View getView() {
        return m_view;
    }

    public void populate(final DataVendorSaleItem vendorSaleItem, final ImageRequester imageRequester) {
        // vendorSaleItem and its definition are dereferenced without checks, so both must be
        // non-null.
        final BnetDestinyInventoryItemDefinition definition = vendorSaleItem.m_definition;
        m_iconImageView.loadImage(imageRequester, definition.icon);

        // A null name is passed straight to setText, and the stack suffix is skipped without
        // reading m_item.
        String itemName = definition.itemName;
        if (itemName != null) {
            final BnetDestinyInventoryItem item = vendorSaleItem.m_item;
            // A null stack size counts as 1. For example, a stack size of 3 gives "Name x 3",
            // while 1 or null leaves just "Name".
            final int stackSize = item.stackSize == null ? 1 : item.stackSize;
            if (stackSize > 1) {
                itemName += " x " + stackSize;
            }
        }
        m_titleTextView.setText(itemName);
    }

    public static int getDefaultLayoutResId() {
        return R.layout.advisors_trials_reward_view_holder;
    }
}
