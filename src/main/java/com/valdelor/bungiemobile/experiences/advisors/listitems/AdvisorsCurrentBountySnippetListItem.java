/*
 * Shows a bounty the character already holds as an adapter row: name, description, icon, a tracked
 * or untracked marker, and progress. onBindView passes the row's InventoryItem and the shared
 * ImageRequester to the nested ViewHolder's populate, which reads the item's definition, the live
 * item and its objectives. Progress comes from the item's progression when there is one, otherwise
 * from its objectives; with neither, the row shows no progress. Every branch sets both the value
 * text and the progress bar's visibility, so a holder reused for another row never keeps the
 * earlier row's figures.
 */
package com.valdelor.bungiemobile.experiences.advisors.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.experiences.common.views.progress.ProgressBarLayout;
import com.valdelor.bungiemobile.experiences.equipment.misc.InventoryItem;
import com.valdelor.bungiemobile.experiences.equipment.viewholders.InventoryItemIconViewHolder;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyInventoryItemDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyInventoryItem;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetItemState;
import com.valdelor.bungiemobile.experiences.common.app.BnetDestinyInventoryItemUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyProgressionUtilities;

public class AdvisorsCurrentBountySnippetListItem extends AdapterChildItem<InventoryItem, AdvisorsCurrentBountySnippetListItem.ViewHolder> {
    public AdvisorsCurrentBountySnippetListItem(InventoryItem data, ImageRequester imageRequester) {
        super(data);
        m_imageRequester = imageRequester;
    }

    @Override
    public int getLayoutId() {
        return ViewHolder.getDefaultLayoutResId();
    }

    @Override
    public AdvisorsCurrentBountySnippetListItem.ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void onBindView(AdvisorsCurrentBountySnippetListItem.ViewHolder viewHolder) {
        InventoryItem bounty = getData();
        viewHolder.populate(bounty, m_imageRequester);
    }

    // ViewHolder
    public static class ViewHolder extends ItemViewHolder {

        @BindView(R.id.advisors_current_bounty_snippet_item_title) TextView m_titleTextView;
        @BindView(R.id.advisors_current_bounty_snippet_item_subtitle) TextView m_subtitleTextView;
        @BindView(R.id.advisors_current_bounty_snippet_item_icon_container) View m_iconContainerView;
        @BindView(R.id.advisors_current_bounty_snippet_item_value) TextView m_valueTextView;
        @BindView(R.id.advisors_current_bounty_snippet_item_progress) ProgressBarLayout m_progressBar;
        @BindView(R.id.advisors_current_bounty_snippet_item_in_tracking_status) ImageView m_trackView;

        InventoryItemIconViewHolder m_iconViewHolder;

        public ViewHolder(View view) {
            super(view);

            m_iconViewHolder = new InventoryItemIconViewHolder(m_iconContainerView);
        }

        // These are the view-related methods
        public void populate(InventoryItem bounty, ImageRequester imageRequester) {
            // m_definition supplies the name and the description; m_item below supplies the live
            // state and the progression.
            BnetDestinyInventoryItemDefinition bountyDefinition = bounty.m_definition;

            m_titleTextView.setText(bountyDefinition.itemName);

            // Passes the whole InventoryItem, where the available-bounty row passes null plus a
            // definition.
            m_iconViewHolder.populate(bounty, imageRequester);

            m_subtitleTextView.setText(bountyDefinition.itemDescription);

            BnetDestinyInventoryItem inventoryItem = bounty.m_item;
            // progression may be null, and a null here sends populate down the objective branches.
            BnetDestinyProgression progression = inventoryItem.progression;

            // The marker depends only on whether the item's state set contains Tracked; any other
            // combination of state flags shows the untracked drawable.
            m_trackView.setImageResource(inventoryItem.state.contains(BnetItemState.Tracked) ? R.drawable.quest_tracked : R.drawable.quest_untracked);

            // Computed once from the whole item and used for the fill colour in the progression
            // and multiple-objective branches; the single-objective branch uses that objective's
            // own flag instead.
            boolean isComplete = BnetDestinyInventoryItemUtilities.isBountyComplete(bounty);

            if (progression != null) {
                // if this has a Progression, we should set the progress value as this level' accumulated/next level'
                int nextLevelBegin = BnetDestinyProgressionUtilities.getNextLevelAt(progression);
                // If getProgressToNextLevel returns 250 and getNextLevelAt returns 1000, an
                // unfinished bounty shows the text 250/1000.
                int value          = BnetDestinyProgressionUtilities.getProgressToNextLevel(progression);

                if (isComplete) {
                    // A finished bounty shows no figures, only a blue bar; an unfinished one shows
                    // the count and a green bar.
                    m_valueTextView.setText("");
                    m_progressBar.setFillColorResId(R.color.progress_bar_fill_blue);
                } else {
                    m_valueTextView.setText(value + "/" + nextLevelBegin);
                    m_progressBar.setFillColorResId(R.color.progress_bar_fill_green);
                }
                m_progressBar.setVisibility(View.VISIBLE);
                // The bar fills from the progression object itself, not from the two numbers
                // written into the text.
                m_progressBar.setProgression(progression);

            } else if (bounty.m_objectives.size() > 0) {
                // this has no Progression - the progress comes from the objectives
                if (bounty.m_objectives.size() > 1) {
                    // multiple objectives - progress is completed objectives / total objectives
                    int completedObjectives = 0;

                    for (DataObjective dataObjective : bounty.m_objectives) {
                        // Boolean.TRUE.equals counts only objectives whose flag is true; a false
                        // or a null flag counts as not complete.
                        if (Boolean.TRUE.equals(dataObjective.m_progress.isComplete)) {
                            ++completedObjectives;
                        }
                    }
                    m_valueTextView.setText("");
                    m_progressBar.setVisibility(View.VISIBLE);
                    m_progressBar.setFillColorResId(isComplete ? R.color.progress_bar_fill_blue : R.color.progress_bar_fill_green);
                    // With three objectives of which two are complete, this calls setProgress(2,
                    // 3) and the value text stays empty.
                    m_progressBar.setProgress(completedObjectives, bounty.m_objectives.size());
                } else {
                    // if this has a single objective, should set value as this count / total count
                    // and progress as progression to the objective value
                    DataObjective dataObjective = bounty.m_objectives.get(0);
                    // An objective at progress 4 with completionValue 10 shows 4/10, and the same
                    // pair fills the bar.
                    m_valueTextView.setText(dataObjective.m_progress.progress + "/" + dataObjective.m_definition.completionValue);
                    m_progressBar.setVisibility(View.VISIBLE);
                    m_progressBar.setFillColorResId(dataObjective.m_progress.isComplete ? R.color.progress_bar_fill_blue : R.color.progress_bar_fill_green);
                    m_progressBar.setProgress(dataObjective.m_progress.progress, dataObjective.m_definition.completionValue);
                }
            } else {
                // no progression and no objectives - nothing to show
                m_valueTextView.setText("");
                // INVISIBLE rather than GONE keeps the bar's space in the layout, so rows with and
                // without progress keep the same arrangement.
                m_progressBar.setVisibility(View.INVISIBLE);
            }
        }

        public static int getDefaultLayoutResId() {
            return R.layout.advisors_current_bounty_snippet_list_item;
        }
    }
    private final ImageRequester m_imageRequester;

}
