/*
 * Lists the medals a character has earned as tappable rows in a single RecyclerView section.
 * onCreate builds the adapter with one section and links loader 0 to it through a loading
 * component. The loader fills StatsMedalsFragmentModel, and updateViews rebuilds the section from
 * model.medals whenever that loader reports. Tapping a row opens a dialog for that medal's stat
 * definition. The character id and mode set come from the arguments written by newInstance, which
 * are read back into the @InjectExtra fields.
 */
package com.valdelor.bungiemobile.experiences.statsmedals;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.stats.HistoricalStatDialogFragment;
import com.valdelor.bungiemobile.experiences.stats.data.DataCalculatedHistoricalStat;
import com.valdelor.bungiemobile.experiences.stats.model.ActivityModeTypeSet;
import com.valdelor.bungiemobile.experiences.stats.statshome.listitems.StatsHistoricalStatSnippetListItem;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyActivityModeType;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyHistoricalStatsDefinition;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

public class StatsMedalsFragment extends ComponentFragment<StatsMedalsFragmentModel> implements AdapterChildItem.Listener<DataCalculatedHistoricalStat> {

    /**
     * These key strings must match the ones StatsMedalsFragment$$ExtraInjector looks up, or
     * injection throws.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final String ARG_ACTIVITY_MODE_TYPE_SET = "ACTIVITY_MODE_TYPE_SET";

    /**
     * This is the index of the only automatic loader, since getNumAutomaticLoaders returns 1.
     */
    private final static int LOADER_INDEX_MEDALS = 0;
    /**
     * Holds the section index the adapter returned when the medals section was added; every medal
     * row is added under it.
     */
    private int m_sectionIndexMedals;

    private static final String FRAGMENT_TAG_MEDAL_DIALOG = "FRAGMENT_TAG_MEDAL_DIALOG";

    @BindView(R.id.recyclerview) RecyclerView m_recyclerView;

    @InjectExtra(ARG_DESTINY_CHARACTER_ID) DestinyCharacterId m_destinyCharacterId;
    @InjectExtra(ARG_ACTIVITY_MODE_TYPE_SET) ActivityModeTypeSet m_activityModeTypeSet;

    public static StatsMedalsFragment newInstance(DestinyCharacterId destinyCharacterId, ActivityModeTypeSet activityModeTypeSet) {
        final Bundle args = new Bundle();
            args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);
            args.putSerializable(ARG_ACTIVITY_MODE_TYPE_SET, activityModeTypeSet);
        final StatsMedalsFragment fragment = new StatsMedalsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Lifecycle 
    //

    private HeterogeneousAdapter m_adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();


        // Create the adapter
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        // The section is created empty here and only gets rows later in updateViews, once the
        // loader has data.
        m_sectionIndexMedals =  m_adapter.addSection(new EmptySectionHeaderItem()); 

        // Loading component
        final AdapterSectionLoadingComponent<StatsMedalsFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);

        // Links loader 0 to the medals section inside the loading component, which has already
        // been added to this fragment.
        loadingComponent.registerLoaderToSection(LOADER_INDEX_MEDALS, m_sectionIndexMedals);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);

        // The adapter is the one built in onCreate, so a recreated view reuses it rather than
        // building a new one.
        m_recyclerView.setAdapter(m_adapter);
    }

    // Data loading
    // 

    @Override
    protected void updateViews(Context context, StatsMedalsFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);

        // Stops here unless ackLoader accepts loaderIndex as the medals loader.
        if (!ackLoader(LOADER_INDEX_MEDALS, loaderIndex)) { return; }

        // Clearing first makes each load replace the rows instead of appending duplicates after
        // earlier ones.
        m_adapter.clearAllChildren();

        final List<DataCalculatedHistoricalStat> medals = model.medals.get();
        for (DataCalculatedHistoricalStat medal : medals) {
            final StatsHistoricalStatSnippetListItem listItem = new StatsHistoricalStatSnippetListItem(medal, m_imageRequester);
            // Each row sends its DataCalculatedHistoricalStat back to this fragment's
            // onListViewItemClick.
            listItem.setOnClickListener(this);
            m_adapter.addChild(m_sectionIndexMedals, listItem);
        }
    }
    @Override
    protected TorrinoLoader<StatsMedalsFragmentModel> getLocalLoader(Context context, int index, boolean isRefreshing) {
        // The index argument is not consulted. With a single automatic loader, every request gets
        // a medals loader for the injected character and the modes of the injected set.
        final List<BnetDestinyActivityModeType> activityModeTypes = m_activityModeTypeSet.getActivityModeTypes();
        return new StatsMedalsFragmentLoader(context, m_destinyCharacterId, activityModeTypes);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public StatsMedalsFragmentModel createModel() {
        return new StatsMedalsFragmentModel();
    }

    // Content view
    //

    @Override
    protected int getLayoutResourceId() {
        return R.layout.stats_medals_fragment;
    }

    // Click listening
    //

    @Override
    public void onListViewItemClick(DataCalculatedHistoricalStat data) {
        // Taps are ignored until isReady() returns true.
        if (!isReady()) { return; }

        final BnetDestinyHistoricalStatsDefinition statDefinition = data.getStatsDefinition();
        final HistoricalStatDialogFragment dialog = HistoricalStatDialogFragment.newInstance(statDefinition);
        final FragmentManager fragmentManager = getChildFragmentManager();
        // The dialog is shown through the child fragment manager under one fixed tag.
        dialog.showAsDialog(fragmentManager, FRAGMENT_TAG_MEDAL_DIALOG);
    }
    @Override
    public boolean onListViewItemLongClick(DataCalculatedHistoricalStat data) {
        // Long presses do nothing and return false.
        return false;
    }
}
