/*
 * Lists the record books of one Destiny character in a single section and opens a book's detail
 * screen when a row is tapped. newInstance puts the character id into the arguments under the key
 * the extra injector reads back into m_destinyCharacterId. getLocalLoader builds a BooksTestLoader
 * from that id, and updateViews rebuilds the adapter from the loaded model's book map. The adapter
 * is made in onCreate and attached in onCreateView, and one listener shared by every row also
 * reads the character id.
 */
package com.valdelor.bungiemobile.experiences.books.test;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.books.detail.RecordBookDetailActivity;
import com.valdelor.bungiemobile.experiences.books.detail.model.RecordBookModel;
import com.valdelor.bungiemobile.experiences.books.test.items.RecordBookTestItem;
import com.valdelor.bungiemobile.experiences.books.test.loaders.BooksTestLoader;
import com.valdelor.bungiemobile.experiences.books.test.model.BooksTestModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterSectionItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.f2prateek.dart.InjectExtra;

import java.util.Map;

public class BooksTestFragment extends ComponentFragment<BooksTestModel> {
    private final static String TAG = BooksTestFragment.class.getSimpleName();

    /**
     * Must equal the string read by BooksTestFragment$$ExtraInjector, or the injected id stays
     * null.
     */
    private static final String ARG_CHARACTER_ID = "ARG_DESTINY_CHARACTER_ID";

    /**
     * Index of the only automatic loader. getLocalLoader and updateViews both compare against it,
     * and getNumAutomaticLoaders counts it.
     */
    private final int LOADER_INDEX_RECORD_BOOKS  = 0;

    @InjectExtra(ARG_CHARACTER_ID)  DestinyCharacterId              m_destinyCharacterId;
    @BindView(R.id.recyclerView)    RecyclerView                    m_recyclerView;

    private RecordBookListener          m_recordBookListener    = new RecordBookListener();
    private HeterogeneousAdapter        m_adapter;

    public static BooksTestFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_CHARACTER_ID, destinyCharacterId);

        final BooksTestFragment fragment = new BooksTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getDialogTitle() {
        return R.string.books_test_dialog;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_recycler_view;
    }

    @Override
    protected int getNumAutomaticLoaders() {
        // Kept in step with the loader index constants: one loader, at index 0.
        return 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built here, before onCreateView runs, so it already exists when the RecyclerView is
        // given it.
        m_adapter = new HeterogeneousAdapter(getActivity(), R.dimen.default_padding, 3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);

        // m_recyclerView is expected to be bound during super.onCreateView; if it is still null,
        // the adapter is just not attached.
        if (m_recyclerView != null) {
            m_recyclerView.setAdapter(m_adapter);
        }

        setPullToRefresh(view);

        return view;
    }

    @Override
    protected void updateViews(Context activity, BooksTestModel model, int loaderIndex) {
        super.updateViews(activity, model, loaderIndex);

        // Updates from any other loader index leave the list unchanged.
        if (ackLoader(LOADER_INDEX_RECORD_BOOKS, loaderIndex)) {
            Map<Long, RecordBookModel> bookMap = model.m_recordBooks;
            // A null map or adapter skips the rebuild, so the rows already shown stay.
            if (bookMap != null && m_adapter != null) {
                // Clearing first makes every load replace the list rather than append, so a
                // refresh with three books still shows three rows, not six.
                m_adapter.clear();

                AdapterSectionItem<Object, EmptySectionHeaderItem.ViewHolder> section = new EmptySectionHeaderItem();
                int sectionIndex = m_adapter.addSection(section);

                // Rows follow the map's value iteration order. Each row gets the same listener,
                // which receives that row's RecordBookModel on click.
                for (RecordBookModel book : bookMap.values()) {
                    RecordBookTestItem item = new RecordBookTestItem(book, m_imageRequester);
                    item.setOnClickListener(m_recordBookListener);
                    m_adapter.addChild(sectionIndex, item);
                }
            }
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected TorrinoLoader<BooksTestModel> getLocalLoader(Context context, int loaderIndex, boolean forRefresh) {
        TorrinoLoader<BooksTestModel> loader = null;

        switch(loaderIndex) {
            case LOADER_INDEX_RECORD_BOOKS:
                // Without a character id no loader is built and null is returned, as for any
                // unknown index.
                if (m_destinyCharacterId != null) {
                    loader = new BooksTestLoader(context, m_destinyCharacterId, forRefresh);
                }
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public BooksTestModel createModel() { return new BooksTestModel(); }

    private class RecordBookListener implements AdapterChildItem.Listener<RecordBookModel> {

        @Override
        public void onListViewItemClick(RecordBookModel data) {
            // A click that arrives while the fragment is not ready is ignored.
            if (!isReady()) {
                return;
            }
            Context context = getContext();
            // Read once into a local so the null check and the intent use the same value.
            DestinyCharacterId destinyCharacterId = m_destinyCharacterId;

            if (context != null && destinyCharacterId != null) {
                Intent recordBookIntent = RecordBookDetailActivity.getIntent(context, destinyCharacterId, data.m_recordBook);
                context.startActivity(recordBookIntent);
            }
        }

        @Override
        public boolean onListViewItemLongClick(RecordBookModel data) {
            // Reports long clicks as not handled.
            return false;
        }
    }
}
