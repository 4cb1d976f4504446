/*
 * Fetches one trending entry's detail through RxBnetServiceTrending using the injected type and
 * id. It then resolves the milestone, quest item, activity and event item definitions the entry
 * references from the local world database, and stores the result in ExploreDetailModel.
 * initializeAdapter creates a single header section, and onCreate ties the "details" loader to
 * that section through a SectionLoadingComponent. registerLoaders chains the request, the
 * definition lookup, the model update and updateEntry under that same "details" key. The base
 * updateEntry only clears the header section; the class is abstract and its protected hooks can be
 * overridden.
 */
package com.valdelor.bungiemobile.experiences.explore.detail;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.app.rx.IRxLoader;
import com.valdelor.app.rx.ListFragment;
import com.valdelor.app.rx.components.sectionloading.SectionLoadingComponent;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.armory.ViewItemFragment;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyMilestoneContentItemCategory;
import com.valdelor.bungienet.platform.codegen.contracts.milestones.BnetDestinyPublicMilestoneQuest;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingDetail;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryDestinyRitual;
import com.valdelor.bungienet.platform.codegen.contracts.trending.BnetTrendingEntryType;
import com.valdelor.bungienet.platform.codegen.database.BnetDatabaseWorld;
import com.valdelor.bungienet.platform.codegen.rxservices.RxBnetServiceTrending;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.bungieui.layouts.sectionedadapter.UiHeterogeneousAdapter;
import com.valdelor.bungieui.listitems.headers.EmptySectionHeaderItem;
import com.valdelor.core.assetmanager.AssetManager;

import rx.Observable;

public abstract class ExploreDetailFragment extends ListFragment<ExploreDetailModel> {
    /**
     * Index of the header section returned by addSection in initializeAdapter; it stays 0 until
     * that call, and both onCreate and updateEntry read it.
     */
    protected int m_sectionHeader;
    /**
     * Package-private, which lets the injector in the same package assign this and m_entryType
     * from the "ENTRY_ID" and "ENTRY_TYPE" extras.
     */
    String m_entryId;
    BnetTrendingEntryType m_entryType;

    private static final String TAG = ViewItemFragment.class.getSimpleName();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The section registration reads m_sectionHeader, so it only targets the header created in
        // initializeAdapter if that method has already run.
        final SectionLoadingComponent sectionComponent =
                new SectionLoadingComponent(getM_adapter());
        sectionComponent.registerLoaderToSection("details", m_sectionHeader);
        addComponent(sectionComponent);
    }

    @Override
    protected void registerLoaders(final Context context) {
        // A bound method reference evaluates getModel() here, so later updates go to the model
        // instance current at registration.
        final IRxLoader.ModelUpdate<ExploreDetailModel.Data> modelUpdate = getModel()::updateEntry;
        // The request lambda ignores its model and refresh arguments and reads m_entryType and
        // m_entryId each time it runs. The final "details" key must match the key registered with
        // the section component in onCreate.
        register(
                (model, refresh) -> RxBnetServiceTrending.GetTrendingEntryDetail(context, m_entryType, m_entryId),
                this::composeLoadDefinitions,
                modelUpdate,
                this::updateEntry,
                "details");
    }

    private Observable composeLoadDefinitions(final Observable<BnetTrendingDetail> observable) {
        return observable.compose(RxUtils.applyTransform(this::loadDefinitions));
    }

    /**
     * Builds a Data with empty Definitions and fills them only as deep as the ritual's non-null
     * parts allow, so an entry without a ritual comes back with no definitions. Quest items and
     * event items share m_itemDefinitions, so a hash present in both is stored once, and the later
     * put wins.
     */
    protected ExploreDetailModel.Data loadDefinitions(final BnetTrendingDetail detail) {
        final ExploreDetailModel.Data data = new ExploreDetailModel.Data(detail);
        final BnetDatabaseWorld worldDatabase = BnetApp.get(getContext()).assetManager().worldDatabase();

        if (data.m_entryDetail != null && data.m_entryDetail.getDestinyRitual() != null) {
            final BnetTrendingEntryDestinyRitual destinyRitual = data.m_entryDetail.getDestinyRitual();

            if (destinyRitual.getMilestoneDetails() != null && destinyRitual.getMilestoneDetails().getMilestoneHash() != null) {
                data.m_definitions.m_milestoneDefinition = worldDatabase.getDestinyMilestoneDefinition(destinyRitual.getMilestoneDetails().getMilestoneHash());

                // Each quest adds its item definition, plus its activity definition only when the
                // activity and its hash are both present.
                if (destinyRitual.getMilestoneDetails().getAvailableQuests() != null) {
                    for (final BnetDestinyPublicMilestoneQuest quest : destinyRitual.getMilestoneDetails().getAvailableQuests()) {
                        data.m_definitions.m_itemDefinitions.put(quest.getQuestItemHash(), worldDatabase.getDestinyInventoryItemDefinition(quest.getQuestItemHash()));

                        if (quest.getActivity() != null && quest.getActivity().getActivityHash() != null) {
                            data.m_definitions.m_activityDefinitions.put(quest.getActivity().getActivityHash(), worldDatabase.getDestinyActivityDefinition(quest.getActivity().getActivityHash()));
                        }
                    }
                }
            }

            if (destinyRitual.getEventContent() != null && destinyRitual.getEventContent().getItemCategories() != null) {
                for (final BnetDestinyMilestoneContentItemCategory destinyMilestoneContentItemCategory : destinyRitual.getEventContent().getItemCategories()) {
                    if (destinyMilestoneContentItemCategory.getItemHashes() != null) {
                        if (destinyMilestoneContentItemCategory.getItemHashes().size() > 0) {
                            for (final Long itemHash : destinyMilestoneContentItemCategory.getItemHashes()) {
                                data.m_definitions.m_itemDefinitions.put(itemHash, worldDatabase.getDestinyInventoryItemDefinition(itemHash));
                            }
                        }
                    }
                }
            }
        }

        return data;
    }

    @Override
    protected void initializeAdapter(final UiHeterogeneousAdapter adapter, final Context context) {
        // Only one section is created; its index is what the section component and updateEntry
        // use.
        m_sectionHeader = adapter.addSection(new EmptySectionHeaderItem());
    }

    @Override
    protected AssetManager getAssetManager() {
        return BnetApp.get(getContext()).getAssetManager();
    }

    @Override
    public ExploreDetailModel createModel() {
        return new ExploreDetailModel();
    }

    /**
     * Clears the header section's children so rows from a previous load are removed; this base
     * version adds none back.
     */
    protected void updateEntry(final ExploreDetailModel model) {
        getM_adapter().clearChildren(m_sectionHeader);
    }
}
