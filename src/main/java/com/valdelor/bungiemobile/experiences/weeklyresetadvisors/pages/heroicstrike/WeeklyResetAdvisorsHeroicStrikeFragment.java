/*
 * Shows one heroic strike advisor in a single view. The strike contract arrives as an extra in
 * m_heroicStrike. getLocalLoader hands it to a WeeklyResetAdvisorsHeroicStrikeLoader, which fills
 * the model's heroicStrike field. updateViews then populates a ViewHolder built in onViewCreated.
 * onViewCreated has to run before updateViews renders data, because populate is called on
 * m_viewHolder.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.heroicstrike;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsHeroicStrike;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsPeriodicActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorHeroicStrike;

public class WeeklyResetAdvisorsHeroicStrikeFragment extends ComponentFragment<WeeklyResetAdvisorsHeroicStrikeFragmentModel> {
    /**
     * Index of the only loader; updateViews passes it to ackLoader along with the incoming
     * loaderIndex.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * Required extra for the WeeklyResetAdvisorsHeroicStrikeFragment
     */
    private final static String ARG_HEROIC_STRIKE = "HEROIC_STRIKE";

    /**
     * Package-private so the extra injector can assign it; null until injection runs.
     */
    BnetDestinyAdvisorHeroicStrike m_heroicStrike;

    @BindView(R.id.WeeklyResetAdvisorsHeroicStrikeFragment_periodActivityView)
    View m_periodActivityView;

    /**
     * Wraps m_periodActivityView and is created in onViewCreated after the superclass setup.
     */
    private AdvisorsPeriodicActivityListItem.ViewHolder m_viewHolder;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.weekly_reset_advisors_heroic_strike_fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_viewHolder = new AdvisorsPeriodicActivityListItem.ViewHolder(m_periodActivityView);
    }

    @Override
    protected void updateViews(final Context context, final WeeklyResetAdvisorsHeroicStrikeFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        final DataAdvisorsHeroicStrike advisorData = model.heroicStrike;
        // Rendering is skipped when the loader left heroicStrike null or ackLoader rejects the
        // incoming index.
        if (advisorData != null && ackLoader(LOADER_INDEX, loaderIndex)) {
            m_viewHolder.populate(advisorData, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsHeroicStrikeFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean force) {
        // The force flag and loaderIndex are not used here; each call builds a new loader over the
        // same m_heroicStrike.
        return new WeeklyResetAdvisorsHeroicStrikeLoader(context, m_heroicStrike);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, matching LOADER_INDEX 0.
        return 1;
    }

    @Override
    public WeeklyResetAdvisorsHeroicStrikeFragmentModel createModel() {
        return new WeeklyResetAdvisorsHeroicStrikeFragmentModel();
    }
}
