/*
 * Shows a vendor's summary description and, when progression data exists, a progress bar filled to
 * the percent reached toward the next level. The text always comes from the vendor definition. The
 * progress comes from the separate vendor instance, which may be null.
 */
package com.valdelor.bungiemobile.experiences.towermap.listitems;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.towermap.model.VendorDescription;

public class VendorDescriptionListItem extends AdapterChildItem<VendorDescription, VendorDescriptionListItem.ViewHolder> {
    public VendorDescriptionListItem(VendorDescription description) {
        super(description);
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        viewHolder.m_descriptionView.setText(m_data.m_vendorDefinition.summary.vendorDescription);
        // Without a vendor or its progression, the bar is hidden with GONE so it takes no layout
        // space. The other branch sets VISIBLE explicitly because a reused holder may still carry
        // GONE from an earlier bind.
        if (m_data.m_vendor != null && m_data.m_vendor.progression != null) {
            // The percent is computed in double and then truncated. For example, 250 of 1000 gives
            // 25, and 999 of 1000 gives 99.9, which the int cast cuts to 99.
            int currentProgress = (int)(100.0 * ((double)m_data.m_vendor.progression.progressToNextLevel.intValue() / m_data.m_vendor.progression.nextLevelAt.intValue()));
            viewHolder.m_progressBarView.setVisibility(View.VISIBLE);
            viewHolder.m_progressBarView.setProgress(currentProgress);
        } else {
            viewHolder.m_progressBarView.setVisibility(View.GONE);
        }
    }

    public static class ViewHolder extends ItemViewHolder {
        @InjectView(R.id.VENDOR_description)
        TextView    m_descriptionView;

        @InjectView(R.id.VENDOR_progression)
        ProgressBar m_progressBarView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.vendor_description_list_item;
        }
    }
}
