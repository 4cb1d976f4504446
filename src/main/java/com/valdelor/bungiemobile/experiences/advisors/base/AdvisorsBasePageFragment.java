/*
 * Base page for a character's advisors. It runs two loaders, a character summary loader and an
 * advisor data loader, both keyed by the injected character id and both filling the subclass's
 * model. The adapter is built in onCreate and attached to the list in onViewCreated, where the
 * nameplate holder is also created, so updateViews depends on that order. Subclasses learn through
 * onAdvisorDataLoading that advisor data is loading, on view creation and on refresh, and that it
 * is done when its loader completes.
 */
package com.valdelor.bungiemobile.experiences.advisors.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsAdvisorDataLoader;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsSummaryLoader;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.ConfigRecyclerView;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.views.CharacterIdentityNamePlateSmallViewHolder;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import org.jetbrains.annotations.NotNull;

public abstract class AdvisorsBasePageFragment<M extends AdvisorsBasePageModel> extends TorrinoLoaderFragment<M> {
    /**
     * These are the only two indexes getLoader accepts; getNumAutomaticLoaders returns 2 to match.
     */
    private static final int LOADER_INDEX_SUMMARY = 0;
    public static final int LOADER_INDEX_ADVISOR_DATA = 1;

    public static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    // Member variables.
    @InjectExtra(ARG_DESTINY_CHARACTER_ID) protected DestinyCharacterId m_destinyCharacterId;
    protected HeterogeneousAdapter m_adapter;
    private CharacterIdentityNamePlateSmallViewHolder m_nameplateViewHolder;
    @InjectView(R.id.ADVISORS_PAGE_list_view) ConfigRecyclerView m_listView;
    @InjectView(R.id.ADVISORS_PAGE_name_plate) View m_nameplateView;

    @Override
    public void onRefresh() {
        // The loading flag is set before delegating, so it is in place ahead of whatever the base
        // refresh starts; updateViews clears it when the advisor data loader completes.
        onAdvisorDataLoading(true);
        super.onRefresh();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is created once per fragment instance, from the saved state, before any view
        // exists.
        m_adapter = new HeterogeneousAdapter(context, savedInstanceState);
        m_adapter.setSectionSpacing(1, R.dimen.default_padding, context);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        m_nameplateViewHolder = new CharacterIdentityNamePlateSmallViewHolder(m_nameplateView);

        m_listView.setAdapter(m_adapter);

        // Marks advisor data as loading for the first load; the flag is cleared once the advisor
        // data loader reports completion.
        onAdvisorDataLoading(true);
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull M model, int loaderIndexThatCompleted) {
        // A null nameplate model, as when the summary result had no data or the summary load
        // failed, leaves the nameplate untouched.
        final CharacterIdentityNamePlateSmallViewHolder.Model nameplateModel = model.getNameplateModel();

        // Set the character nameplate if all loaders finished (-1) or if the summary loader just finished.
        if ((loaderIndexThatCompleted == LOADER_INDEX_SUMMARY || loaderIndexThatCompleted == -1) && nameplateModel != null) {
            m_nameplateViewHolder.populate(nameplateModel, m_imageRequester);
        }

        // Advisor data finished loading.
        if (loaderIndexThatCompleted == LOADER_INDEX_ADVISOR_DATA) {
            onAdvisorDataLoading(false);
        }
    }

    @Override
    protected TorrinoLoader<M> getLoader(@NotNull Context context, int loaderIndex, boolean isRefresh) {
        // Any index other than 0 or 1 returns null.
        TorrinoLoader<M> loader = null;
        switch (loaderIndex) {
            case LOADER_INDEX_SUMMARY: {
                // isRefresh is passed through as each loader's force-refresh flag.
                loader = new AdvisorsSummaryLoader<>(context, m_destinyCharacterId, isRefresh);
            } break;
            case LOADER_INDEX_ADVISOR_DATA: {
                loader = new AdvisorsAdvisorDataLoader<>(context, m_destinyCharacterId, isRefresh);
            } break;
        }
        return loader;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 2;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.advisors_page_fragment;
    }

    /**
     * Called with true on view creation and on refresh, and with false only when index 1
     * completes; a completion reported as -1 does not call it.
     */
    protected abstract void onAdvisorDataLoading(boolean loading);
}
