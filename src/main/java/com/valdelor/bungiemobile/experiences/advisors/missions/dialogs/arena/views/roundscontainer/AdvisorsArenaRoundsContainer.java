/*
 * Builds a vertical list describing an arena: one row per round, and an extra boss row after them
 * when the arena has a boss fight. populate removes every child, inflates an
 * AdvisorsArenaRoundViewHolder for each round in list order, and passes each its zero-based
 * position. It then adds the boss row last, filled from the whole arena. Every child gets the same
 * left, top and right margin, read once in the constructor.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArenaRound;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders.AdvisorsArenaRoundBossViewHolder;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders.AdvisorsArenaRoundViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

/** Views which display information for arena rounds */
public class AdvisorsArenaRoundsContainer extends LinearLayout {

    /**
     * Pixel size of R.dimen.margin_large, applied on the left, top and right of every child.
     */
    private final int m_margin;

    public AdvisorsArenaRoundsContainer(Context context) {
        this(context, null, 0);
    }

    public AdvisorsArenaRoundsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsArenaRoundsContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.VERTICAL);

        // Get stuff out of resources
        Resources resources = context.getResources();
        m_margin = resources.getDimensionPixelSize(R.dimen.margin_large);
    }

    public void populate(DataAdvisorsArena arena, ImageRequester imageRequester) {
        // Removing old children first means repopulating replaces the rounds instead of appending
        // a second set.
        removeAllViews();

        Context context = getContext();

        // A null arena or a missing context leaves the container empty.
        if (arena != null && context != null) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            List<DataAdvisorsArenaRound> rounds = arena.getRounds();

            // Populate a view for each round
            for (int i = 0; i < rounds.size(); i++) {
                DataAdvisorsArenaRound round = rounds.get(i);
                AdvisorsArenaRoundViewHolder viewHolder = AdvisorsArenaRoundViewHolder.newInstance(layoutInflater);
                View view = viewHolder.getView();

                addViewWithMargin(view);

                // The zero-based index goes to the holder, which shows it as a one-based round
                // number.
                viewHolder.populate(i, round, imageRequester);
            }

            // Might need to populate a view for the boss fight as well
            if (arena.hasBossFight()) {
                // Populate the view
                AdvisorsArenaRoundBossViewHolder viewHolder = AdvisorsArenaRoundBossViewHolder.newInstance(layoutInflater);
                View view = viewHolder.getView();

                // Added after the loop, so the boss row always sits below every round.
                addViewWithMargin(view);

                viewHolder.populate(arena, imageRequester);
            }
        }
    }

    private void addViewWithMargin(View view) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Unlike the rewards list, the first child also gets a top margin. The bottom margin is
        // zero, so neighbouring rows are separated by exactly one m_margin.
        layoutParams.setMargins(m_margin, m_margin, m_margin, 0);

        addView(view, layoutParams);
    }
}
