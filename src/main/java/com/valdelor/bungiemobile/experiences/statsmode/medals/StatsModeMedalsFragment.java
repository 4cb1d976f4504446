/*
 * Shows a character's medals for one activity mode as a single-section list. newInstance packs the
 * character ID and mode into the arguments, whose keys match the injected extra fields, and
 * getLoader hands those fields to one medals loader. onViewCreated builds the adapter with one
 * empty header section. Each call to updateViews replaces that section's children with one row per
 * medal from the loaded model, in the model's order.
 */
package com.valdelor.bungiemobile.experiences.statsmode.medals;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.bungieloader.TorrinoLoaderFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.HeterogeneousListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.statsmode.medals.items.StatsModeMedalsListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class StatsModeMedalsFragment extends TorrinoLoaderFragment<StatsModeMedalsModel> {
    private static final String ARG_DESTINY_CHARACTER_ID = "StatsModeMedalsFragment.DESTINY_CHARACTER_ID";
    private static final String ARG_ACTIVITY_MODE_TYPE = "StatsModeMedalsFragment.ARG_ACTIVITY_MODE_TYPE";

    @InjectView(R.id.STATSMODE_MEDALS_list_view)
    ListView m_listView;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID)
    DestinyCharacterId m_destinyCharacterId;

    @InjectExtra(ARG_ACTIVITY_MODE_TYPE)
    BnetDestinyActivityModeType m_activityModeType;

    private HeterogeneousListViewAdapter m_adapter;
    private int m_sectionIndex;

    public static StatsModeMedalsFragment newInstance(DestinyCharacterId destinyCharacterId, BnetDestinyActivityModeType activityModeType) {
        final StatsModeMedalsFragment fragment = new StatsModeMedalsFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
        args.putSerializable(ARG_ACTIVITY_MODE_TYPE, activityModeType);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_mode_medals_fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Context context = getActivity();

        m_adapter = new HeterogeneousListViewAdapter(context, savedInstanceState);

        m_adapter.registerSectionType(EmptySectionHeaderItem.class);
        m_adapter.registerChildType(StatsModeMedalsListItem.class);
        // Types are registered before the section is added, and the returned index is kept so
        // updateViews can target this section.
        m_sectionIndex = m_adapter.addSection(new EmptySectionHeaderItem());

        m_listView.setAdapter(m_adapter);
        m_listView.setOnItemClickListener(m_adapter.getItemClickListener());
    }

    @Override
    protected void updateViews(@NotNull Context context, @NotNull StatsModeMedalsModel model, int runnableIndex) {
        // Clearing first keeps repeated updates from stacking duplicate rows; an empty medal list
        // leaves only the header.
        m_adapter.clearChildren(m_sectionIndex);
        final List<StatsModeMedalsModel.Medal> medals = model.getSortedMedals();

        for (StatsModeMedalsModel.Medal medal : medals) {
            final StatsModeMedalsListItem listItem = new StatsModeMedalsListItem(medal, m_imageRequester);
            m_adapter.addChild(m_sectionIndex, listItem);
        }

        // The adapter is notified once after all rows are added, rather than once per row.
        m_adapter.notifyDataSetChanged();
    }

    @Override protected int getNumAutomaticLoaders() {
        return 1;
    }

    /**
     * loaderIndex and isRefreshing are ignored; every call builds a new loader from the two
     * injected fields, which must already be set.
     */
    @Override protected TorrinoLoader<StatsModeMedalsModel> getLoader(@NotNull Context context, int loaderIndex, boolean isRefreshing) {
        return new StatsModeMedalsLoader(context, m_destinyCharacterId, m_activityModeType);
    }

    @NotNull
    @Override protected StatsModeMedalsModel createModel() {
        return new StatsModeMedalsModel();
    }
}
