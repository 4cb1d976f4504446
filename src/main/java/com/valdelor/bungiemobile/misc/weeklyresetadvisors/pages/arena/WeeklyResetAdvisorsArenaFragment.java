/*
 * Shows one arena advisor activity in a single reused list-item layout. The raw arena arrives as
 * the injected "ARENA" extra, and the one automatic loader converts it into a DataAdvisorsArena
 * stored on the model. updateViews then fills the AdvisorsArenaActivityListItem view holder from
 * that model. The holder is created in onViewCreated from the bound item view, so updateViews
 * relies on onViewCreated having run first.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.arena;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsArenaActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.f2prateek.dart.InjectExtra;

public class WeeklyResetAdvisorsArenaFragment extends TorrinoComponentFragment<WeeklyResetAdvisorsArenaFragmentModel> {
    /**
     * Index of the only loader. It must stay below getNumAutomaticLoaders, which returns 1.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * Must match the key the generated extra injector reads.
     */
    private static final String ARG_ARENA = "ARENA";

    // Args
    @InjectExtra(ARG_ARENA)
    BnetDestinyAdvisorArena m_arena;


    // Views
    @Bind(R.id.advisors_activity_item)
    View m_itemView;

    /**
     * Reuses the advisors list item's holder, so this page renders the arena exactly as the
     * advisors list does.
     */
    private AdvisorsArenaActivityListItem.ViewHolder m_viewHolder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // m_itemView is bound by the time this runs, because super.onViewCreated is called first.
        m_viewHolder = new AdvisorsArenaActivityListItem.ViewHolder(m_itemView);
    }


    @Override
    protected void updateViews(Context context, WeeklyResetAdvisorsArenaFragmentModel model, int staleAckMask) {
        super.updateViews(context, model, staleAckMask);

        DataAdvisorsArena dataArena = model.arena;

        if (dataArena != null) {
            // Population happens only when ackLoader accepts this loader's index for the given
            // stale mask. It is also skipped when the loader produced no arena.
            if (ackLoader(LOADER_INDEX, staleAckMask)) {
                m_viewHolder.populate(dataArena, m_imageRequester);
            }
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // This layout must contain the advisors_activity_item view that the binder requires.
        return R.layout.view_advisors_arena_activity;
    }

    @Override
    protected WeeklyResetAdvisorsArenaFragmentModel createModel() {
        return new WeeklyResetAdvisorsArenaFragmentModel();
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsArenaFragmentModel> getLocalLoader(Context context, int forceMask, boolean hasTicket) {
        // Each call builds a fresh loader from the injected arena, so the fragment keeps no loader
        // state of its own.
        return new WeeklyResetAdvisorsArenaLoader(context, m_arena);
    }

}
