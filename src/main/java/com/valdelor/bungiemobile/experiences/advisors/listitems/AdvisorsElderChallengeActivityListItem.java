/*
 * Shows one elder-challenge activity as an adapter row: a large activity image, a title, the
 * destination or a completed label, an icon with a loading indicator, and the combined skull list.
 * onBindView passes the row's DataAdvisorsElderChallenge and the shared ImageRequester to the
 * ViewHolder's populate. The ViewHolder also registers itself as the icon's image-load listener.
 * Its three listener callbacks show or hide m_loadingView as that load starts and ends.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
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

public class AdvisorsElderChallengeActivityListItem extends AdapterChildItem<DataAdvisorsElderChallenge, AdvisorsElderChallengeActivityListItem.ViewHolder> {
    public AdvisorsElderChallengeActivityListItem(DataAdvisorsElderChallenge data, ImageRequester imageRequester) {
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
    public void onBindView(ViewHolder viewHolder) {
        DataAdvisorsElderChallenge activity = getData();
        viewHolder.populate(activity, m_imageRequester);
    }

    // ViewHolder
    public static class ViewHolder extends ItemViewHolder implements ImageViewLoadListener {

        @BindView(R.id.advisors_elder_challenge_activity_item_image) LoaderImageView m_imageView;
        @BindView(R.id.advisors_elder_challenge_activity_item_title) TextView m_titleTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_subtitle) TextView m_subtitleTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_icon) LoaderImageView m_iconImageView;
        @BindView(R.id.advisors_elder_challenge_activity_item_completed) TextView m_completedTextView;
        @BindView(R.id.advisors_elder_challenge_activity_item_loading) View m_loadingView;
        @BindView(R.id.advisors_elder_challenge_activity_item_skulls) AdvisorsActivitySkullsList m_skullsList;

        public ViewHolder(View view) {
            super(view);
        }

        // These are the view-related methods
        public void populate(DataAdvisorsElderChallenge activity, ImageRequester imageRequester) {
            BnetDestinyActivityDefinition activityDefinition = activity.getActivityDefinition();

            // The large image uses pgcrImage from the activity definition; the smaller icon uses a
            // separate path that the data object supplies.
            m_imageView.loadImage(imageRequester, activityDefinition.pgcrImage);
            m_titleTextView.setText(activityDefinition.activityName);

            String iconPath = activity.getIconPath();
            m_iconImageView.loadImage(imageRequester, iconPath);
            // The holder listens only to the icon image, so the loading indicator follows that
            // load and not the large activity image.
            m_iconImageView.setImageLoadListener(this);

            BnetDestinyDestinationDefinition destinationDefinition = activity.getDestinationDefinition();

            m_subtitleTextView.setText(destinationDefinition.destinationName);
            // The destination text is set whether or not the activity is complete. Completion only
            // decides whether the subtitle or the completed label is visible, and both
            // visibilities are set on every call, so a reused holder shows the right one.
            if (activity.isComplete()) {
                m_subtitleTextView.setVisibility(View.GONE);
                m_completedTextView.setVisibility(View.VISIBLE);
            } else {
                m_subtitleTextView.setVisibility(View.VISIBLE);
                m_completedTextView.setVisibility(View.GONE);
            }

            List<BnetDestinySkullDefinition> activitySkulls = activity.m_activitySkulls;
            List<BnetDestinySkullDefinition> bonusSkulls    = activity.m_bonusSkulls;

            // A fresh list on each call leaves the data object's own lists unchanged. It holds the
            // activity skulls first and then the bonus skulls, each in their original order.
            List<BnetDestinySkullDefinition> allSkulls = new ArrayList<>();
            allSkulls.addAll(activitySkulls);
            allSkulls.addAll(bonusSkulls);

            m_skullsList.setVisibility(allSkulls.size() <= 0 ? View.GONE : View.VISIBLE);
            // populate is called even when the list is empty and hidden.
            m_skullsList.populate(allSkulls, imageRequester);
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_periodic_activity_list_item;
        }

        @Override
        public void imageLoadBegan(LoaderImageView view) {
            // Each of the three callbacks ignores its view argument, since only the icon image
            // reports to this listener.
            m_loadingView.setVisibility(View.VISIBLE);
        }

        @Override
        public void imageLoadSuccessful(LoaderImageView view) {
            // Success and failure both hide the indicator, so it does not stay visible after a
            // load ends either way.
            m_loadingView.setVisibility(View.GONE);
        }

        @Override
        public void imageLoadFailed(LoaderImageView view) {
            m_loadingView.setVisibility(View.GONE);
        }
    }
    /**
     * Set by the constructor and passed to every populate call, where it loads the large image,
     * the icon and the skull images.
     */
    private final ImageRequester m_imageRequester;

}
