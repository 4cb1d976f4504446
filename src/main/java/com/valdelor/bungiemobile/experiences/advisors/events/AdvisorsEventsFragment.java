/*
 * Builds the advisors screen that lists Arms Day, special events and Trials for one Destiny
 * character. The character id comes in through the fragment arguments and Dart injection. The one
 * automatic loader fills an AdvisorsEventsFragmentModel. updateViews then turns that model into
 * list items in two adapter sections, one for events and one for Trials. Both sections are tied to
 * that single loader, so their loading and empty states change together.
 */
package com.valdelor.bungiemobile.experiences.advisors.events;

import android.content.Context;
import android.os.Bundle;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.loaders.AdvisorsAdvisorDataLoader;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsArmsDay;
import com.valdelor.bungiemobile.experiences.advisors.data.DataAdvisorsTrials;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsArmsDayListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsSpecialEventListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsTrialsPrimaryListItem;
import com.valdelor.bungiemobile.experiences.advisors.listitems.AdvisorsTrialsSecondaryListItem;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.data.DataSpecialEvent;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;

import java.util.List;

public class AdvisorsEventsFragment extends RecyclerViewFragment<AdvisorsEventsFragmentModel> {
    /**
     * Must match the key AdvisorsEventsFragment$$ExtraInjector reads, or injection throws
     * IllegalStateException.
     */
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";
    private static final int LOADER_INDEX_ADVISOR_DATA = 0;

    // Filled in by AdvisorsEventsFragment$$ExtraInjector
    DestinyCharacterId m_destinyCharacterId;

    /**
     * Section ids returned by addSection in initializeAdapter; updateViews uses them to place each
     * child.
     */
    private int m_eventsSection;
    private int m_sectionTrials;

    /**
     * The id is put in the arguments Bundle rather than a field, so the injector can restore it
     * when the fragment is recreated.
     */
    public static AdvisorsEventsFragment newInstance(DestinyCharacterId destinyCharacterId) {
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, destinyCharacterId);

        final AdvisorsEventsFragment fragment = new AdvisorsEventsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.fragment_advisors_events;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both registrations use loader index 0, so the single advisor-data load drives the
        // loading and empty state of the events section and the Trials section alike.
        final AdapterSectionLoadingComponent<AdvisorsEventsFragmentModel> sectionLoadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        addComponent(sectionLoadingComponent);
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_eventsSection);
        sectionLoadingComponent.registerLoaderToSection(LOADER_INDEX_ADVISOR_DATA, m_sectionTrials);
    }

    @Override
    protected TorrinoLoader<AdvisorsEventsFragmentModel> getLocalLoader(Context context, int index, boolean isRefreshing) {
        // Ignores index and returns the same loader type for any index, because
        // getNumAutomaticLoaders declares only one loader.
        return new AdvisorsAdvisorDataLoader<>(context, m_destinyCharacterId, isRefreshing);
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public AdvisorsEventsFragmentModel createModel() {
        return new AdvisorsEventsFragmentModel();
    }

    @Override
    protected void initializeAdapter(HeterogeneousAdapter adapter, Context context) {
        final String headerTitleEvents = getString(R.string.DEST_header_arms_day);
        // The events section header uses the Arms Day title string but also holds the
        // special-event items added in updateViews.
        m_eventsSection = adapter.addSection(new DefaultSectionHeaderItem(headerTitleEvents, null));
        adapter.setSectionEmptyText(m_eventsSection, R.string.DEST_no_advisor_data);

        final String headerTitleTrials = getString(R.string.DEST_header_trials);
        m_sectionTrials = m_adapter.addSection(new DefaultSectionHeaderItem(headerTitleTrials, null));
        m_adapter.setSectionEmptyText(m_sectionTrials, R.string.DEST_no_trials_data);
    }

    @Override
    protected void updateViews(Context context, AdvisorsEventsFragmentModel model, int index) {
        super.updateViews(context, model, index);

        // Rebuilds the list only when the loader at index 0 reports a result. Clearing all
        // children first keeps a refresh from stacking duplicate items onto the old ones.
        if (ackLoader(LOADER_INDEX_ADVISOR_DATA, index)) {
            m_adapter.clearAllChildren();

            final boolean hasPurchasedItems = DataAdvisorsArmsDay.hasPurchasedItems(model.m_armsDay);
            final boolean hasRedeemableItems = DataAdvisorsArmsDay.hasRedeemableItems(model.m_armsDay);

            // The Arms Day card appears when the event is active, or when the character still has
            // purchased or redeemable items, and only if the vendor definition, faction definition
            // and reputation all loaded. For example, if active is false and nothing was purchased
            // or redeemed, no card is added even when the definitions exist.
            if ( model.m_armsDay != null
              && ((Boolean.TRUE.equals(model.m_armsDay.active)) || hasPurchasedItems || hasRedeemableItems)
              && model.m_armsDayVendorDef != null
              && model.m_armsDayFactionDef != null
              && model.m_reputation != null) {
                final DataAdvisorsArmsDay data = new DataAdvisorsArmsDay(model.m_armsDay, model.m_armsDayVendorDef, model.m_armsDayFactionDef, model.m_orderItems, model.m_redemptionsItems, model.m_reputation);
                final AdvisorsArmsDayListItem eventListItem = new AdvisorsArmsDayListItem(data, m_imageRequester, getActivity(), getFragmentManager());
                m_adapter.addChild(m_eventsSection, eventListItem);
            }

            // Every special event becomes one item in the events section. With no events and no
            // Arms Day card, that section shows its empty text.
            final List<DataSpecialEvent> events = model.m_events.get();
            for (final DataSpecialEvent event: events) {
                final AdvisorsSpecialEventListItem eventListItem = new AdvisorsSpecialEventListItem(event, m_imageRequester);
                m_adapter.addChild(m_eventsSection, eventListItem);
            }

            final DataAdvisorsTrials trials = model.m_trials;
            // An active Trials adds two items, primary then secondary, both built from the same
            // data. Inactive or null Trials leaves the section to its empty text.
            if (trials != null && trials.isActive()) {
                final AdvisorsTrialsPrimaryListItem primaryItem = new AdvisorsTrialsPrimaryListItem(trials, m_imageRequester);
                m_adapter.addChild(m_sectionTrials, primaryItem);

                final AdvisorsTrialsSecondaryListItem secondaryItem = new AdvisorsTrialsSecondaryListItem(trials, m_imageRequester);
                m_adapter.addChild(m_sectionTrials, secondaryItem);
            }
        }
    }
}
