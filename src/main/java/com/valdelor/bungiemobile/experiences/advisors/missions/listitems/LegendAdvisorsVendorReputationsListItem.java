/*
 * Fills one row with the reputations of up to two vendors side by side, each shown as an icon, a
 * circle graph of its progression and a rank line. The item keeps the reputation list and the
 * image requester. The list view calls getView to inflate the row, createViewHolder to wrap it,
 * and then populateView, which passes both to ViewHolder.populate. populate draws the first
 * reputation on the left and the second on the right.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.listitems;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.missions.model.AdvisorsMissionsPageModel;
import com.valdelor.bungiemobile.experiences.advisors.missions.views.LegendAdvisorsVendorCircleGraphView;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewChildItem;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorDefinition;

import java.util.List;

public class LegendAdvisorsVendorReputationsListItem extends ListViewChildItem<List<AdvisorsMissionsPageModel.VendorReputation>, LegendAdvisorsVendorReputationsListItem.ViewHolder> {
    public LegendAdvisorsVendorReputationsListItem(List<AdvisorsMissionsPageModel.VendorReputation> vendorReputations, ImageRequester imageRequester) {
        super(vendorReputations);
        m_imageRequester = imageRequester;
    }

    /**
     * Passed to every populate call, so both vendor icons load through the same requester.
     */
    final private ImageRequester m_imageRequester;

    @Override
    public View getView(LayoutInflater layoutInflater, ViewGroup parent) {
        return ViewHolder.inflateDefaultLayout(layoutInflater, parent);
    }

    @Override
    public void populateView(View view, ViewHolder viewHolder) {
        List<AdvisorsMissionsPageModel.VendorReputation> vendorReputations = getData();
        viewHolder.populate(vendorReputations, m_imageRequester);
    }

    @Override
    public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    public static class ViewHolder extends com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.ListViewItem.ViewHolder {
        @SuppressWarnings("unused")
        private static final String TAG = ViewHolder.class.getSimpleName();

        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_image_view)
        LoaderImageView m_leftLoaderImageView;
        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_circle_graph)
        LegendAdvisorsVendorCircleGraphView m_leftGraph;
        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_left_text_view)
        TextView m_leftTextView;

        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_image_view)
        LoaderImageView m_rightLoaderImageView;
        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_circle_graph)
        LegendAdvisorsVendorCircleGraphView m_rightGraph;
        @InjectView(R.id.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_right_text_view)
        TextView m_rightTextView;

        public ViewHolder(View view) {
            super(view);
        }

        public static View inflateDefaultLayout(LayoutInflater layoutInflater, ViewGroup parent) {
            // Passing false still uses the parent to resolve the row's layout params but does not
            // add the row to it; the list view attaches the row itself.
            return layoutInflater.inflate(R.layout.legend_advisors_vendor_reputations_item, parent, false);
        }

        /**
         * Entries beyond the second are ignored, and a side with no entry is left as it was. A
         * one-item list updates only the left half, and an empty list changes nothing. For
         * reputations [A, B, C], A goes left, B goes right and C is not shown.
         */
        public void populate(List<AdvisorsMissionsPageModel.VendorReputation> vendorReputations, ImageRequester imageRequester) {

            if (vendorReputations.size() > 0) {
                final AdvisorsMissionsPageModel.VendorReputation vendorReputation = vendorReputations.get(0);
                final BnetDestinyVendorDefinition vendorDefinition = vendorReputation.getVendorDefinition();
                // Without a summary the icon load is skipped, while the graph and the rank text
                // are still filled.
                if (vendorDefinition.summary != null) {
                    m_leftLoaderImageView.loadImage(imageRequester, vendorDefinition.summary.vendorIcon);
                }
                final BnetDestinyProgression progression = vendorReputation.getProgression();
                // The graph draws from the whole progression; only its level reaches the text.
                m_leftGraph.populate(progression);
                final Context context = m_leftTextView.getContext();
                // When no context is available, the rank text is not set.
                if (context != null) {
                    // progression.level is the only argument formatted into the rank format string
                    // resource.
                    final String text = context.getString(R.string.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_rank_format, progression.level);
                    m_leftTextView.setText(text);
                }
            }

            // Repeats the left-side steps for the second entry, using the right-hand icon, graph
            // and text views.
            if (vendorReputations.size() > 1) {
                final AdvisorsMissionsPageModel.VendorReputation vendorReputation = vendorReputations.get(1);
                final BnetDestinyVendorDefinition vendorDefinition = vendorReputation.getVendorDefinition();
                if (vendorDefinition.summary != null) {
                    m_rightLoaderImageView.loadImage(imageRequester, vendorDefinition.summary.vendorIcon);
                }
                final BnetDestinyProgression progression = vendorReputation.getProgression();
                m_rightGraph.populate(progression);
                final Context context = m_rightTextView.getContext();
                if (context != null) {
                    final String text = context.getString(R.string.LEGEND_ADVISORS_VENDOR_REPUTATION_ITEM_rank_format, progression.level);
                    m_rightTextView.setText(text);
                }
            }
        }
    }
}
