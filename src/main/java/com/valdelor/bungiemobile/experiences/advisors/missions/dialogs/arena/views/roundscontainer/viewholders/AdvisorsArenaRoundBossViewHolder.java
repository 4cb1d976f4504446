/*
 * Fills the boss-fight row with a fixed title and the arena's boss skulls, which are passed to a
 * nested AdvisorsArenaSkullsContainer. Instances come only from newInstance because the
 * constructor is private. Unlike a normal round row, it shows no enemy icon and no round number.
 */
package com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.roundscontainer.viewholders;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.missions.dialogs.arena.views.skullscontainer.AdvisorsArenaSkullsContainer;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.viewholders.ItemViewHolder;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyScriptedSkullDefinition;

import java.util.List;

/** View holder for the boss round */
public class AdvisorsArenaRoundBossViewHolder extends ItemViewHolder {
    public static int getDefaultLayoutResId() {
        return R.layout.view_advisors_arena_boss;
    }

    @BindView(R.id.AdvisorsArenaRoundBossViewHolder_round_text_view)  TextView                        m_roundTextView;
    @BindView(R.id.AdvisorsArenaRoundBossViewHolder_skulls_container) AdvisorsArenaSkullsContainer m_skullsContainer;

    private View m_view;

    public static AdvisorsArenaRoundBossViewHolder newInstance(LayoutInflater layoutInflater) {
        int         layoutId        = getDefaultLayoutResId();
        // A null parent means the caller's addView supplies the layout parameters.
        View        view            = layoutInflater.inflate(layoutId, null);
        return new AdvisorsArenaRoundBossViewHolder(view);
    }

    /**
     * Private so that each holder is made by newInstance around a freshly inflated view.
     */
    private AdvisorsArenaRoundBossViewHolder(View view) {
        super(view);
        m_view = view;
    }

    public View getView() {
        return m_view;
    }

    /**
     * The title is a fixed string resource and does not depend on how many rounds come before it.
     */
    public void populate(DataAdvisorsArena arena, ImageRequester imageRequester) {
        m_roundTextView.setText(R.string.advisors__dialog__boss_title);

        List<BnetDestinyScriptedSkullDefinition> scriptedSkullDefinitions = arena.getBossSkulls();

        // Populate skulls
        m_skullsContainer.populate(scriptedSkullDefinitions, imageRequester);
    }
}
