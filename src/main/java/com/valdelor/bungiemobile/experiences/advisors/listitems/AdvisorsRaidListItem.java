/*
 * Renders one raid (DataAdvisorsRaid) as a half-span row of a sectioned adapter. onBindView hands
 * the raid data and the item's ImageRequester to ViewHolder.populate, which fills the name,
 * description, destination and two images. It then maps the raid's tiers onto three fixed progress
 * views and hides any view without a tier.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsRaid;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsRaidProgressView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorRaidTier;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;

import java.util.List;

public class AdvisorsRaidListItem extends AdapterChildItem<DataAdvisorsRaid, AdvisorsRaidListItem.ViewHolder> {
    /**
     * Used for both the large activity image and the icon on every bind.
     */
    private final ImageRequester m_imageRequester;

    public AdvisorsRaidListItem(DataAdvisorsRaid data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        DataAdvisorsRaid raid = getData();
        viewHolder.populate(raid, m_imageRequester);
    }

    @Override
    public float colSpan() {
        // 0.5 is this item's column span, read through colSpan by whatever lays out the adapter's
        // items; the other list items here keep the inherited value.
        return 0.5f;
    }

    public static class ViewHolder extends ItemViewHolder {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.AdvisorsRaidListItem_imageView)                 LoaderImageView m_imageView;
        @BindView(R.id.AdvisorsRaidListItem_iconImageView)                 LoaderImageView m_iconImageView;
        @BindView(R.id.AdvisorsRaidListItem_titleTextView)                 TextView m_titleTextView;
        @BindView(R.id.AdvisorsRaidListItem_subtitleTextView)                 TextView m_subtitleTextView;
        @BindView(R.id.AdvisorsRaidListItem_descriptionTextView)                 TextView m_descriptionTextView;
        @BindView(R.id.AdvisorsRaidListItem_progressView0)       AdvisorsRaidProgressView m_progressView0;
        @BindView(R.id.AdvisorsRaidListItem_progressView1)       AdvisorsRaidProgressView m_progressView1;
        @BindView(R.id.AdvisorsRaidListItem_progressView2)       AdvisorsRaidProgressView m_progressView2;

        public void populate(DataAdvisorsRaid raid, ImageRequester imageRequester) {
            // The activity definition supplies the text and the large image, while the icon path
            // and destination come from the raid data itself.
            final BnetDestinyActivityDefinition activityDefinition = raid.getActivityDefinition();

            m_titleTextView.setText(activityDefinition.activityName);
            m_descriptionTextView.setText(activityDefinition.activityDescription);

            m_imageView.loadImage(imageRequester, activityDefinition.pgcrImage);

            final String iconPath = raid.getIconPath();
            m_iconImageView.loadImage(imageRequester, iconPath);

            final BnetDestinyDestinationDefinition destinationDefinition = raid.getDestinationDefinition();
            m_subtitleTextView.setText(destinationDefinition.destinationName);

            // Gathered into an array so one loop can handle the three views by index.
            AdvisorsRaidProgressView[] progressViews = new AdvisorsRaidProgressView[]{ m_progressView0, m_progressView1, m_progressView2 };

            final List<BnetDestinyAdvisorRaidTier> raidTiers = raid.getTiers();

            // Tier i goes to view i: with two tiers, views 0 and 1 are populated and shown and
            // view 2 is hidden, while tiers past the third have no view and are not shown.
            // getTiers must return a list, since its size is read on each pass.
            for (int i=0; i<progressViews.length; ++i) {
                // Starts as GONE and is set to VISIBLE only when a tier is populated, so every
                // view gets an explicit visibility on each bind.
                int visibility = View.GONE;
                AdvisorsRaidProgressView progressView = progressViews[i];
                if (i < raidTiers.size()) {
                    final BnetDestinyAdvisorRaidTier raidTier = raidTiers.get(i);
                    progressView.populate(raidTier);
                    visibility = View.VISIBLE;
                }
                progressView.setVisibility(visibility);
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_raid_list_item;
        }
    }
}
