/*
 * Shows one quest in a dialog as a sectioned list and lets the user track or untrack it. onCreate
 * builds three adapter sections (info, steps, rewards) and registers the definitions loader with
 * the info section, and onCreateView attaches the adapter to the RecyclerView. updateViews
 * receives the shared model and the finished loader's id. For LOAD_QUEST_DEFS it rebuilds all
 * three sections; for LOAD_TRACK_QUEST it only refreshes the menu. Menu visibility, the tracking
 * request and the dismiss callback all read the same tracked state through getTrackStatus or the
 * model's m_tracked.
 */
package com.valdelor.bungiemobile.experiences.advisors.quests;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestReward;
import com.valdelor.bungiemobile.experiences.advisors.quests.data.DataQuestStep;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestDetailCurrentStepListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestDetailHeaderListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestDetailStepListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestRewardListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.listitems.QuestStepObjectiveListItem;
import com.valdelor.bungiemobile.experiences.advisors.quests.loaders.QuestDefinitionsLoader;
import com.valdelor.bungiemobile.experiences.advisors.quests.loaders.TrackQuestLoader;
import com.valdelor.bungiemobile.experiences.advisors.quests.models.QuestDetailFragmentModel;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.AdapterSectionLoadingComponent;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.AdapterChildItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.DefaultSectionHeaderItem;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.items.EmptySectionHeaderItem;
import com.valdelor.bungiemobile.experiences.itemdetail.data.DataObjective;
import com.valdelor.bungiemobile.platform.CoreSettings;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.actions.BnetDestinyItemFlagRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSystem;
import com.valdelor.bungiemobile.platform.codegen.contracts.quests.BnetDestinyQuestStatus;
import com.valdelor.bungiemobile.utilities.ToastUtils;

import java.util.List;

public class QuestDetailFragment extends ComponentFragment<QuestDetailFragmentModel> {

    /**
     * Fragment-manager tag under which a clicked step's QuestStepFragment dialog is shown.
     */
    private static final String QUEST_STEP_FRAGMENT_TAG = "QUEST_STEP_FRAGMENT";

    // Arguments
    private static final String ARG_QUEST_STATUS = "QUEST_STATUS";
    /**
     * These keys must equal the ones read by QuestDetailFragment$$ExtraInjector. A mismatch makes
     * injection throw IllegalStateException.
     */
    private static final String ARG_CHARACTER_ID = "CHARACTER_ID";

    // Loaders
    private static final int LOAD_QUEST_DEFS = 0;
    /**
     * LOAD_TRACK_QUEST is started only from onOptionsItemSelected.
     */
    private static final int LOAD_TRACK_QUEST = 1;

    @BindView(R.id.listview)
    RecyclerView m_listView;
    /**
     * Created in onCreate, which runs before onCreateView attaches it to m_listView.
     */
    private HeterogeneousAdapter m_adapter;

    /**
     * Stays null until onOptionsMenuCreated stores it, and updateOptionsMenu does nothing while it
     * is null.
     */
    private Menu m_menu;

    /**
     * Section indexes returned by addSection, in creation order: info, then steps, then rewards.
     */
    private int m_infoSection;
    private int m_stepsSection;
    private int m_rewardsSection;

    /**
     * Package-private so the extra injector in the same package can assign it directly.
     */
    BnetDestinyQuestStatus m_questStatus;

    DestinyCharacterId m_characterId;

    /**
     * The quest status goes in as a Serializable and the character id as a Parcelable, under the
     * keys the extra injector later reads back.
     */
    public static QuestDetailFragment newInstance(BnetDestinyQuestStatus questStatus, DestinyCharacterId characterId) {
        QuestDetailFragment frag = new QuestDetailFragment();

        Bundle args = new Bundle();
        args.putSerializable(ARG_QUEST_STATUS, questStatus);
        args.putParcelable(ARG_CHARACTER_ID, characterId);
        frag.setArguments(args);

        return frag;
    }

    @Override
    public int getDialogTitle() {
        return R.string.QUEST_DETAIL_title;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the track/untrack menu from getMenuResources would not be offered.
        setHasOptionsMenu(true);

        // Setup the adapter
        Activity activity = getActivity();
        m_adapter = new HeterogeneousAdapter(activity, R.dimen.default_section_spacing);
        m_infoSection = m_adapter.addSection(new EmptySectionHeaderItem());
        m_stepsSection = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.QUEST_DETAIL_steps)));
        m_rewardsSection = m_adapter.addSection(new DefaultSectionHeaderItem(getString(R.string.QUEST_DETAIL_rewards)));
        // Only the rewards section has empty text, so a quest with no rewards shows a message
        // instead of a bare header.
        m_adapter.setSectionEmptyText(m_rewardsSection, R.string.QUEST_DETAIL_no_rewards);

        AdapterSectionLoadingComponent<QuestDetailFragmentModel> loadingComponent = new AdapterSectionLoadingComponent<QuestDetailFragmentModel>(m_adapter);
        // Only LOAD_QUEST_DEFS is registered with a section. The tracking loader is tied to none.
        loadingComponent.registerLoaderToSection(LOAD_QUEST_DEFS, m_infoSection);
        addComponent(loadingComponent);
    }

    @Override
    protected int getLayoutResourceId() { return R.layout.quest_detail_fragment; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        m_listView.setAdapter(m_adapter);
        setPullToRefresh(view);
        return view;
    }

    @Override
    protected void updateViews(Context context, QuestDetailFragmentModel model, int loaderId) {
        super.updateViews(context, model, loaderId);

        // Each section is cleared before it is refilled, so a refresh replaces rows instead of
        // appending duplicates.
        if( ackLoader(LOAD_QUEST_DEFS, loaderId) ) {
            m_adapter.clearChildren(m_infoSection);

            if( model.m_questDefinition != null ) {
                m_adapter.addChild(m_infoSection, new QuestDetailHeaderListItem(model.m_questDefinition));
            }

            // The current step's rewards go into the info section directly after the current-step
            // row. The quest-wide rewards go in the separate rewards section below.
            if( model.m_currentStep != null ) {
                m_adapter.addChild(m_infoSection, new QuestDetailCurrentStepListItem(model.m_currentStep));
                for(DataQuestReward reward : model.m_currentStep.m_rewards) {
                    m_adapter.addChild(m_infoSection, new QuestRewardListItem(reward, m_imageRequester));
                }
            }

            // Objective rows depend on the quest status having stepObjectives, not on anything in
            // the model.
            if( m_questStatus.stepObjectives != null ) {
                List<DataObjective> objectives = model.m_objectives.get();
                for(DataObjective objective : objectives) {
                    m_adapter.addChild(m_infoSection, new QuestStepObjectiveListItem(objective));
                }
            }

            m_adapter.clearChildren(m_stepsSection);

            // One listener instance is shared by every step row.
            StepClickListener stepClickListener = new StepClickListener();
            if( model.m_questDefinition != null ) {
                List<DataQuestStep> steps = model.m_steps.get();
                // currentStep is the position of the status's stepHash among the definition's
                // setItemHashes. The loop treats that position as the same index in steps.
                // Example: with 5 steps and stepHash at index 2, ii runs 4..0 and adds steps 2, 1
                // and 0, so reached steps appear newest first and later steps stay hidden. If
                // stepHash is absent, indexOf gives -1 and no step rows are added.
                int currentStep = model.m_questDefinition.setItemHashes.indexOf(m_questStatus.stepHash);
                for(int ii = steps.size() - 1; ii >= 0; ii--) {
                    if( ii <= currentStep ) {
                        QuestDetailStepListItem listItem = new QuestDetailStepListItem(steps.get(ii));
                        listItem.setOnClickListener(stepClickListener);
                        m_adapter.addChild(m_stepsSection, listItem);
                    }
                }
            }

            m_adapter.clearChildren(m_rewardsSection);

            for(DataQuestReward reward : model.m_rewards.get()) {
                m_adapter.addChild(m_rewardsSection, new QuestRewardListItem(reward, m_imageRequester));
            }

        }

        // A finished tracking request only asks for the menu to be rebuilt, so the track/untrack
        // visibility can be read again from getTrackStatus.
        if( ackLoader(LOAD_TRACK_QUEST, loaderId)) {
            invalidateOptionsMenu();
        }
    }

    /**
     * Maps each loader id to a new loader. Any id other than 0 or 1 throws
     * IllegalArgumentException.
     */
    @Override
    protected TorrinoLoader<QuestDetailFragmentModel> getLocalLoader(Context context, int loaderId, boolean isManualRefresh) {
        switch(loaderId){
            case LOAD_QUEST_DEFS:
                return new QuestDefinitionsLoader(context, m_questStatus);
            case LOAD_TRACK_QUEST:
                BnetDestinyItemFlagRequest body = new BnetDestinyItemFlagRequest();
                body.itemId = m_questStatus.itemInstanceId;
                // The request always flips the current state, whichever menu item was chosen. For
                // example, if getTrackStatus is true the body asks for state false (untrack).
                body.state = !getTrackStatus();
                body.membershipType = m_characterId.m_membershipType;
                body.characterId = m_characterId.m_characterId;
                return new TrackQuestLoader(context, body);
            default:
                throw new IllegalArgumentException("Unhandled loader index: " + loaderId);
        }
    }

    /**
     * Counts one loader. LOAD_TRACK_QUEST (id 1) is instead started explicitly from
     * onOptionsItemSelected.
     */
    @Override
    protected int getNumAutomaticLoaders() {
        return 1;
    }

    @Override
    public QuestDetailFragmentModel createModel() {
        return new QuestDetailFragmentModel();
    }

    /**
     * Opens a QuestStepFragment dialog for the clicked step's item hash together with this quest's
     * status. Long clicks return false, so they are not consumed.
     */
    private class StepClickListener implements AdapterChildItem.Listener<DataQuestStep> {
        @Override
        public void onListViewItemClick(DataQuestStep data) {
            QuestStepFragment fragment = QuestStepFragment.newInstance(data.m_definition.itemHash, m_questStatus);
            fragment.showAsDialog(getFragmentManager(), QUEST_STEP_FRAGMENT_TAG);
        }

        @Override
        public boolean onListViewItemLongClick(DataQuestStep data) {
            return false;
        }
    }

    @Override
    public int[] getMenuResources() {
        return new int[] {R.menu.quest_detail};
    }

    @Override
    public void onOptionsMenuCreated(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Kept so updateOptionsMenu can look up the track and untrack items.
        m_menu = menu;
        updateOptionsMenu();
    }

    /**
     * Does nothing until both the menu and the model exist. Otherwise it shows exactly one of
     * track or untrack, the opposite of the current tracked state.
     */
    private void updateOptionsMenu() {
        if( m_menu == null ) return;
        QuestDetailFragmentModel model = getModel();
        if( model == null ) return;

        MenuItem trackItem = m_menu.findItem(R.id.track);
        MenuItem untrackItem = m_menu.findItem(R.id.untrack);

        boolean tracked = getTrackStatus();
        trackItem.setVisible(!tracked);
        untrackItem.setVisible(tracked);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // Tracking is allowed when no setting exists under "DestinySetQuestTrackedState" or when
        // its enabled is Boolean.TRUE. If enabled is null or false, Boolean.TRUE.equals gives
        // false and the toast is shown instead.
        BnetCoreSystem questTrackSystem = CoreSettings.getCoreSystem("DestinySetQuestTrackedState");

        switch(item.getItemId()) {
            case R.id.track:
            // Both items start the same loader, because the requested state is derived in
            // getLocalLoader rather than from the item id. Both return true whether or not
            // tracking is available.
            case R.id.untrack: {
                if( questTrackSystem == null || Boolean.TRUE.equals(questTrackSystem.enabled) ) {
                    startLoader(LOAD_TRACK_QUEST, true);
                }
                else {
                    ToastUtils.show(getActivity(), R.string.QUEST_DETAIL_tracking_unavailable, Toast.LENGTH_SHORT);
                }
                result = true;
                break;
            }
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * A non-null m_tracked in the model takes precedence over the quest status's tracked flag.
     * While it is null, the status's original value is used.
     */
    private boolean getTrackStatus() {
        QuestDetailFragmentModel model = getModel();
        return model.m_tracked != null ? model.m_tracked : m_questStatus.tracked;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);

        Fragment targetFragment = getTargetFragment();

        // The target is notified only when the model holds a tracked value. It gets the target
        // request code, RESULT_CANCELED and no data intent.
        if (targetFragment != null && getModel().m_tracked != null) {
            targetFragment.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
        }
    }
}
