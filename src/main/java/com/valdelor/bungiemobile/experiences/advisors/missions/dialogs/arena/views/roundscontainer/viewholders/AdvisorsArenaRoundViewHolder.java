/*
 * Fills one arena round row: a round label built from the zero-based index, the enemy race icon,
 * and the round's scripted skulls, which go to a nested AdvisorsArenaSkullsContainer. Instances
 * come only from newInstance. populate reads only from its arguments and writes only to the three
 * bound views.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArenaRound;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.imageloader.views.LoaderImageView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyEnemyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;

import java.util.List;

/** View holder for an arena round */
public class AdvisorsArenaRoundViewHolder extends ItemViewHolder {
    public static int getDefaultLayoutResId() {
        return R.layout.view_advisors_arena_round;
    }

    @BindView(R.id.AdvisorsArenaRoundViewHolder_round_text_view)  TextView                        m_roundTextView;
    @BindView(R.id.AdvisorsArenaRoundViewHolder_icon_image_view)  LoaderImageView                 m_iconImageView;
    @BindView(R.id.AdvisorsArenaRoundViewHolder_skulls_container) AdvisorsArenaSkullsContainer    m_skullsContainer;

    /**
     * Root of the inflated row; it also supplies the context used to format the round label.
     */
    private View m_view;

    public static AdvisorsArenaRoundViewHolder newInstance(LayoutInflater layoutInflater) {
        int            layoutId   = getDefaultLayoutResId();
        View           view       = layoutInflater.inflate(layoutId, null);
        // A null parent means the containing layout sets the layout parameters when it adds the
        // view.
        return new AdvisorsArenaRoundViewHolder(view);
    }

    private AdvisorsArenaRoundViewHolder(View view) {
        super(view);
        m_view = view;
    }

    public View getView() {
        return m_view;
    }

    public void populate(int roundIndex, DataAdvisorsArenaRound round, ImageRequester imageRequester) {
        // Populate round number
        String roundText = null;
        // The context comes from this row's own view, not from the caller.
        Context context = m_view.getContext();
        // Without a context the label stays null, and setText below then clears any earlier text.
        if (context != null) {
            String roundFormat = context.getString(R.string.advisors__dialog__round_x);
            // Example: roundIndex 0 formats 1 into the round_x string, so the first round is
            // labelled as round 1. That string must take one integer argument.
            roundText = String.format(roundFormat, roundIndex + 1);
        }

        m_roundTextView.setText(roundText);

        // The definition is used without a null check, so each round must supply one or the icon
        // line throws a NullPointerException.
        BnetDestinyEnemyRaceDefinition enemyDef = round.getEnemyRaceDefinition();

        // Populate icon
        m_iconImageView.loadImage(imageRequester, enemyDef.iconPath);

        // Populate skulls
        List<BnetDestinyScriptedSkullDefinition> scriptedSkullDefinitions = round.getScriptedSkullDefinitions();

        // The round's skull list is passed on unchanged to the nested container.
        m_skullsContainer.populate(scriptedSkullDefinitions, imageRequester);
    }
}
