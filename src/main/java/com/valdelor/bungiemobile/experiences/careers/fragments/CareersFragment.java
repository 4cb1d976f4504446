/*
 * Shows a sectioned careers list and the page of whichever entry is picked. onCreate builds a
 * fixed "about careers" section and a header section, then binds the careers loader to that
 * header. updateViews swaps in one section per career category each time that loader reports. A
 * click shows the entry's link in a child WebViewFragment when the layout has a detail pane;
 * otherwise it opens the link in a WebviewActivity. The about-careers page is shown in the pane by
 * default when no detail fragment exists yet.
 */
package com.valdelor.bungiemobile.experiences.careers.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.careers.items.CareerListItem;
import com.valdelor.bungiemobile.experiences.careers.models.CareersFragmentModel;
import com.valdelor.bungiemobile.experiences.common.base.WebviewActivity;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.WebViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.base.misc.ActionbarHandler;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.platform.TorrinoNetSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerCategory;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSetResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSummary;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

import java.util.List;

public class CareersFragment extends ComponentFragment<CareersFragmentModel> {
    /**
     * Index 0 is the only loader, matching getNumAutomaticLoaders returning 1.
     */
    private static final int LOADER_INDEX_CAREERS = 0;
    /**
     * Tag used when adding the detail fragment, and checked in onCreateView to tell whether one is
     * already present.
     */
    private static final String FRAGMENT_TAG_CAREER_DETAILS = "FRAGMENT_TAG_CAREER_DETAILS";

    private final CareerClickListener m_careerClickListener = new CareerClickListener();

    private HeterogeneousAdapter m_adapter;
    /**
     * The number of category sections now sitting right after the header, so updateViews knows how
     * many to remove before rebuilding.
     */
    private int m_careerCategorySectionCount;
    private int m_aboutUsSectionIndex;
    private CareerListItem m_aboutUsItem;
    private int m_categoriesHeaderSectionIndex;

    @BindView(R.id.recyclerViewList)
    RecyclerView m_recyclerView;

    @BindView(R.id.careers_detail)
    View m_detailsView;

    public static CareersFragment newInstance() {
        return new CareersFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sections are added in a fixed order: about-careers first, then the categories header.
        // Category sections are later added after the header.
        m_adapter = new HeterogeneousAdapter(this.getActivity(), R.dimen.default_padding_small, 3);

        final Context context = this.getContext();
        m_aboutUsSectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());
        final String aboutUsTitle = this.getString(R.string.LABEL_ABOUT_CAREERS);
        final Uri aboutUsUrl = getAboutCareersUrl(context);
        m_aboutUsItem = new CareerListItem(new CareerListItem.Data(aboutUsTitle, aboutUsUrl));
        m_aboutUsItem.setOnClickListener(m_careerClickListener);
        m_adapter.addChild(m_aboutUsSectionIndex, m_aboutUsItem);

        m_categoriesHeaderSectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());

        final AdapterSectionLoadingComponent<CareersFragmentModel> careerListAdapterComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // The loading component shows the careers loader's state on the header section, which
        // stays in place while category sections come and go.
        careerListAdapterComponent.registerLoaderToSection(LOADER_INDEX_CAREERS, m_categoriesHeaderSectionIndex);
        this.addComponent(careerListAdapterComponent);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // The list view is an optional binding, so a layout without it just gets no adapter.
        if (m_recyclerView != null) {
            m_recyclerView.setAdapter(m_adapter);
        }
        this.setPullToRefresh(rootView);

        final FragmentManager fragmentManager = this.getChildFragmentManager();
        if (fragmentManager != null) {
            Fragment fragment = fragmentManager.findFragmentByTag(FRAGMENT_TAG_CAREER_DETAILS);
            // The about-careers page is shown only when no detail fragment is already attached.
            // Without a detail pane, showCareerItemAsDetail does nothing and returns false.
            if ((fragment == null) && (m_aboutUsItem != null)) {
                this.showCareerItemAsDetail(m_aboutUsItem.getData());
            }
        }

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        this.setActionBarTitle();

        final ActionbarHandler actionbar = this.getActionbarHandler();
        if (actionbar != null) {
            actionbar.setColorMode(ActionbarHandler.ColorMode.Opaque);
        }
    }

    @Override
    public int getDialogTitle() {
        return R.string.CAREERS_SCREEN_TITLE;
    }

    @Override
    protected void updateViews(final Context context, final CareersFragmentModel model, final int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        if (ackLoader(LOADER_INDEX_CAREERS, loaderIndex) && (m_adapter != null)) {
            m_adapter.clearChildren(m_categoriesHeaderSectionIndex);
            // Each removal at header+1 shifts the next category section into that index. For
            // example, with a count of 3, three removals at the same index clear all three
            // sections.
            for (int i = 0; i < m_careerCategorySectionCount; ++i) m_adapter.removeSection(m_categoriesHeaderSectionIndex + 1);
            m_careerCategorySectionCount = 0;

            final BnetCareerSetResponse careerResponse = model.m_careerSetResponse;
            if (careerResponse != null) {
                final List<BnetCareerCategory> careerCategories = careerResponse.categories;
                if ((careerCategories != null) && (careerCategories.size() > 0)) {
                    // With at least one category, this text shows when none of them holds a career
                    // (the careers go in sections of their own, so the header section has no rows).
                    m_adapter.setSectionEmptyText(m_categoriesHeaderSectionIndex, R.string.LABEL_NO_CAREERS_AVAILABLE);

                    for (final BnetCareerCategory careerCategory : careerCategories) {
                        int categoryIndex;
                        final List<BnetCareerSummary> careers = careerCategory.careers;
                        if ((careers != null) && (careers.size() > 0)) {
                            // Once any category has careers, the header's empty text is cleared so
                            // the no-careers message goes away.
                            m_adapter.setSectionEmptyText(m_categoriesHeaderSectionIndex, (String) null);
                            // The header's second text is the career count as a string, e.g. "4"
                            // for four careers.
                            final DefaultSectionHeaderItem headerItem = new DefaultSectionHeaderItem(careerCategory.categoryName, ("" + careers.size()));
                            categoryIndex = m_adapter.addSection(headerItem);

                            for (final BnetCareerSummary career : careers) {
                                final CareerListItem item = new CareerListItem(new CareerListItem.Data(context, career));
                                item.setOnClickListener(m_careerClickListener);
                                m_adapter.addChild(categoryIndex, item);
                            }
                            // Only categories that got a section are counted, so the next rebuild
                            // removes exactly the sections added here.
                            ++m_careerCategorySectionCount;
                        }
                    }
                } else {
                    // A null or empty category list shows the not-hiring text. A null response
                    // sets no text at all, after the old sections were already removed.
                    m_adapter.setSectionEmptyText(m_categoriesHeaderSectionIndex, R.string.LABEL_CAREERS_NOT_HIRING);
                }
            }
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    protected TorrinoLoader<CareersFragmentModel> getLocalLoader(final Context context, final int loaderIndex, final boolean forceLoad) {
        switch (loaderIndex) {
            case LOADER_INDEX_CAREERS:
                return new BnetServiceLoaderContent.GetCareers<>(context);
            default:
                // Any index other than 0 is a programming error, since only one loader is
                // declared.
                throw new IllegalArgumentException("Unhandled loader index: " + loaderIndex);
        }
    }

    @Override
    public CareersFragmentModel createModel() {
        return new CareersFragmentModel();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_careers;
    }

    private static Uri getAboutCareersUrl(final Context context) {
        final String baseUrl = TorrinoNetSettings.getBaseURLString(context);
        Uri.Builder uriBuilder = Uri.parse(baseUrl).buildUpon();
        uriBuilder.appendPath(TorrinoNetSettings.getLocaleString());
        uriBuilder.appendPath("About");
        uriBuilder.appendPath("Careers");

        return uriBuilder.build();
    }

    private class CareerClickListener implements AdapterChildItem.Listener<CareerListItem.Data> {
        @Override
        public void onListViewItemClick(final CareerListItem.Data data) {
            showCareerItem(data);
        }

        @Override
        public boolean onListViewItemLongClick(final CareerListItem.Data data) {
            // Long clicks are not consumed.
            return false;
        }
    }

    /**
     * Tries the detail pane first and falls back to a separate activity; if the item has no link,
     * neither happens.
     */
    private void showCareerItem(final CareerListItem.Data careerItem) {
        boolean success = showCareerItemAsDetail(careerItem);
        if (!success) {
            // No detail pane, so open the career link in a WebviewActivity instead
            final Uri uri = careerItem.m_link;
            if (uri != null) {
                final String urlString = uri.toString();

                Intent intent = new Intent(this.getContext(), WebviewActivity.class);
                intent.putExtra(WebviewActivity.EXTRA_INITIAL_URL, urlString);
                intent.putExtra(WebviewActivity.EXTRA_TITLE, careerItem.m_title);
                startActivity(intent);
            }
        }
    }

    /**
     * Returns true only if the layout has a detail pane, the item has a link, and both the
     * fragment manager and the new fragment are non-null. The tag lets onCreateView find the
     * fragment later, and replace keeps only one detail fragment in the pane.
     */
    private boolean showCareerItemAsDetail(final CareerListItem.Data careerItem) {
        boolean success = false;

        if (m_detailsView != null) {
            final Uri uri = careerItem.m_link;
            if (uri != null) {
                final FragmentManager fragmentManager = this.getChildFragmentManager();
                final String urlString = uri.toString();
                final WebViewFragment webViewFragment = WebViewFragment.newInstance(urlString);
                if ((fragmentManager != null) && (webViewFragment != null)) {
                    final int detailsViewId = m_detailsView.getId();

                    // commitAllowingStateLoss lets the swap go through even after state is saved,
                    // at the cost that the change may not be restored.
                    fragmentManager.beginTransaction()
                            .replace(detailsViewId, webViewFragment, FRAGMENT_TAG_CAREER_DETAILS)
                            .commitAllowingStateLoss();

                    success = true;
                }
            }
        }

        return success;
    }
}
