/*
 * Shows the forum categories from the core settings configuration as a one-section list and passes
 * category taps to the forums root action handler. The adapter is built in onCreate and attached
 * to the injected RecyclerView in onCreateView, so it must exist before the view is created.
 * onReload fills the list from settings that are already loaded when it can. Otherwise it requests
 * them with this fragment as listener, and the update callback fills the list through the same
 * loadFromCache path.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.forums.items.ForumCategoryItem;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;

public class ForumCategoriesFragment extends TorrinoInjectedFragment implements CoreSettings.CoreSettingsListener, AdapterChildItem.Listener<BnetCoreSetting> {

    private static final String TAG = ForumCategoriesFragment.class.getSimpleName();

    /**
     * Index returned by addSection for the only section; every category item is added under it.
     */
    private int m_section;
    private HeterogeneousAdapter m_categoryAdapter;

    /**
     * Stays null when the host activity is not a RootActionProvider, and category taps are then
     * ignored.
     */
    private ForumHomeActionHandler m_actionHandler;

    @InjectView(R.id.categories_listview)                                                       RecyclerView m_categoriesListView;

    public static ForumCategoriesFragment newInstance() {
        return new ForumCategoriesFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            RootActionProvider rootActionProvider = (RootActionProvider) activity;
            m_actionHandler = (ForumHomeActionHandler) rootActionProvider.getRootActionHandler(NavigationItem.Forums);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_categoryAdapter = new HeterogeneousAdapter(getActivity(), savedInstanceState);
        // The section and its empty text are set up once per fragment, not per view, so a
        // recreated view reuses the same adapter contents.
        m_section = m_categoryAdapter.addSection(new EmptySectionHeaderItem());
        m_categoryAdapter.setSectionEmptyText(m_section, R.string.FORUMS_categories_empty);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // m_categoriesListView is used right after the super call, so it must already be injected
        // when super.onCreateView returns.
        m_categoriesListView.setAdapter(m_categoryAdapter);

        return root;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_categories_fragment;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    protected void onReload() {
        Activity activity = getActivity();
        if (activity != null) {
            if (!loadFromCache()) {
                // We didn't load it from cache so make sure we fetch it
                CoreSettings.request(this, activity);
            }
        }
    }

    @Override
    protected boolean loadFromCache() {
        boolean success = false;

        Activity activity = getActivity();
        if (activity != null) {
            // When the settings aren't ready, the list is not touched and false is returned, which
            // makes onReload issue a request.
            if (CoreSettings.isReady()) {
                BnetCoreSettingsConfiguration commonSettings = CoreSettings.settings();

                // Clearing first means a repeated load from a reload or an update callback
                // replaces the list instead of appending duplicates.
                m_categoryAdapter.clearAllChildren();

                // A null configuration still counts as success: the section stays empty, so its
                // empty-categories text applies.
                if (commonSettings != null) {
                    for (BnetCoreSetting category : commonSettings.forumCategories) {
                        final ForumCategoryItem categoryItem = new ForumCategoryItem(category, m_imageRequester);
                        // The fragment is every item's click listener, so taps come back through
                        // onListViewItemClick.
                        categoryItem.setOnClickListener(this);
                        m_categoryAdapter.addChild(m_section, categoryItem);
                    }
                }

                m_categoryAdapter.notifyDataSetChanged();

                success = true;
            }
        }

        return success;
    }

    // CoreSettings.CoreSettingsListener
    @Override
    public void commonConfigUpdated(final BnetCoreSettingsConfiguration commonSettings) {
        // The passed settings are not used directly: loadFromCache reads them again from
        // CoreSettings and does nothing once the activity is gone.
        loadFromCache();
    }

    // CoreSettings.CoreSettingsListener
    @Override
    public void commonConfigUpdateFailed() {

    }

    @Override
    public void onListViewItemClick(final BnetCoreSetting data) {
        if (m_actionHandler != null) {
            m_actionHandler.onCategoryClick(data);
        }
    }
}
