/*
 * Vertical list that shows one row per objective of a challenge. populate discards the old rows,
 * then takes the objectives in list order, creating an objective holder for each, adding its view
 * with a top and right margin, and filling it. The margin is read from resources once at
 * construction and reused for every row.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.elderchallenge.views;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallenge;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallengeObjective;

import java.util.List;

public class AdvisorsElderChallengeObjectivesContainer extends LinearLayout {
    private final int m_margin;

    public AdvisorsElderChallengeObjectivesContainer(Context context) {
        // Both shorter constructors funnel into the three-argument one, so orientation and margin
        // are set whether the view is built in code or from XML.
        this(context, null, 0);
    }

    public AdvisorsElderChallengeObjectivesContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsElderChallengeObjectivesContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(LinearLayout.VERTICAL);

        final Resources resources = context.getResources();
        m_margin = resources.getDimensionPixelSize(R.dimen.layout_padding);
    }

    public void populate(DataAdvisorsElderChallenge challenge) {
        // Old rows are removed before the null checks, so a null challenge leaves the container
        // empty instead of showing stale rows.
        removeAllViews();

        final Context context = getContext();
        if ((challenge == null) || (context == null))
            return;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        final List<DataAdvisorsElderChallengeObjective> objectives = challenge.m_objectives;
        for(DataAdvisorsElderChallengeObjective currentObjective : objectives) {
            final AdvisorsElderChallengeObjectiveViewHolder currentViewHolder = AdvisorsElderChallengeObjectiveViewHolder.newInstance(layoutInflater);

            final View itemView = currentViewHolder.m_view;
            addViewWithMargin(itemView);

            currentViewHolder.populate(currentObjective);
        }
    }

    private void addViewWithMargin(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins go left, top, right, bottom, so every row, the first included, gets space above
        // it and at its right edge, and none at its left or bottom.
        params.setMargins(0, m_margin, m_margin, 0);

        addView(view, params);
    }
}
