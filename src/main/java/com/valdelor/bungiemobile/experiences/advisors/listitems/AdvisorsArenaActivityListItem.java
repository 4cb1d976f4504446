/*
 * Shows one arena activity as a row in the sectioned list. The outer item keeps the data, through
 * its base class, along with the image requester. On each bind it passes both to the holder's
 * populate, which fills the image, title, destination subtitle, completion label, skulls and
 * rewards. The holder also listens to its icon image loads and shows the loading view while an
 * icon load runs.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.rewardscontainer.AdvisorsArenaRewardsContainer;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullsList;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.vendors.vendorslist.data.Currency;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;

import java.util.List;

public class AdvisorsArenaActivityListItem extends AdapterChildItem<DataAdvisorsArena, AdvisorsArenaActivityListItem.ViewHolder> {
    public static class ViewHolder extends ItemViewHolder implements ImageViewLoadListener {
        public static int getDefaultLayoutResId() {
            return R.layout.advisors_arena_activity_list_item;
        }

        @BindView(R.id.imageView)
        LoaderImageView m_imageView;

        @BindView(R.id.titleTextView)
        TextView m_titleTextView;

        @BindView(R.id.subTitleTextView)
        TextView m_subtitleTextView;

        @BindView(R.id.iconImageView)
        LoaderImageView m_iconImageView;

        @BindView(R.id.completedTextView)
        TextView m_completedTextView;

        @BindView(R.id.loadingView)
        View m_loadingView;

        @BindView(R.id.skullsContainer)
        AdvisorsActivitySkullsList m_skullsContainer;

        @BindView(R.id.rewardsContainer)
        AdvisorsArenaRewardsContainer m_rewardsContainer;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Sets every view's content and visibility from data, so a recycled holder keeps nothing
         * from its previous row. The activity and destination definitions must be non-null,
         * because their fields are read directly.
         */
        public void populate(DataAdvisorsArena data, ImageRequester imageRequester) {
            final BnetDestinyActivityDefinition activityDef = data.getActivityDefinition();

            // Image
            m_imageView.loadImage(imageRequester, activityDef.pgcrImage);

            // Title
            m_titleTextView.setText(activityDef.activityName);

            // Icon
            final String vendorIconPath = data.getIconPath();
            m_iconImageView.loadImage(imageRequester, vendorIconPath);
            // Only the icon view reports to this holder, so the loading view follows the icon load
            // and not the large image.
            m_iconImageView.setImageLoadListener(this);

            // Subtitle
            final BnetDestinyDestinationDefinition destinationDef = data.getDestinationDefinition();
            m_subtitleTextView.setText(destinationDef.destinationName);

            // Complete?
            if (data.isComplete()) {
                m_subtitleTextView.setVisibility(View.GONE);
                m_completedTextView.setVisibility(View.VISIBLE);
            } else {
                m_subtitleTextView.setVisibility(View.VISIBLE);
                m_completedTextView.setVisibility(View.GONE);
            }

            // Skulls
            final List<BnetDestinyScriptedSkullDefinition> skulls = data.getUniqueSkulls();
            // The skulls list must be non-null because size is called on it; an empty list hides
            // the container, but populate still runs with it.
            m_skullsContainer.setVisibility(skulls.size() > 0 ? View.VISIBLE : View.GONE);
            m_skullsContainer.populateScriptedSkulls(skulls, imageRequester);

            // Rewards
            final List<Currency> rewards = data.getRewards();
            // Rewards may be null. A null or empty list makes hasRewards false and the container
            // GONE, and populate still receives the same value.
            final boolean hasRewards = rewards != null && rewards.size() > 0;
            m_rewardsContainer.setVisibility(hasRewards ? View.VISIBLE : View.GONE);
            m_rewardsContainer.populate(rewards, imageRequester);
        }

        @Override
        public void imageLoadBegan(LoaderImageView loaderImageView) {
            m_loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void imageLoadSuccessful(LoaderImageView loaderImageView) {
            // Success and failure both hide the loading view, so it disappears once a reported
            // load ends either way.
            m_loadingView.setVisibility(View.GONE);
        }

        @Override
        public void imageLoadFailed(LoaderImageView loaderImageView) {
            m_loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Used by the image, icon, skulls and rewards loads on every bind.
     */
    private final ImageRequester m_imageRequester;

    public AdvisorsArenaActivityListItem(DataAdvisorsArena data, ImageRequester imageRequester) {
        super(data);

        m_imageRequester = imageRequester;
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
    public void onBindView(ViewHolder holder) {
        final DataAdvisorsArena data = getData();

        holder.populate(data, m_imageRequester);
    }

}
