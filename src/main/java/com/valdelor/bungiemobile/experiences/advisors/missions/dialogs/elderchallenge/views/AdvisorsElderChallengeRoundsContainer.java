/*
 * Vertical list of round rows for a challenge. populate clears the existing rows, then walks the
 * rounds by index. For each round it creates a round holder, adds its view with a top and right
 * margin, and fills it with the index and the shared image requester. The margin is read from
 * resources once, in the constructor that both shorter constructors call.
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
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsElderChallengeRound;
import com.valdelor.bungiemobile.imageloader.ImageRequester;

import java.util.List;

public class AdvisorsElderChallengeRoundsContainer extends LinearLayout {
    private final int m_margin;

    public AdvisorsElderChallengeRoundsContainer(Context context) {
        this(context, null, 0);
    }

    public AdvisorsElderChallengeRoundsContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdvisorsElderChallengeRoundsContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.setOrientation(LinearLayout.VERTICAL);

        final Resources resources = context.getResources();
        m_margin = resources.getDimensionPixelSize(R.dimen.layout_padding);
    }

    public void populate(DataAdvisorsElderChallenge challenge, ImageRequester imageRequester) {
        // Clearing first means a null challenge leaves the list empty instead of keeping the
        // previous rounds.
        removeAllViews();

        final Context context = getContext();
        if ((challenge == null) || (context == null))
            return;

        final LayoutInflater layoutInflater = LayoutInflater.from(context);

        final List<DataAdvisorsElderChallengeRound> rounds = challenge.m_rounds;
        final int size = rounds.size();
        // An index loop is used because each holder needs its position; with three rounds the rows
        // get positions 0, 1 and 2 and are shown as rounds 1 to 3.
        for(int i = 0; i < size; i++) {
            final DataAdvisorsElderChallengeRound currentRound = rounds.get(i);

            final AdvisorsElderChallengeRoundViewHolder currentViewHolder = AdvisorsElderChallengeRoundViewHolder.newInstance(layoutInflater);

            final View itemView = currentViewHolder.m_view;
            addViewWithMargin(itemView);

            currentViewHolder.populate(i, currentRound, imageRequester);
        }
    }

    private void addViewWithMargin(View view) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Order is left, top, right, bottom, which gives space above and to the right of each row.
        params.setMargins(0, m_margin, m_margin, 0);

        addView(view, params);
    }
}
