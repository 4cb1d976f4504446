/*
 * Shows a single arena advisor entry. The injected arena is handed to a loader that converts it
 * into display data, and updateViews fills the list item's view holder once that loader reports
 * back. onViewCreated must run before updateViews, because populate is called on the view holder
 * it creates.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.arena;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArena;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsArenaActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorArena;
import com.f2prateek.dart.InjectExtra;

public class WeeklyResetAdvisorsArenaFragment extends ComponentFragment<WeeklyResetAdvisorsArenaFragmentModel> {

    private static final int LOADER_INDEX = 0;

    /**
     * Filled from the ARENA extra by the extra injector, which throws if the extra is missing.
     */
    @InjectExtra(ARG_ARENA) BnetDestinyAdvisorArena m_arena;

    private static final String ARG_ARENA = "ARENA";

    @BindView(R.id.list_item) View m_itemView;

    private AdvisorsArenaActivityListItem.ViewHolder m_viewHolder;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        m_viewHolder = new AdvisorsArenaActivityListItem.ViewHolder(m_itemView);
    }

    @Override
    protected void updateViews(Context context, @NonNull WeeklyResetAdvisorsArenaFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        final DataAdvisorsArena arena = model.arena;
        // Populates the view only when the arena was built and ackLoader accepts LOADER_INDEX for
        // the reporting loaderIndex; otherwise the view is left as it was.
        if (arena != null && ackLoader(LOADER_INDEX, loaderIndex)) {
            m_viewHolder.populate(arena, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsArenaFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        // Both loaderIndex and isRefreshing are ignored, so every request gets a fresh loader for
        // the same injected arena.
        return new WeeklyResetAdvisorsArenaLoader(context, m_arena);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Declares one automatic loader, at index 0.
        return LOADER_INDEX + 1;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.weekly_reset_advisors_arena_fragment;
    }

    @Override
    public @NonNull WeeklyResetAdvisorsArenaFragmentModel createModel() {
        return new WeeklyResetAdvisorsArenaFragmentModel();
    }

}
