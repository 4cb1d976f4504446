/*
 * Shows a vendor as a list row with an icon, a title, a description and an optional stock-refresh
 * line. onBindView loads the icon through the image requester from the constructor and copies the
 * title and description straight into their text views. It builds the refresh line only when the
 * vendor data has a next refresh date.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.items;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityVendorData;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyVendorUtilities;

public class AdvisorActivityVendorItem extends AdapterChildItem<AdvisorActivityVendorData, AdvisorActivityVendorItem.VendorViewHolder> {
    // TYPES

    public class VendorViewHolder extends ItemViewHolder {
        @BindView(R.id.iconImageView) LoaderImageView m_iconImageView;
        @BindView(R.id.titleTextView) TextView m_titleTextView;
        @BindView(R.id.stockRefreshTextView) TextView m_stockRefreshTextView;
        @BindView(R.id.subtitleTextView) TextView m_subtitleTextView;

        public VendorViewHolder(View itemView) {
            super(itemView);
        }
    }

    // MEMBERS

    final ImageRequester m_imageRequester;

    // LIFECYCLE

    public AdvisorActivityVendorItem(AdvisorActivityVendorData data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
    }

    // OVERRIDES

    @Override
    public float colSpan() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.advisor_activity_vendor_item;
    }

    @Override
    public VendorViewHolder createViewHolder(View view) {
        return new VendorViewHolder(view);
    }

    @Override
    public void onBindView(VendorViewHolder holder) {
        holder.m_iconImageView.loadImage(m_imageRequester, m_data.m_iconPath);
        holder.m_titleTextView.setText(m_data.m_title);
        // The description view's visibility is never changed here, so it stays as the layout sets
        // it even when the description is empty.
        holder.m_subtitleTextView.setText(m_data.m_description);

        final TextView stockRefreshTextView = holder.m_stockRefreshTextView;
        // The refresh title stays null when there is no next refresh date. That null later both
        // clears the text and hides the view.
        String stockRefreshTitle = null;
        if (m_data.m_nextRefreshDate != null) {
            // The date is turned into display text using the text view's context.
            stockRefreshTitle = BnetDestinyVendorUtilities.getStockRefreshTitle(stockRefreshTextView.getContext(), m_data.m_nextRefreshDate);
        }
        stockRefreshTextView.setText(stockRefreshTitle);
        // The line is shown only for a non-empty title. A null or empty title sets GONE, so the
        // row collapses.
        stockRefreshTextView.setVisibility(stockRefreshTitle != null && stockRefreshTitle.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
