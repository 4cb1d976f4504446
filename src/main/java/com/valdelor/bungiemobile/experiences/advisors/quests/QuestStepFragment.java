/*
 * Shows one quest step in a dialog, opened by QuestDetailFragment when a step row is clicked, with
 * that step's hash and the quest status. onCreate builds a single untitled section and registers
 * LOAD_STEP_DEFS with it, and onCreateView attaches the adapter to the bound LinearAdapterLayout.
 * When that loader reports, updateViews rebuilds the section in this order: the step details, then
 * objectives if this is the quest's current step, then the step's rewards.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestRewardListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestStepDetailsListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestStepObjectiveListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.loaders.QuestStepDefinitionsLoader;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestStepFragmentModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.views.layouts.LinearAdapterLayout;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;

public class QuestStepFragment extends ComponentFragment<QuestStepFragmentModel> {

    /**
     * These keys must equal the ones read by QuestStepFragment$$ExtraInjector. A mismatch makes
     * injection throw IllegalStateException.
     */
    private static final String ARG_STEP_DEF = "STEP_DEF";
    private static final String ARG_QUEST_STATUS = "QUEST_STATUS";

    private static final int LOAD_STEP_DEFS = 0;

    @BindView(R.id.listview)
    LinearAdapterLayout m_listView;
    private HeterogeneousAdapter m_adapter;

    private int m_section;

    /**
     * Package-private so the extra injector can assign it. Being a primitive, it cannot hold null.
     */
    long m_stepItemHash;

    BnetDestinyQuestStatus m_questStatus;

    /**
     * The hash is stored with putLong and the status as a Serializable, under the keys the extra
     * injector reads back.
     */
    public static QuestStepFragment newInstance(long stepDefinitionItemHash, BnetDestinyQuestStatus questStatus) {
        QuestStepFragment frag = new QuestStepFragment();

        Bundle args = new Bundle();
        args.putLong(ARG_STEP_DEF, stepDefinitionItemHash);
        args.putSerializable(ARG_QUEST_STATUS, questStatus);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Activity activity = getActivity();
        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_section_spacing);
        m_section = m_adapter.addSection(new EmptySectionHeaderItem());

        AdapterSectionLoadingComponent<QuestStepFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<QuestStepFragmentModel>(m_adapter);
        loadingComponent.registerLoaderToSection(LOAD_STEP_DEFS, m_section);
        addComponent(loadingComponent);
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.quest_step_fragment; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        m_listView.setAdapter(m_adapter);
        return view;
    }

    @Override
    public int getDialogTitle() {
        return R.string.QUEST_STEP_title;
    }

    @Override
    protected void updateViews(Context context, QuestStepFragmentModel model, int loaderId) {
        super.updateViews(context, model, loaderId);
        if( ackLoader(LOAD_STEP_DEFS, loaderId) ) {
            // There is only one section, so clearing all children equals clearing m_section.
            // Clearing first stops a reload from duplicating rows.
            m_adapter.clearAllChildren();
            // With no step definition the section is left empty, and no objectives or rewards are
            // shown either.
            if( model.m_stepDefinition != null ) {
                m_adapter.addChild(m_section, new QuestStepDetailsListItem(model.m_stepDefinition, m_imageRequester));
                // m_stepItemHash is boxed to a Long for equals, so values are compared, not
                // references. Example: stepHash 42 viewed from step 42 lists objectives, while an
                // earlier step shows only its details and rewards.
                boolean isCurrentStep = m_questStatus.stepHash.equals(m_stepItemHash);
                if( isCurrentStep ) {
                    for(DataObjective objective : model.m_objectives.get()) {
                        m_adapter.addChild(m_section, new QuestStepObjectiveListItem(objective));
                    }
                }
                for(DataQuestReward reward : model.m_rewards.get()) {
                    m_adapter.addChild(m_section, new QuestRewardListItem(reward, m_imageRequester));
                }
            }

        }
    }

    /**
     * LOAD_STEP_DEFS is the only id handled. Any other id throws IllegalArgumentException.
     */
    @Override
    protected TorrinoLoader<QuestStepFragmentModel> getLocalLoader(Context context, int loaderId, boolean isManualRefresh) {
        switch(loaderId){
            case LOAD_STEP_DEFS:
                return new QuestStepDefinitionsLoader(context, m_stepItemHash, m_questStatus);
            default:
                throw new IllegalArgumentException("Unhandled loader index: " + loaderId);
        }
    }

    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public QuestStepFragmentModel createModel() {
        return new QuestStepFragmentModel();
    }

}
