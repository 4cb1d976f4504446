/*
 * Shows one nightfall advisor in a single view. The nightfall contract arrives as an extra in
 * m_nightfall. getLocalLoader hands it to a WeeklyResetAdvisorsNightfallLoader, which fills the
 * model's nightfall field. updateViews then populates a ViewHolder built in onViewCreated.
 * onViewCreated has to run before updateViews renders data, because populate is called on
 * m_viewHolder.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.nightfall;

import com.valdelor.bungiemobile.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsNightfall;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsPeriodicActivityListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorNightfall;

public class WeeklyResetAdvisorsNightfallFragment extends ComponentFragment<WeeklyResetAdvisorsNightfallFragmentModel> {
    /**
     * Index of the only loader; updateViews passes it to ackLoader along with the incoming
     * loaderIndex.
     */
    private static final int LOADER_INDEX = 0;

    /**
     * Required extra for the WeeklyResetAdvisorsNightfallFragment
     */
    private final static String ARG_NIGHTFALL = "NIGHTFALL";
    /**
     * Package-private so the extra injector can assign it; null until injection runs.
     */
    BnetDestinyAdvisorNightfall m_nightfall;

    @BindView(R.id.WeeklyResetAdvisorsNightfallFragment_periodActivityView)
    View m_perioidActivityView;

    /**
     * Wraps m_perioidActivityView and is created in onViewCreated after the superclass setup.
     */
    private AdvisorsPeriodicActivityListItem.ViewHolder m_viewHolder;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.weekly_reset_advisors_nightfall_fragment;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_viewHolder = new AdvisorsPeriodicActivityListItem.ViewHolder(m_perioidActivityView);
    }

    @Override
    protected void updateViews(final Context context, final WeeklyResetAdvisorsNightfallFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        final DataAdvisorsNightfall advisorData = model.nightfall;
        // Rendering is skipped when the loader left nightfall null or ackLoader rejects the
        // incoming index.
        if (advisorData != null && ackLoader(LOADER_INDEX, loaderIndex)) {
            m_viewHolder.populate(advisorData, m_imageRequester);
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsNightfallFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean force) {
        // The force flag and loaderIndex are not used here; each call builds a new loader over the
        // same m_nightfall.
        return new WeeklyResetAdvisorsNightfallLoader(context, m_nightfall);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, matching LOADER_INDEX 0.
        return 1;
    }

    @Override
    public WeeklyResetAdvisorsNightfallFragmentModel createModel() {
        return new WeeklyResetAdvisorsNightfallFragmentModel();
    }
}
