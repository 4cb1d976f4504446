/*
 * Shows a character's recent games for one activity mode as a single-section list fed by one
 * activity-history loader. The character id and mode travel as fragment arguments, are injected
 * into the annotated fields, and are used to build both the model and the loader. The adapter's
 * section asks this fragment whether it is loading and tells it to load. updateViews then rebuilds
 * the section's rows from the model the loader filled.
 */
package com.valdelor.bungiemobile.experiences.statsmode.recentgames;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.legend.listitems.DestinyActivityHistoryListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class StatsModeRecentGamesFragment extends TorrinoLoaderFragment<StatsModeRecentGamesModel>
        implements BaseLoadableSectionedListViewAdapter.SectionLoadListener {
    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";
    /**
     * Stays null unless the host activity implements the click interface, and it is passed to
     * every row as it is.
     */
    private DestinyActivityHistoryListItem.ActivityHistoryItemClickListener m_activityClickListener;
    private HeterogeneousListViewAdapter m_adapter;
    @InjectView(R.id.STATSMODE_recent_games_list)
    ListView m_listView;
    @InjectExtra(ARG_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_MODE_TYPE)
    BnetDestinyActivityModeType m_activityModeType;
    private int m_section;
    private static final int ADAPTER_ID = 1;
    private static final int LOADER_INDEX_ACTIVITIES = 0;
    private static final String ARG_MODE_TYPE = "MODE_TYPE";

    public static StatsModeRecentGamesFragment newInstance(DestinyCharacterId charId, BnetDestinyActivityModeType activityModeType) {
        StatsModeRecentGamesFragment result = new StatsModeRecentGamesFragment();
        Bundle args = new Bundle();
        // These keys must match the @InjectExtra keys, since the extra injector looks the values
        // up by these same strings.
        args.putParcelable(ARG_CHARACTER_ID, charId);
        args.putSerializable(ARG_MODE_TYPE, activityModeType);
        result.setArguments(args);
        return result;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DestinyActivityHistoryListItem.ActivityHistoryItemClickListener) {
            m_activityClickListener = (DestinyActivityHistoryListItem.ActivityHistoryItemClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        m_adapter = new HeterogeneousListViewAdapter(getActivity(), null);
        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerChildType(DestinyActivityHistoryListItem.class);

        // The returned section position is kept so that the rows, the empty text and the load
        // listener all target the same section.
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());

        m_adapter.setSectionEmptyText(m_section, R.string.STATS_history_empty_section);

        // Registering this fragment lets the adapter call isLoading and loadSection for this
        // section.
        m_adapter.setSectionListener(m_section, this);
        m_adapter.setSectionSpacing(3, R.dimen.default_padding, getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(m_adapter.getItemClickListener());

        this.setPullToRefresh(view);
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull StatsModeRecentGamesModel model, int loaderIndex) {
        // Rows are rebuilt only when the activities loader is acknowledged. The section is cleared
        // first so that a reload replaces the rows instead of appending to them.
        if (this.ackLoader(LOADER_INDEX_ACTIVITIES)) {
            m_adapter.clearAllChildren();

            final List<DestinyActivityHistoryListItem.Data> dataItems = model.getDataItems();
            for (final DestinyActivityHistoryListItem.Data data : dataItems) {
                final DestinyActivityHistoryListItem item = new DestinyActivityHistoryListItem(data, m_imageRequester, m_activityClickListener);
                m_adapter.addChild(m_section, item);
            }
            m_adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected TorrinoLoader<StatsModeRecentGamesModel> getLoader(@NotNull Context context, int loaderIndex, boolean isRefreshing) {
        // Every index and refresh state gets the same loader, built from the injected character id
        // and mode, so the extras must be in place before loading starts.
        return new StatsModeRecentGamesLoader(context, m_destinyCharacterId, m_activityModeType);
    }

    @NotNull
    @Override
    protected StatsModeRecentGamesModel createModel() {
        // The character id gives the model the key under which it caches the history results.
        return new StatsModeRecentGamesModel(m_destinyCharacterId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_mode_recent_games_fragment;
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int sectionPos) {
        // Reports loading only if the loader exists, is started, and is neither reset nor
        // abandoned. For example, before the first startLoader call the lookup returns null and
        // the answer is false.
        Loader<StatsModeRecentGamesModel> loader = getLoaderManager().getLoader(LOADER_INDEX_ACTIVITIES);
        boolean isLoading = loader != null;
        isLoading = isLoading && loader.isStarted();
        isLoading = isLoading && !loader.isReset();
        isLoading = isLoading && !loader.isAbandoned();
        return isLoading;
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int sectionPos) {
        // When the adapter asks for the section, the activities loader starts; its results reach
        // the list through the model and updateViews.
        startLoader(LOADER_INDEX_ACTIVITIES, true);
    }
}
