/*
 * Shows a character's vendor categories as swipeable tabs. onCreate builds the adapter and the
 * loading and action-bar components, and onCreateView wires the bound views to them. When the
 * vendor loader delivers, updateViews refills the adapter, reattaches the tabs and returns to the
 * remembered page. The selected page is tracked by a page-change listener and kept across
 * recreation in m_currentPage. A refresh button appears only when the load produced no categories.
 */
package com.valdelor.bungiemobile.experiences.vendors;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.loadingview.LoadingViewComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableSlidingTabLayout;
import com.valdelor.bungiemobile.experiences.common.views.disableable.DisableableViewPager;
import com.valdelor.bungiemobile.experiences.common.views.progress.AutoHideProgressBarLoadingView;
import com.valdelor.bungiemobile.experiences.stats.components.CharacterActivityActionBarComponent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyVendorCategoryDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import icepick.State;

public class VendorsFragment extends ComponentFragment<VendorsFragmentModel> {

    /**
     * Loader indices: getLocalLoader builds the LOAD_VENDOR loader, and LOAD_CHARACTER is handed
     * to the action-bar component.
     */
    private static final int LOAD_VENDOR = 0;
    private static final int LOAD_CHARACTER = 1;

    /**
     * The extra injector reads this same key, so renaming it here breaks injection of
     * m_destinyCharacterId.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    @BindView(R.id.pagerSlidingTabs)                    DisableableSlidingTabLayout m_slidingTabs;
    @BindView(R.id.viewPager)                           DisableableViewPager        m_viewPager;
    @BindView(R.id.swipe_refresh_button)                ImageButton                 m_refreshButton;
    @BindView(R.id.progress_loader)                     AutoHideProgressBarLoadingView m_loadingView;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)              DestinyCharacterId          m_destinyCharacterId;
    /**
     * Index of the selected tab. PageChangeListener writes it, and it is reapplied after each
     * vendor load.
     */
    @State                                              int                         m_currentPage;

    private VendorsAdapter m_adapter;
    private LoadingViewComponent m_loadingViewComponent;

    public static VendorsFragment newInstance(DestinyCharacterId destinyCharacterId) {
        Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        VendorsFragment vendorsActivityFragment = new VendorsFragment();
        vendorsActivityFragment.setArguments(args);

        return vendorsActivityFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FragmentManager fm = getChildFragmentManager();

        // The page fragments are nested inside this fragment, so the child fragment manager owns
        // them.
        m_adapter  = new VendorsAdapter(fm, m_destinyCharacterId);

        m_loadingViewComponent = addComponent(new LoadingViewComponent<>());

        addComponent(new CharacterActivityActionBarComponent<>(this, LOAD_CHARACTER, m_destinyCharacterId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view fields are read only after the superclass has built the view.
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);

        m_viewPager.setAdapter(m_adapter);
        // The tabs take their titles from the adapter, which stays empty until the first vendor
        // load.
        m_slidingTabs.setViewPager(m_viewPager);

        // The progress view follows the vendor loader only.
        m_loadingViewComponent.registerLoadingView(LOAD_VENDOR, m_loadingView);

        // Keeps m_currentPage in step with the tab the user selects.
        m_slidingTabs.setOnPageChangeListener(new PageChangeListener());
        m_refreshButton.setOnClickListener(new RefreshButtonClickListener());

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        final ActionbarHandler actionbarHandler = getActionbarHandler();
        if (actionbarHandler != null) {
            // Sets the toolbar to opaque on every resume, not just once.
            actionbarHandler.setColorMode(ActionbarHandler.ColorMode.Opaque);
        }
    }

    @Override
    public int getDialogTitle() {
        return R.string.toolbar_title_vendors;
    }

    @Override
    protected void updateViews(Context context, VendorsFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        if (ackLoader(LOAD_VENDOR, loaderIndex)) {
            // The adapter is replaced wholesale on each load rather than merged with earlier data.
            m_adapter.clear();

            List<BnetDestinyVendorCategoryDefinition> vendorCategories = model.vendorCategories.get();
            Long xurVendorHash = model.xurVendorHash;
            Long eververseVendorHash = model.eververseVendorHash;

            m_adapter.populate(vendorCategories, xurVendorHash, eververseVendorHash);
            m_adapter.notifyDataSetChanged();
            // Reattaching makes the tabs rebuild from the new page count and titles.
            m_slidingTabs.setViewPager(m_viewPager);
            // Restores the remembered page without animation. For example, after rotating on page
            // 2 of 4 categories, the pager reopens on page 2. ViewPager clamps an index past the
            // end to the last page.
            m_viewPager.setCurrentItem(m_currentPage, false);

            // With 0 categories the button is VISIBLE so the user can retry; with 3 it is GONE.
            boolean enableRefresh = vendorCategories.size() == 0;

            m_refreshButton.setVisibility(enableRefresh ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.frag_vendors;
    }

    @Override
    protected int getNumAutomaticLoaders() { return 2; }

    @Override
    protected TorrinoLoader<VendorsFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean forceRefresh) {
        // Only the vendor loader is built here; any other index throws.
        switch (loaderIndex) {
            case LOAD_VENDOR: {
                // forceRefresh is passed on to the loader unchanged.
                return new VendorsFragmentLoader(context, m_destinyCharacterId, forceRefresh);
            }
            default:
                throw new IllegalArgumentException("Unhandled loader index: " + loaderIndex);
        }
    }

    @Override
    public VendorsFragmentModel createModel() {
        return new VendorsFragmentModel();
    }

    //region Inner classes

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) { }

        @Override
        public void onPageSelected(int position) {
            m_currentPage = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) { }
    }

    private class RefreshButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Hands the click to the base class's onRefresh.
            onRefresh();
        }
    }
    //endregion
}
