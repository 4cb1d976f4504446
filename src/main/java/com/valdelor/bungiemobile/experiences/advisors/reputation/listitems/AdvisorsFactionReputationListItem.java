/*
 * Adapter row for one faction reputation. The item holds the reputation data and an image
 * requester, and each time the adapter binds it, onBindView hands both to ViewHolder.populate.
 * populate takes the faction name and icon from the faction definition. It draws level and
 * progress from the faction's progression, treating missing values as zero.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation.listitems;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsFactionReputation;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyFaction;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;

public class AdvisorsFactionReputationListItem extends AdapterChildItem<DataAdvisorsFactionReputation, AdvisorsFactionReputationListItem.ViewHolder> {

    /**
     * Requester supplied by whoever creates the row; it is used only to load the faction icon
     * during binding.
     */
    private final ImageRequester m_imageRequester;

    /**
     * Creates a new list item
     *
     * @param data The data for this list item
     */
    public AdvisorsFactionReputationListItem(DataAdvisorsFactionReputation data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override public ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override public boolean isEnabled() {
        return true;
    }

    @Override public void onBindView(ViewHolder viewHolder) {
        final DataAdvisorsFactionReputation data = getData();
        viewHolder.populate(data, m_imageRequester);
    }

    @Override public int getLayoutId() {
        // The layout must contain all five ids the view holder binds, or binding fails.
        return ViewHolder.getDefaultLayoutResId();
    }

    /**
     * View holder for {@link AdvisorsFactionReputationListItem}.
     */
    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.progressBar) ProgressBarLayout m_progressBar;
        @BindView(R.id.icon_imageView) LoaderImageView m_iconImageView;
        @BindView(R.id.title_textView) TextView m_titleTextView;
        @BindView(R.id.subtitle_textView) TextView m_subtitleTextView;
        @BindView(R.id.progress_textView) TextView m_progressTextView;

        public ViewHolder(View view) {
            super(view);
        }

        /**
         * Populates a view with a faction reputation.
         *
         * @param imageRequester The image requester for this view to use.
         */
        public void populate(DataAdvisorsFactionReputation factionReputation, ImageRequester imageRequester) {

            // populate assumes the faction and its definition are present; only the progression
            // and its boxed fields are checked for null.
            final BnetDestinyFaction component = factionReputation.getFaction();
            final BnetDestinyProgression progression = component.progression;
            final BnetDestinyFactionDefinition factionDef = factionReputation.getFactionDefinition();
            final String displayName = factionDef.factionName;
            m_titleTextView.setText(displayName);
            final String factionIcon = factionDef.factionIcon;
            m_iconImageView.loadImage(imageRequester, factionIcon);

            // Zero defaults cover both a null progression and null boxed fields, so nothing null
            // is unboxed.
            int progressToNextLevel = 0;
            int nextLevelAt = 0;


            if (progression != null) {
                progressToNextLevel = (progression.progressToNextLevel == null ? 0 : progression.progressToNextLevel);
                nextLevelAt = (progression.nextLevelAt == null ? 0 : progression.nextLevelAt);
            }
            // For example progressToNextLevel 1500 and nextLevelAt 2500 pass straight to the bar;
            // with no progression both are 0.
            m_progressBar.setProgress(progressToNextLevel, nextLevelAt);

            // A missing progression or a null level shows as level 0.
            final int level = (progression == null || progression.level == null ? 0 : progression.level);
            final Context context = m_subtitleTextView.getContext();
            // Without a context the subtitle is set to null, which clears it.
            m_subtitleTextView.setText(context == null ? null : context.getString(R.string.ks_reputation_recycler_item_rep_level_format, level));

            // The progress text is cleared when nextLevelAt is 0, including when progression is
            // null. Otherwise values such as 1500 and 2500 become the two format arguments.
            m_progressTextView.setText(nextLevelAt == 0 || context == null ? null : context.getString(R.string.ks_reputation_recycler_item_progress_format, progressToNextLevel, nextLevelAt));
        }

        public static int getDefaultLayoutResId() {
            return R.layout.list_item_advisors_faction_reputation;
        }

    }
}
