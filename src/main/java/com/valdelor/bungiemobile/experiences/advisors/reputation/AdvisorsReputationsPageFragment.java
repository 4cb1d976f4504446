/*
 * Shows a pull-to-refresh list of one character's faction reputations in a single adapter section.
 * onCreate builds the adapter and its section, then ties loader 0 to that section through a
 * loading component. getLocalLoader creates an advisor-data loader for the injected character id,
 * and updateViews rebuilds the section's rows from the model whenever that loader reports. Tapping
 * a row opens a faction reputation dialog in the child fragment manager.
 */
package com.valdelor.bungiemobile.experiences.advisors.reputation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsAdvisorDataLoader;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsFactionReputation;
import com.valdelor.bungiemobile.experiences.advisors.reputation.listitems.AdvisorsFactionReputationListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.legend.dialogs.FactionReputationDialog;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyFactionDefinition;

import java.util.List;

public class AdvisorsReputationsPageFragment extends ComponentFragment<AdvisorsReputationsPageModel> implements AdapterChildItem.Listener<DataAdvisorsFactionReputation> {

    /**
     * Must match the key the extra injector reads, or injection throws for a missing extra.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    // Filled in by the generated extra injector
    DestinyCharacterId m_destinyCharacterId;

    @BindView(R.id.recyclerView) RecyclerView m_recyclerView;

    /**
     * Tag given to the dialog that onListViewItemClick shows in the child fragment manager.
     */
    private static final String FRAGMENT_TAG_FACTION_DIALOG = "FRAGMENT_TAG_FACTION_DIALOG";

    private HeterogeneousAdapter m_adapter;

    /**
     * Index returned by addSection in onCreate; the loading component, clearing and row adding all
     * use it to target the same section.
     */
    private int m_sectionIndexFactionReputations;

    /**
     * Id both registered to the section in onCreate and checked with ackLoader in updateViews;
     * getNumAutomaticLoaders reports a single loader.
     */
    private static final int LOADER_INDEX_ADVISOR_DATA = 0;

    /**
     * Creates a new instance of the fragment.
     */
    public static AdvisorsReputationsPageFragment newInstance(DestinyCharacterId id) {
        final Bundle args = new Bundle();
        // The id is stored as a Parcelable and read back under the same key by the extra injector.
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, id);

        final AdvisorsReputationsPageFragment fragment = new AdvisorsReputationsPageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final Context context = getActivity();

        // The adapter is built in onCreate, which runs once per fragment instance, and is attached
        // to the list in onViewCreated, so a recreated view reuses the same adapter and rows.
        m_adapter = new HeterogeneousAdapter(context, R.dimen.default_padding);
        m_adapter.setEmptyItemLayoutId(R.layout.list_item_default_child_empty);

        final String header = context.getString(R.string.ks_reputations);
        m_sectionIndexFactionReputations = m_adapter.addSection(new DefaultSectionHeaderItem(header, null));
        m_adapter.setSectionEmptyText(m_sectionIndexFactionReputations, R.string.ks_no_data_for_reputations);

        final AdapterSectionLoadingComponent<AdvisorsReputationsPageModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(loadingComponent);
        // This must come after addSection because it needs the section index that call returns.
        loadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionIndexFactionReputations);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setPullToRefresh(view);

        m_recyclerView.setAdapter(m_adapter);
    }

    @Override protected void updateViews(Context context, AdvisorsReputationsPageModel model, int loaderId) {

        super.updateViews(context, model, loaderId);

        // Only results from the advisor-data loader rebuild the list; other loader ids get just
        // the base class update.
        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, loaderId)) {
            // Clearing first keeps a reload from appending duplicate rows; an empty list leaves
            // the section empty, where the ks_no_data_for_reputations text set in onCreate
            // applies.
            m_adapter.clearAllChildren();

            final List<DataAdvisorsFactionReputation> factionReputations = model.getFactionReputations();
            for (DataAdvisorsFactionReputation reputation : factionReputations) {
                // Each row shares the fragment's image requester and reports clicks back to this
                // fragment.
                final AdvisorsFactionReputationListItem child = new AdvisorsFactionReputationListItem(reputation, m_imageRequester);
                child.setOnClickListener(this);
                m_adapter.addChild(m_sectionIndexFactionReputations, child);
            }
        }
    }

    @Override protected TorrinoLoader<AdvisorsReputationsPageModel> getLocalLoader(Context context, int id, boolean forceReload) {
        // The id argument is ignored: the loader always fetches advisor data for the injected
        // character id, and forceReload is passed through unchanged.
        return new AdvisorsAdvisorDataLoader<>(context, m_destinyCharacterId, forceReload);
    }

    @Override protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override public AdvisorsReputationsPageModel createModel() {
        return new AdvisorsReputationsPageModel();
    }

    @Override protected int getLayoutResourceId() {
        return R.layout.fragment_default_recycler_view;
    }

    @Override public void onListViewItemClick(DataAdvisorsFactionReputation factionReputation) {

        // Clicks that arrive while isReady is false are dropped without showing anything.
        if (isReady()) {
            final BnetDestinyFactionDefinition factionDefinition = factionReputation.getFactionDefinition();
            final FragmentManager fm = getChildFragmentManager();
            // The dialog is owned by the child fragment manager, and every dialog opened here uses
            // the same fixed tag.
            FactionReputationDialog.newInstance(factionDefinition).show(fm, FRAGMENT_TAG_FACTION_DIALOG);
        }
    }

    @Override public boolean onListViewItemLongClick(DataAdvisorsFactionReputation item) {
        // Returning false leaves long clicks unhandled.
        return false;
    }
}
