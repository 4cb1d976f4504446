/*
 * Renders one periodic activity (DataAdvisorsBaseActivity) as a row of a sectioned adapter. The
 * item supplies the layout id and builds a ViewHolder, and onBindView passes the item's data and
 * its ImageRequester to ViewHolder.populate. populate loads the large image and the icon, fills
 * the title and destination, switches between the destination and completed labels, and shows the
 * activity's skulls, filtered by the data's skull indexes. The holder also listens for the icon
 * image load and shows the loading view while it runs.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import com.valdelor.bungiemobile.R;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsBaseActivity;
import com.valdelor.bungiemobile.experiences.advisors.views.AdvisorsActivitySkullsList;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.ImageViewLoadListener;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyDestinationDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinySkullDefinition;

import java.util.ArrayList;
import java.util.List;

public class AdvisorsPeriodicActivityListItem extends AdapterChildItem<DataAdvisorsBaseActivity, AdvisorsPeriodicActivityListItem.ViewHolder> {
    /**
     * Shared by every image this item loads; it is passed into populate on each bind rather than
     * stored on the holder.
     */
    private final ImageRequester m_imageRequester;

    public AdvisorsPeriodicActivityListItem(DataAdvisorsBaseActivity data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        // Delegates to the holder's static layout id so the item and the holder agree on one
        // layout.
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public ViewHolder createViewHolder(final View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(ViewHolder viewHolder) {
        final DataAdvisorsBaseActivity activity = getData();
        viewHolder.populate(activity, m_imageRequester);
    }

    public static class ViewHolder extends ItemViewHolder implements ImageViewLoadListener {
        public ViewHolder(View view) {
            super(view);
        }

        @BindView(R.id.advisors_elder_challenge_activity_item_image) LoaderImageView m_imageView;
        @BindView(R.id.advisors_elder_challenge_activity_item_title) TextView m_titleTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_subtitle) TextView m_subtitleTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_icon) LoaderImageView m_iconImageView;
        @BindView(R.id.advisors_elder_challenge_activity_item_completed) TextView m_completedTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_loading) View m_loadingView;
        @BindView(R.id.advisors_elder_challenge_activity_item_skulls) AdvisorsActivitySkullsList m_skullsList;

        public void populate(DataAdvisorsBaseActivity activity, ImageRequester imageRequester) {
            final BnetDestinyActivityDefinition activityDefinition = activity.getActivityDefinition();

            // pgcrImage from the activity definition becomes the row's large image, while the icon
            // path comes from the data object instead.
            m_imageView.loadImage(imageRequester, activityDefinition.pgcrImage);

            m_titleTextView.setText(activityDefinition.activityName);

            final String iconPath = activity.getIconPath();
            m_iconImageView.loadImage(imageRequester, iconPath);
            // Only the icon view gets this holder as its load listener, so m_loadingView follows
            // the icon load and not the large image.
            m_iconImageView.setImageLoadListener(this);

            final BnetDestinyDestinationDefinition destinationDefinition = activity.getDestinationDefinition();
            m_subtitleTextView.setText(destinationDefinition.destinationName);

            // Both views are set in each branch so that repeated populate calls on the same holder
            // never leave a stale visibility from an earlier activity.
            if (activity.isComplete()) {
                m_subtitleTextView.setVisibility(View.GONE);
                m_completedTextView.setVisibility(View.VISIBLE);
            } else {
                m_subtitleTextView.setVisibility(View.VISIBLE);
                m_completedTextView.setVisibility(View.GONE);
            }

            final List<BnetDestinySkullDefinition> skullDefinitions = activityDefinition.skulls;
            // A null or empty skull list hides the skulls view without reading m_skullIndexes at
            // all.
            final boolean hasSkulls = (skullDefinitions != null && skullDefinitions.size() > 0);
            if (hasSkulls) {
                List<BnetDestinySkullDefinition> skullsToShow = skullDefinitions;

                // Only show stuff in the skullsIndexes
                final List<Integer> skullsIndexes = activity.m_skullIndexes;
                // A null index list shows all skulls. Otherwise indexes are taken in list order,
                // out-of-range ones are dropped and repeats are kept: with three skulls and
                // indexes [2, 5, -1, 0], only skulls 2 and 0 are shown, in that order. If no index
                // is in range, the list is populated empty but still made visible.
                if (skullsIndexes != null) {
                    skullsToShow = new ArrayList<>();
                    final int skullDefinitionCount = skullDefinitions.size();
                    for (int i : skullsIndexes) {
                        if (i >= 0 && i < skullDefinitionCount) {
                            BnetDestinySkullDefinition skullDefinition = skullDefinitions.get(i);
                            skullsToShow.add(skullDefinition);
                        }
                    }
                }
                m_skullsList.populate(skullsToShow, imageRequester);
                m_skullsList.setVisibility(View.VISIBLE);
            } else {
                m_skullsList.setVisibility(View.GONE);
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_periodic_activity_list_item;
        }

        @Override
        public void imageLoadBegan(LoaderImageView view) {
            // Visible from load start until success or failure; both end callbacks hide it again.
            m_loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void imageLoadSuccessful(LoaderImageView view) {
            m_loadingView.setVisibility(View.GONE);
        }

        @Override
        public void imageLoadFailed(LoaderImageView view) {
            m_loadingView.setVisibility(View.GONE);
        }
    }
}
