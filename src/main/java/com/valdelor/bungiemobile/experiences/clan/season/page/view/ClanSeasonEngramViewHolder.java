/*
 * Shows one clan engram reward: an activity icon that stays dimmed until earned, an engram image
 * that switches between complete and incomplete drawables, and a tap that opens a dialog with the
 * reward's name and description. Model takes the icon, name and description from the reward
 * definition and the earned flag from the reward entry, and populate applies them to the two image
 * views.
 */
package com.valdelor.bungiemobile.experiences.clan.season.page.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.databinding.ClanSeasonEngramViewBinding;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntry;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneRewardEntryDefinition;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.core.imageloader.ImageRequester;
import com.valdelor.core.imageloader.views.LoaderImageView;

public class ClanSeasonEngramViewHolder extends ItemViewHolder {
    ImageView m_engramImageView;
    LoaderImageView m_activityImageView;

    public static int getDefaultLayoutResId() {
        return R.layout.clan_season_engram_view;
    }

    public static class Model {
        public String name;
        public String description;
        private final String m_iconPath;
        private final BnetDestinyMilestoneRewardEntry m_rewardEntry;

        /**
         * Name, description and icon path stay null when the definition has no display properties.
         * rewardEntry is kept for isEarned, so it must not be null.
         */
        public Model(
                Context context,
                BnetDestinyMilestoneRewardEntry rewardEntry,
                BnetDestinyMilestoneRewardEntryDefinition rewardEntryDef) {
            m_rewardEntry = rewardEntry;
            String iconPath = null;
            if (rewardEntryDef.getDisplayProperties() != null) {
                iconPath = rewardEntryDef.getDisplayProperties().getIcon();
                // Once the reward is earned, the dialog shows the pickup text string instead of
                // the definition's description.
                description = isEarned() ?
                        context.getString(R.string.CLAN_SEASON_ENGRAM_VIEW_HOLDER_pickup_text) :
                        rewardEntryDef.getDisplayProperties().getDescription();
                name = rewardEntryDef.getDisplayProperties().getName();
            }
            m_iconPath = iconPath;
        }

        boolean isEarned() {
            // A null earned flag counts as not earned.
            return Boolean.TRUE.equals(m_rewardEntry.getEarned());
        }
    }

    ClanSeasonEngramViewHolder(View view) {
        super(view);

        ClanSeasonEngramViewBinding binding = ClanSeasonEngramViewBinding.bind(view);

        m_engramImageView = binding.CLANSEASONENGRAMEngramImageView;
        m_activityImageView = binding.CLANSEASONENGRAMActivityImageView;
    }

    public void populate(Model model, ImageRequester imageRequester) {
        final String iconPath;
        final boolean isEarned;

        // A null model is drawn as an unearned reward with no icon.
        if (model != null) {
            iconPath = model.m_iconPath;
            isEarned = model.isEarned();
        } else {
            iconPath = null;
            isEarned = false;
        }

        m_activityImageView.loadImage(imageRequester, iconPath);
        // Unearned rewards draw the activity icon at a quarter opacity.
        final float alpha = isEarned ? 1.0f : 0.25f;
        m_activityImageView.setAlpha(alpha);

        if (isEarned) {
            m_engramImageView.setImageResource(R.drawable.clan_engram_complete);
        } else {
            m_engramImageView.setImageResource(R.drawable.clan_engram_incomplete);
        }

        if (model != null) {
            m_engramImageView.setOnClickListener((view) -> showEngramDialog(view, model));
        } else {
            m_engramImageView.setOnClickListener(null);
        }
    }

    /**
     * Title and message may be null when the definition had no display properties.
     */
    private void showEngramDialog(View view, Model model) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(view.getContext());
        dialog.setTitle(model.name);
        dialog.setMessage(model.description);
        dialog.setPositiveButton(R.string.ok, null);
        dialog.setCancelable(true);
        dialog.create().show();
    }
}
