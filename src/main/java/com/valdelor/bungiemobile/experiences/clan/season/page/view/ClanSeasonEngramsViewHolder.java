/*
 * Lays out a row of clan engram views, one for each weekly clan reward entry. Model walks a
 * milestone through its definition to the clan reward category, and turns each reward entry it can
 * match to a definition into an engram model. populate then clears the container and inflates,
 * sizes and fills one child view per model, in list order.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.databinding.ClanSeasonEngramsViewBinding;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyMilestoneUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestone;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardCategoryDefinition;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntry;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntryDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;

import java.util.ArrayList;
import java.util.List;

public class ClanSeasonEngramsViewHolder extends ItemViewHolder {
    LinearLayout m_container;

    public ClanSeasonEngramsViewHolder(View view) {
        super(view);

        ClanSeasonEngramsViewBinding binding = ClanSeasonEngramsViewBinding.bind(view);

        m_container = binding.CLANSEASONENGRAMSContainer;
    }

    /**
     * The container is emptied on every call, so repeated populates replace the row rather than
     * add to it, and a null model leaves it empty.
     */
    public void populate(Context context, Model model, ImageRequester imageRequester) {
        m_container.removeAllViews();

        if (model != null) {
            final int defaultLayoutId = ClanSeasonEngramViewHolder.getDefaultLayoutResId();
            final LayoutInflater inflater = LayoutInflater.from(context);
            for (ClanSeasonEngramViewHolder.Model engramVM : model.engramViewModels) {
                // The view is inflated without a parent, so its layout params are supplied at
                // addView instead.
                final View engramView = inflater.inflate(defaultLayoutId, null);
                // Zero width with weight 1 gives each engram an equal share of the row; for
                // example, three engrams each take a third of the container width.
                final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0, /* width */
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        1.0f /* weight */);
                m_container.addView(engramView, params);

                // The per-engram holder is not kept; it only binds the view and sets its click
                // listener.
                new ClanSeasonEngramViewHolder(engramView).populate(engramVM, imageRequester);
            }
        }
    }

    public static class Model {
        private final List<ClanSeasonEngramViewHolder.Model> engramViewModels;

        /**
         * Each missing link below returns early and leaves the list empty: the milestone
         * definition and its rewards map, the clan reward category with its hash and entries, and
         * the category definition looked up by that hash.
         */
        public Model(BnetDestinyMilestone milestone, Context context) {
            engramViewModels = new ArrayList<>();

            BnetDestinyMilestoneDefinition rewardMilestoneDef = BnetDestinyMilestoneUtilities.getDefinition(milestone, context);
            if ((rewardMilestoneDef == null) || (rewardMilestoneDef.getRewards() == null)) {
                return;
            }
            final BnetDestinyMilestoneRewardCategory milestoneRewardCategory = BnetDestinyMilestoneUtilities.getRewardCategoryType(milestone, BnetDestinyMilestoneUtilities.RewardCategoryType.Clan);
            if ((milestoneRewardCategory == null) || (milestoneRewardCategory.getRewardCategoryHash() == null) || (milestoneRewardCategory.getEntries() == null)) {
                return;
            }
            final BnetDestinyMilestoneRewardCategoryDefinition rewardCategoryDef = rewardMilestoneDef.getRewards().get(milestoneRewardCategory.getRewardCategoryHash());
            if ((rewardCategoryDef == null) || (rewardCategoryDef.getRewardEntries() == null)) {
                return;
            }
            // Entries without a hash, or whose hash has no definition in the category, are
            // skipped, so the list can be shorter than the category's entries.
            for (BnetDestinyMilestoneRewardEntry rewardEntry : milestoneRewardCategory.getEntries()) {
                final Long rewardEntryHash = rewardEntry.getRewardEntryHash();
                if (rewardEntryHash == null) {
                    continue;
                }

                BnetDestinyMilestoneRewardEntryDefinition rewardEntryDef = rewardCategoryDef.getRewardEntries().get(rewardEntryHash);
                if (rewardEntryDef == null) {
                    continue;
                }
                final ClanSeasonEngramViewHolder.Model m = new ClanSeasonEngramViewHolder.Model(context, rewardEntry, rewardEntryDef);
                engramViewModels.add(m);
            }
        }
    }
}
