/*
 * Shows one vendor's reputation as a row of a sectioned list: the vendor name, a rank line, an
 * icon and a diamond progress bar. The list calls getView to inflate the row layout,
 * createViewHolder to wrap it, and populateView to fill the holder from the wrapped reputation
 * data. The image requester given at construction is kept for the item's life and handed to the
 * icon view on every populate, while all text and progress values come precomputed from the
 * reputation model.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.listitems;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.reputation.models.AdvisorsVendorReputation;
import com.valdelor.bungiemobile.experiences.advisors.reputation.view.AdvisorsDiamondProgressBar;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorSummaryDefinition;

public class AdvisorsVendorReputationListItem extends ListViewChildItem<AdvisorsVendorReputation, AdvisorsVendorReputationListItem.ViewHolder> {

    /**
     * Held only to pass to the icon view, which uses it to fetch the vendor icon.
     */
    private ImageRequester m_imageRequester;

    public AdvisorsVendorReputationListItem(AdvisorsVendorReputation data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public boolean isEnabled() {
        // Rows of this type are never enabled, whatever reputation data they hold.
        return false;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(inflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder holder) {
        AdvisorsVendorReputation vendor = getData();

        holder.populate(vendor, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * These field names must match the ones the generated view injector assigns, since it fills
     * them from the same view IDs.
     */
    public static class ViewHolder extends ListViewItem.ViewHolder {
        @InjectView(R.id.ADVISORS_VENDOR_REPUTATION_ITEM_title_text_view) TextView m_titleTextView;
        @InjectView(R.id.ADVISORS_VENDOR_REPUTATION_ITEM_subtitle_text_view) TextView m_subtitleTextView;
        @InjectView(R.id.ADVISORS_VENDOR_REPUTATION_ITEM_image_view) LoaderImageView m_imageView;
        @InjectView(R.id.ADVISORS_VENDOR_REPUTATION_ITEM_circle_graph) AdvisorsDiamondProgressBar m_diamondProgressBar;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Expects the reputation to carry a vendor definition with a summary; the rank text, icon
         * path and progress numbers were already worked out by the reputation model.
         */
        public void populate(AdvisorsVendorReputation vendor, ImageRequester imageRequester) {

            BnetDestinyVendorDefinition vendorDef = vendor.getVendorDefinition();
            BnetDestinyVendorSummaryDefinition summaryDef = vendorDef.summary;

            m_titleTextView.setText(summaryDef.vendorName);
            m_subtitleTextView.setText(vendor.getRankText());
            m_imageView.loadImage(imageRequester, vendor.getIconPath());
            // Progress is passed as the points earned and the threshold for the next level; both
            // are 0 when the vendor had no progression data.
            m_diamondProgressBar.setProgress(vendor.getProgressToNextLevel(), vendor.getNextLevelAt());
        }

        public static View inflateDefaultLayout(LayoutInflater inflater, ViewGroup root) {
            // Passing false for attachToRoot returns the row unattached, leaving the list to add
            // it to the parent.
            return inflater.inflate(R.layout.advisors_vendor_reputation_list_item, root, false);
        }
    }
}
