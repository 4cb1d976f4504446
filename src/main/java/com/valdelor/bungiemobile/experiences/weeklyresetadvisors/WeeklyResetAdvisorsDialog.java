/*
 * Shows the character's weekly reset advisor pages in a ViewPager inside a dialog. onCreate makes
 * the adapter and a loading-view component. The injected character id drives the single automatic
 * loader, and each result of that loader refills the adapter from the model's item list.
 * onViewCreated also fills the adapter when the model already holds items, so those pages appear
 * without waiting for a new load. On phones the dialog window is stretched to full width.
 */
package com.valdelor.bungiemobile.experiences.weeklyresetadvisors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Dialog that pages through the weekly reset advisor events of a character.
 */
public class WeeklyResetAdvisorsDialog extends ComponentFragment<WeeklyResetAdvisorsModel> {
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    /**
     * This index both registers the loading view and selects the loader in getLocalLoader, so the
     * two uses must agree.
     */
    private static final int LOADER_INDEX_ADVISOR_DATA = 0;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;

    @BindView(R.id.WeeklyResetAdvisorsFragment_viewPager)
    ViewPager m_viewPager;

    @BindView(R.id.WeeklyResetAdvisorsFragment_loadingView)
    AutoHideProgressBarLoadingView m_loadingView;

    /**
     * The adapter is created in onCreate, not with the view, so it outlives view recreation. It
     * pages nested fragments through the child fragment manager.
     */
    private WeeklyResetAdvisorsAdapter m_adapter;
    private LoadingViewComponent m_loadingViewComponent;

    public static WeeklyResetAdvisorsDialog newInstance(DestinyCharacterId destinyCharacterId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        WeeklyResetAdvisorsDialog fragment = new WeeklyResetAdvisorsDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Tablets keep the default dialog size.
        if (!isTablet()) {
            // fill the width and wrap the height
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Setting the attributes back on the window is what applies the new width and height.
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        m_adapter = new WeeklyResetAdvisorsAdapter(fm);
        // The component is kept so onViewCreated can attach the loading view to the advisor
        // loader's index.
        m_loadingViewComponent = addComponent(new LoadingViewComponent<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_viewPager.setAdapter(m_adapter);
        m_viewPager.setPageMargin(getActivity().getResources().getDimensionPixelSize(R.dimen.padding_small));

        // Ties the progress view to the advisor loader, so the view follows that loader's
        // progress.
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ADVISOR_DATA, m_loadingView);

        List<WeeklyResetAdvisorBasePageItem> items = getModel().items.get();

        // An empty list is skipped, which leaves the pager empty until updateViews delivers a
        // result.
        if (items.size() > 0) {
            m_adapter.populate(items);
        }
    }

    @Override
    protected void updateViews(Context context, WeeklyResetAdvisorsModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Only a result for the advisor loader refills the adapter. An empty list is passed on
        // too, which clears the pages.
        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, loaderIndex)) {
            List<WeeklyResetAdvisorBasePageItem> items = model.items.get();
            m_adapter.populate(items);
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsModel> getLocalLoader(Context context, int loaderId, boolean refresh) {
        TorrinoLoader<WeeklyResetAdvisorsModel> loader = null;

        switch (loaderId) {
        case LOADER_INDEX_ADVISOR_DATA:
            // The refresh flag is handed straight to the loader.
            loader = new WeeklyResetAdvisorsLoader(context, m_destinyCharacterId, refresh);
            break;
        }

        return loader;
    }

    @Override
    public int getDialogTitle() {
        return R.string.WEEKLY_RESET_DIALOG_TITLE;
    }

    @Override
    public WeeklyResetAdvisorsModel createModel() {
        return new WeeklyResetAdvisorsModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_weekly_reset_advisors;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One automatic loader, matching LOADER_INDEX_ADVISOR_DATA.
        return 1;
    }
}
