package com.valdelor.bungiemobile.experiences.common.base.fragments.components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.listitems.CommonTextListItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResult;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The rules the older screens' paged lists rest on: a paged section asks for its pages one at a
 * time, from the first, while the last page says there are more, and again from the first on
 * refresh; a section shows loading while a loader registered to it loads.
 */
@RunWith(RobolectricTestRunner.class)
public class PagingLoaderComponentTest {
    private static final int LOADER = 4;

    static class Model extends PagingLoaderModel {
    }

    /** A fragment that is ready and records the loaders it is asked to start. */
    static class ListFragment extends ComponentFragment<Model> {
        final Model m_testModel = new Model();
        final List<Integer> m_started = new ArrayList<>();

        @Override public boolean isReady() { return true; }
        @Override public Model getModel() { return m_testModel; }
        @Override public Model createModel() { return m_testModel; }
        @Override public void startLoader(int loaderId, boolean forceReset) { m_started.add(loaderId); }
        @Override protected TorrinoLoader<Model> getLocalLoader(Context context, int loaderIndex, boolean reportLoading) { return null; }
        @Override protected void updateViews(Context context, Model model, int loaderIndex) {}
        @Override protected int getLayoutResourceId() { return 0; }
    }

    /** One page of a search, as the server answered it. */
    static class PageLoader extends TorrinoServiceLoader<Model, BnetSearchResult> {
        final BnetSearchResult m_result = new BnetSearchResult();

        PageLoader(Context context) {
            super(context);
            registerListener(LOADER, null);
        }

        @Override public BnetSearchResult getData() { return m_result; }
        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResult data) {}
        @Override protected ConnectionDataToken startConnection(Context context) { return null; }
    }

    private Context m_context;
    private HeterogeneousAdapter m_adapter;
    private int m_section;
    private ListFragment m_fragment;
    private final List<Integer> m_pages = new ArrayList<>();
    private PagingLoaderComponent<Model> m_paging;

    @Before
    public void setUp() {
        m_context = RuntimeEnvironment.getApplication();
        m_adapter = new HeterogeneousAdapter(m_context, 0);
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());
        m_fragment = new ListFragment();
        m_paging = m_fragment.addComponent(new PagingLoaderComponent<Model>(m_adapter, m_section, LOADER, PagingLoaderComponent.StartIndex.One, m_fragment, 7) {
            @Override
            public TorrinoLoader<Model> getPagingLoader(Context context, int loaderIndex, boolean isRefreshing, int page) {
                m_pages.add(page);
                return new PageLoader(context);
            }
        });
    }

    /** The section's last item is shown; the fragment makes and runs the loader it started. */
    private void showEndOfSection(boolean pageHasMore) {
        m_paging.loadSection(m_adapter, m_section);
        PageLoader loader = (PageLoader) m_paging.getLoader(m_context, LOADER, false);
        assertTrue(m_adapter.isSectionLoading(m_section));
        m_paging.loadSection(m_adapter, m_section); // no second request while one runs
        loader.m_result.hasMore = pageHasMore;
        m_paging.onLoadFinished(loader, m_fragment.getModel());
        assertFalse(m_adapter.isSectionLoading(m_section));
    }

    @Test
    public void pagesFollowOneAnotherWhileThereAreMoreAndRestartOnRefresh() {
        showEndOfSection(true);
        assertTrue(m_fragment.getModel().sectionHasMore(m_paging));
        m_adapter.addChild(m_section, new CommonTextListItem("first page"));
        assertEquals(1, m_adapter.numLoadableChildren(m_section));
        showEndOfSection(false);
        assertEquals(List.of(1, 2), m_pages);
        assertEquals(List.of(LOADER, LOADER), m_fragment.m_started);

        // The last page had no more: showing the end of the section asks for nothing.
        m_paging.loadSection(m_adapter, m_section);
        assertEquals(2, m_fragment.m_started.size());

        // Refresh empties the section and asks for the first page again.
        m_paging.onRefresh(m_context, m_fragment.getModel());
        assertEquals(0, m_adapter.numLoadableChildren(m_section));
        m_paging.getLoader(m_context, LOADER, true);
        assertEquals(List.of(1, 2, 1), m_pages);
        assertEquals(3, m_fragment.m_started.size());
    }

    @Test
    public void aSectionShowsLoadingWhileItsRegisteredLoaderLoads() {
        AdapterSectionLoadingComponent<Model> loading = new AdapterSectionLoadingComponent<>(m_adapter);
        loading.registerLoaderToSection(LOADER, m_section);
        Model model = m_fragment.getModel();

        model.updateLoaderState(LOADER, DestinyDataState.Loading);
        model.updateLoaderState(LOADER + 1, DestinyDataState.LoadSuccess);
        loading.onUpdateLoading(m_context, model, true);
        assertTrue(m_adapter.isSectionLoading(m_section));

        model.updateLoaderState(LOADER, DestinyDataState.LoadSuccess);
        loading.onUpdateLoading(m_context, model, false);
        assertFalse(m_adapter.isSectionLoading(m_section));
    }
}
