/*
 * Shows one reward row: an icon and a title taken from an inventory item definition. The icon and
 * title view fields are filled by the ButterKnife binding for this class, and populate needs them
 * assigned before it is called.
 */
package com.valdelor.bungiemobile.experiences.books.rewards.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;

public class RecordBookRecordRewardViewHolder extends ItemViewHolder {
    @BindView(R.id.iconImageView)       public LoaderImageView  m_iconImageView;
    @BindView(R.id.artifactNameTextView)public TextView          m_titleTextView;

    public RecordBookRecordRewardViewHolder(View view) {
        super(view);
    }

    public void populate(BnetDestinyInventoryItemDefinition itemDef, ImageRequester imageRequester) {
        // Visibility is reset on every call, so a holder reused for an item without an icon does
        // not keep showing the previous one. An item whose icon is null or an empty string stays
        // GONE and requests no image load.
        int iconVisibility = View.GONE;
        if (itemDef.icon != null && itemDef.icon.length() > 0) {
            iconVisibility = View.VISIBLE;
            m_iconImageView.loadImage(imageRequester, itemDef.icon);
        }
        m_iconImageView.setVisibility(iconVisibility);
        m_titleTextView.setText(itemDef.itemName);
    }
}
