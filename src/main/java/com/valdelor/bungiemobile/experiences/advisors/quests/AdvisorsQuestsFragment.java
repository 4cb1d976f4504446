/*
 * Shows a character's quests in a single adapter section and sends quest taps to the advisors
 * handler. newInstance stores the character id in the arguments, and the extra injector copies it
 * into m_destinyCharacterId. initializeAdapter creates the quest section, and onCreate ties loader
 * LOAD_ADVISORS to that section. getLocalLoader builds the advisors request for the character, and
 * updateViews rebuilds the section from the loaded model. Returning from quest details triggers a
 * reload.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import com.valdelor.bungiemobile.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.AdvisorsQuestsFragmentModel;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestStatusItem;
import com.valdelor.bungiemobile.experiences.advisors.root.AdvisorsActionHandler;
import com.valdelor.bungiemobile.experiences.advisors.root.AdvisorsHandler;
import com.valdelor.bungiemobile.experiences.common.base.fragments.RecyclerViewFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderDestiny;

import java.util.List;

public class AdvisorsQuestsFragment extends RecyclerViewFragment<AdvisorsQuestsFragmentModel> {
    private static final String QUEST_DIALOG_TAG = "QuestDetailDialog";
    private static final String ARG_DESTINY_CHARACTER_ID = "DESTINY_CHARACTER_ID";

    /**
     * This is the only loader index getLocalLoader handles, which matches the count of 1 returned
     * by getNumAutomaticLoaders.
     */
    private static final int LOAD_ADVISORS = 0;

    /**
     * This stays null when the host activity is not a RootActionProvider, and quest clicks are
     * then ignored.
     */
    private AdvisorsHandler m_actionHandler;
    private int m_questSection;

    /**
     * The field is package-private so the generated injector can assign it. getLocalLoader
     * dereferences it, so it must be set before loading.
     */
    DestinyCharacterId m_destinyCharacterId;

    public static AdvisorsQuestsFragment newInstance(final DestinyCharacterId characterId) {
        final AdvisorsQuestsFragment fragment = new AdvisorsQuestsFragment();
        final Bundle args = new Bundle();
        args.putParcelable(ARG_DESTINY_CHARACTER_ID, characterId);
        fragment.setArguments(args);
        return fragment;
    }

    public AdvisorsQuestsFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof RootActionProvider) {
            // The cast throws ClassCastException if the provider returns a handler for Advisors
            // that is not an AdvisorsHandler.
            m_actionHandler = (AdvisorsHandler) ((RootActionProvider) activity).getRootActionHandler(NavigationItem.Advisors);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdapterSectionLoadingComponent<AdvisorsQuestsFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<>(m_adapter);
        // registerLoaderToSection reads m_questSection, which holds the default 0 unless
        // initializeAdapter has already assigned the section index.
        loadingComponent.registerLoaderToSection(LOAD_ADVISORS, m_questSection);
        addComponent(loadingComponent);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.advisors_quests_fragment;
    }

    @Override
    protected void updateViews(Context context, AdvisorsQuestsFragmentModel m, int loaderIndex) {
        super.updateViews(context, m, loaderIndex);
        if (ackLoader(LOAD_ADVISORS, loaderIndex)) {
            // The section is cleared first, so a refresh replaces the quests instead of
            // duplicating them.
            m_adapter.clearChildren(m_questSection);

            // The loaded quest list must be non-null. A single click listener is shared by every
            // row.
            final List<QuestStatusItem> quests = m.m_quests.get();
            final QuestClickListener clickListener = new QuestClickListener();
            for (final QuestStatusItem questStatus : quests) {
                final QuestListItem listItem = new QuestListItem(questStatus);
                listItem.setOnClickListener(clickListener);
                m_adapter.addChild(m_questSection, listItem);
            }
        }
    }

    @Override
    protected TorrinoLoader<AdvisorsQuestsFragmentModel> getLocalLoader(Context activity, int id, boolean stopAtCache) {
        switch (id) {
            case LOAD_ADVISORS:
                // The request uses the injected character's membership type and character id.
                return new BnetServiceLoaderDestiny.GetAdvisorsForCurrentCharacter<AdvisorsQuestsFragmentModel>(activity, m_destinyCharacterId.m_membershipType, m_destinyCharacterId.m_characterId, false);
            default:
                // Any index other than LOAD_ADVISORS is rejected, because no other loader exists.
                throw new IllegalArgumentException("Unhandled loader index: " + id);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public AdvisorsQuestsFragmentModel createModel() {
        return new AdvisorsQuestsFragmentModel();
    }

    @Override
    protected void initializeAdapter(HeterogeneousAdapter adapter, Context context) {
        // The returned index is kept for loading and for updates. The empty text is shown while
        // the section has no children.
        m_questSection = adapter.addSection(new EmptySectionHeaderItem());
        adapter.setSectionEmptyText(m_questSection, R.string.ADVISORS_QUESTS_empty);
    }

    private class QuestClickListener implements AdapterChildItem.Listener<QuestStatusItem> {
        @Override
        public void onListViewItemClick(QuestStatusItem questStatusItem) {
            // Without a handler, the tap does nothing.
            if (m_actionHandler != null) {
                m_actionHandler.questClicked(questStatusItem.m_questStatus, AdvisorsQuestsFragment.this);
            }
        }

        @Override
        public boolean onListViewItemLongClick(QuestStatusItem itemView) {
            // Returning false leaves long presses unconsumed.
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for QUEST_DETAILS_CODE, and only once the fragment is ready.
        if (isReady() && requestCode == AdvisorsActionHandler.QUEST_DETAILS_CODE) {
            onRefresh();
        }
    }
}
