package com.valdelor.bungiemobile.experiences.clan.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.valdelor.bungiemobile.databinding.OathkeeperActivityBinding;
import com.valdelor.bungienet.platform.codegen.contracts.world.BnetDestinyProgression;
import com.valdelor.bungieui.layouts.sectionedadapter.viewholders.ItemViewHolder;

/**
 * The view holder for each oathkeeper item: displays the activity type title and a progress bar for its level.
 */
public class OathkeeperActivityViewHolder extends ItemViewHolder {

    TextView m_titleTextView;
    OathkeeperProgressBarView m_progressBarView;

    /**
     * The title is fixed for the life of this holder.
     */
    public OathkeeperActivityViewHolder(View view, @StringRes int titleId) {
        super(view);

        OathkeeperActivityBinding binding = OathkeeperActivityBinding.bind(view);
        this.m_titleTextView = binding.OATHKEEPERACTIVITYTitleView;
        this.m_progressBarView = binding.OATHKEEPERACTIVITYProgressBar;

        m_titleTextView.setText(titleId);
    }

    public void populate(BnetDestinyProgression investment) {
        // A null investment or null level counts as level 0. Levels 0 and 1 both show 0, and level
        // 3 shows 2.
        int level = 0;
        if (investment != null && investment.getLevel() != null) {
            level = investment.getLevel();
        }

        // Shift the level down by one, never below zero
        level = Math.max(level - 1, 0);
        this.m_progressBarView.populate(level);
    }
}
