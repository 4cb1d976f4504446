/*
 * Dialog fragment that pages through weekly reset items for one character. newInstance stores the
 * character id in the arguments, and the extra injector copies it into m_destinyCharacterId under
 * the same key. onCreate builds the pager adapter on the child fragment manager and adds a
 * loading-view component, then onViewCreated attaches the adapter and registers the loading view
 * for loader 0. The base class runs the single automatic loader that getLocalLoader returns. When
 * updateViews receives that loader's result, it fills the adapter and moves to the saved page
 * index.
 */
package com.valdelor.bungiemobile.misc.weeklyresetadvisors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.Bind;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.misc.weeklyresetadvisors.pages.WeeklyResetAdvisorBasePageItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import icepick.State;

import java.util.List;

/**
 * A dialog that displays a list of weekly reset items
 */
public class WeeklyResetAdvisorsDialog extends TorrinoComponentFragment<WeeklyResetAdvisorsModel> {

    //==============================================================
    // Statics
    //==============================================================

    // Loaders
    private static final int LOADER_INDEX_ADVISOR_DATA = 0;

    // Arguments
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    // Factory method
    public static WeeklyResetAdvisorsDialog newInstance(DestinyCharacterId destinyCharacterId) {
        Bundle b = new Bundle();
        // The injector requires this key, so a dialog built without it fails injection with an
        // exception.
        b.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        WeeklyResetAdvisorsDialog f = new WeeklyResetAdvisorsDialog();

        f.setArguments(b);
        return f;
    }

    //==============================================================
    // Priv
    //==============================================================

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;
    /**
     * Created once in onCreate, so a recreated view gets the same adapter and its page fragments.
     */
    private WeeklyResetAdvisorsAdapter m_adapter;

    @Bind(R.id.viewPager)
    ViewPager m_viewPager;
    @Bind(R.id.loading_view)
    AutoHideProgressBarLoadingView m_loadingView;

    private LoadingViewComponent m_loadingViewComponent;

    /**
     * Restored from saved state, it picks the page shown after data loads and starts at 0.
     */
    @State
    int m_lastPageIndex;

    //==============================================================
    // Overrides
    //==============================================================

    @Override
    public void onStart() {
        super.onStart();

        // On handsets set the width to be match_parent
        if (!isTablet()) {
            // Tablets keep the default dialog size. The cast below holds because a window's
            // attributes are WindowManager.LayoutParams.
            ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
            // Match parent for width
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // The child manager ties the page fragments to this dialog's lifecycle.
        m_adapter = new WeeklyResetAdvisorsAdapter(fragmentManager);

        // Add the loading view component
        m_loadingViewComponent = addComponent(new LoadingViewComponent<>());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_viewPager.setAdapter(m_adapter);

        // Set the page margin for barely visible page peeking at the sides
        int pageMargin = getActivity().getResources().getDimensionPixelSize(2131361824);
        m_viewPager.setPageMargin(pageMargin);

        // Register the loading view
        m_loadingViewComponent.registerLoadingView(LOADER_INDEX_ADVISOR_DATA, m_loadingView);
    }

    /**
     * Called for each loader update, but pages change only for loader 0. setCurrentItem without
     * smooth scrolling jumps straight to the index, and ViewPager clamps an index past the new
     * page count to the last page.
     */
    @Override
    protected void updateViews(Context context, WeeklyResetAdvisorsModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // If we just loaded the advisor data, populate the pager
        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, loaderIndex)) {
            List<WeeklyResetAdvisorBasePageItem> pageItems = model.items.get();
            m_adapter.populate(pageItems);

            // Restore the page
            m_viewPager.setCurrentItem(m_lastPageIndex, false);
        }
    }

    @Override
    protected TorrinoLoader<WeeklyResetAdvisorsModel> getLocalLoader(Context context, int loaderIndex, boolean isRefreshing) {
        // The refresh flag becomes forceNetworkLoad, and loaderIndex is unused because there is
        // only one loader.
        return new WeeklyResetAdvisorsLoader(context, m_destinyCharacterId, isRefreshing);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // One loader, matching index 0 used for registration and in updateViews.
        return 1;
    }

    @Override
    protected WeeklyResetAdvisorsModel createModel() {
        return new WeeklyResetAdvisorsModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return 2130903474;
    }

    @Override
    public int getDialogTitle() {
        return 2131166216;
    }
}
