/*
 * Shows one character's summary page: a nameplate, a gear-rarity box that opens the equipment
 * screen, a recent-stats box that opens the stats overview, and either a 3D renderer child
 * fragment or a class silhouette. Character summary and history changes arrive through
 * CharacterSummaryFragmentState.Listener, and account changes arrive through AccountEventHandler.
 * Summary changes and account changes both start an UpdateUiTask. That task resolves the class,
 * gender and race definitions and the gear rarity off the main thread, then calls updateViews.
 * Tapping the overlay expands the renderer for input and turns off view paging until the close
 * button is pressed.
 */
package com.valdelor.bungiemobile.experiences.legend.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.BusEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.account.DestinyAccountEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.account.DestinyAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.equipment.EquipmentActivity;
import com.valdelor.bungiemobile.experiences.gearviewer.fragments.GearViewFragment;
import com.valdelor.bungiemobile.experiences.legend.misc.UiControlProvider;
import com.valdelor.bungiemobile.experiences.legend.summary.CharacterSummaryModel;
import com.valdelor.bungiemobile.experiences.legend.summary.viewholders.GearRarity;
import com.valdelor.bungiemobile.experiences.legend.summary.viewholders.LegendSummaryInfoBoxViewHolder;
import com.valdelor.bungiemobile.experiences.legend.viewholders.CharacterNameplateViewHolder;
import com.valdelor.bungiemobile.experiences.statsoverview.StatsOverviewActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBase;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterSummary;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyClassDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyGenderDefinition;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyItemPeerView;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitions.BnetDestinyRaceDefinition;
import com.valdelor.bungiemobile.platform.codegen.database.BnetDatabaseWorld;

public class CharacterSummaryFragment extends LegendPageFragment implements CharacterSummaryFragmentState.Listener {

    CharacterNameplateViewHolder m_nameplate;
    private LegendSummaryInfoBoxViewHolder m_topInfoBox;
    private LegendSummaryInfoBoxViewHolder m_bottomInfoBox;

    /**
     * Holds only the task started by onCharacterSummaryStateChanged, so onDetach can cancel it;
     * onPostExecute clears it.
     */
    private UpdateUiTask m_updateUiTask;
    private BusEventHandler m_accountEventHandler;

    /**
     * Written by the background step of UpdateUiTask and read by updateViews, which does nothing
     * until race and gender are set.
     */
    private BnetDestinyGenderDefinition m_gender;
    private BnetDestinyClassDefinition m_classDefinition;
    private BnetDestinyRaceDefinition m_race;
    private GearRarity m_gearRarity;

    /**
     * Latest account from an account event. Its grimoireScore feeds the nameplate.
     */
    private BnetDestinyAccount m_account;

    private static final String FRAGMENT_TAG_RENDERER = "CharacterRenderer";

    /**
     * Separate ids passed to showLoading and hideLoading for the character load and the account
     * load.
     */
    private final int LOAD_CHARACTER    = 1;
    private final int LOAD_ACCOUNT      = 2;

    /**
     * Static, so the background step of every UpdateUiTask in every instance of this fragment runs
     * one at a time.
     */
    private static final Object UI_UPDATE_LOCK = new Object();
    /**
     * True while the renderer is expanded; stops onCharacterClicked from expanding it twice.
     */
    private boolean m_characterExpanded;
    /**
     * Set only when the host activity implements UiControlProvider, and cleared in onDetach.
     */
    private UiControlProvider m_uiControlProvider;

    @InjectView(R.id.CHARACTERSUMMARY_bottom_info_box)              View m_bottomInfoBoxView;
    @InjectView(R.id.CHARACTERSUMMARY_top_info_box)                 View m_topInfoBoxView;
    @InjectView(R.id.CHARACTERSUMMARY_character_image)              ImageView m_characterImageView;
    @InjectView(R.id.CHARACTERSUMMARY_character_render_container)   FrameLayout m_renderContainer;
    @InjectView(R.id.CHARACTERSUMMARY_overlay_frame)                ViewGroup m_overlayFrame;
    @InjectView(R.id.CHARACTERSUMMARY_close_expanded_view_button)   Button m_closeButton;

    public static CharacterSummaryFragment newInstance(DestinyCharacterId characterId, boolean isCurrentUser) {
        CharacterSummaryFragment fragment = new CharacterSummaryFragment();
        fragment.setArguments(LegendPageFragment.createArguments(characterId, isCurrentUser));
        return fragment;
    }

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return CharacterSummaryFragmentState.class;
    }

    private CharacterSummaryFragmentState getFragmentState() {
        return (CharacterSummaryFragmentState) m_fragmentState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof UiControlProvider) {
            m_uiControlProvider = (UiControlProvider) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_accountEventHandler = new AccountEventHandler(getCharacterId());
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The info box holders wrap the injected views, so those fields must already be bound when
        // this runs.
        m_nameplate = new CharacterNameplateViewHolder(view.findViewById(R.id.character_name_plate));

        m_topInfoBox = new LegendSummaryInfoBoxViewHolder(m_topInfoBoxView);
        m_bottomInfoBox = new LegendSummaryInfoBoxViewHolder(m_bottomInfoBoxView);

        // When 3D is allowed, the silhouette is hidden and the renderer container is shown;
        // otherwise both keep the visibility the layout gives them.
        if(GearViewFragment.okToShow3d(getActivity())) {
            m_renderContainer.setVisibility(View.VISIBLE);
            m_characterImageView.setVisibility(View.GONE);

            FragmentManager fm = getChildFragmentManager();
            // Looking the renderer up by tag first reuses a child fragment the manager restored
            // after recreation, instead of adding a second one.
            Fragment f = fm.findFragmentByTag(FRAGMENT_TAG_RENDERER);
            if(f == null) {
                f = GearViewFragment.newCharacterInstance(getCharacterId(), false);
                fm.beginTransaction()
                  .replace(m_renderContainer.getId(), f, FRAGMENT_TAG_RENDERER)
                  .commit();
            }
        }

        // updateViews fills the boxes only after the definitions have loaded, so updateInfoBoxes
        // is also called directly to show any model the state already holds.
        updateViews();
        updateInfoBoxes();
    }

    @Override
    public void onResume() {
        super.onResume();
        m_accountEventHandler.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        m_accountEventHandler.pause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancelling the pending summary task stops its onPostExecute from updating views of a
        // detached fragment.
        if(m_updateUiTask != null) {
            m_updateUiTask.cancel(true);
            m_updateUiTask = null;
        }
        m_uiControlProvider = null;
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.character_summary_fragment;
    }

    /**
     * Refreshes the account, resets the fragment state and then reloads, so onReload decides what
     * to fetch from the state as it stands after the reset.
     */
    @Override
    public void onRefresh() {
        m_accountEventHandler.refresh();
        getFragmentState().reset();
        onReload();
    }

    @Override
    protected void onReload() {
        // With no summary model yet, asks the state to load activity history; otherwise the held
        // model repopulates the boxes at once.
        CharacterSummaryModel model = getFragmentState().getCharacterSummaryModel();
        if(model == null) {
            getFragmentState().getActivityHistory(getActivity());
        }
        else {
            updateInfoBoxes();
        }
    }

    /**
     * Sends every account state (success, loading and failure alike) to updateAccount, which tells
     * them apart itself.
     */
    private class AccountEventHandler extends DestinyAccountEventHandler {

        public AccountEventHandler(DestinyMembershipId membershipId) {
            super(membershipId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, DestinyAccountChangedEvent destinyAccountEvent) {
            updateAccount(destinyAccountEvent);
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DestinyAccountChangedEvent destinyAccountEvent) {
            updateAccount(destinyAccountEvent);
        }

        @Override
        protected void handleStateFailed(DestinyDataState state, DestinyAccountChangedEvent destinyAccountEvent) {
            updateAccount(destinyAccountEvent);
        }
    }

    /**************************************************************************
     * Update function for when account events are received.
     * This manages the loading indicator and starts a UI update.
     **************************************************************************/
    private void updateAccount(DestinyAccountChangedEvent event) {
        // Stored first, so updateViews uses this account's grimoire score when the task below
        // finishes.
        m_account = event.getData();

        if(event.getState() == DestinyDataState.Loading) {
            showLoading(this, LOAD_ACCOUNT);
        }
        else {
            hideLoading(this, LOAD_ACCOUNT);
        }

        // A new task starts for every account event, failures included, so the nameplate is
        // redrawn with whatever account data arrived.
        UpdateUiTask updateUiTask = new UpdateUiTask();
        updateUiTask.execute();
    }

    /**************************************************************************
     * Populates the two info boxes with recent stats and gear rarity.
     * Called when character history or summary state changes and whenever
     * the views are updated.
     **************************************************************************/
    private void updateInfoBoxes() {
        Context context = getActivity();
        // The isReady check and the null-context check skip the update when the fragment cannot
        // show it. Each box is filled only when its own data exists.
        if(isReady() && context != null) {
            CharacterSummaryModel model = getFragmentState().getCharacterSummaryModel();
            if(model != null) {
                m_bottomInfoBox.populate(model.m_recentStats, context);
            }
            if(m_gearRarity != null) {
                // m_gearRarity comes from the last completed UpdateUiTask, so the top box is not
                // populated until one has run.
                m_topInfoBox.populate(m_gearRarity);
            }
        }
    }

    @OnClick(R.id.CHARACTERSUMMARY_top_info_box)
    void onTopInfoBoxClick(View view) {
        Context context = getActivity();
        EquipmentActivity.start(context, m_characterId, m_isCurrentUser);
    }

    @OnClick(R.id.CHARACTERSUMMARY_bottom_info_box)
    void onBottomInfoBoxClick(View view) {
        Context context = getActivity();
        StatsOverviewActivity.start(context, m_characterId, m_isCurrentUser);
    }

    @Override
    public void onCharacterHistoryStateChanged(DestinyDataState state) {
        // Only a successful history load changes the boxes; loading and failed states are ignored.
        if(state == DestinyDataState.LoadSuccess) {
            updateInfoBoxes();
        }
    }

    @Override
    public void onCharacterSummaryStateChanged(DestinyDataState state) {
        if(state == DestinyDataState.Loading) {
            showLoading(this, LOAD_CHARACTER);
        }
        else {
            hideLoading(this, LOAD_CHARACTER);
        }

        // The task runs for every state. When no summary is available, it returns false and
        // updateViews is skipped.
        m_updateUiTask = new UpdateUiTask();
        m_updateUiTask.execute();
        // On success the stats box is filled at once from the model, before the background task
        // finishes. The top box uses any rarity from an earlier run.
        if(state == DestinyDataState.LoadSuccess) {
            updateInfoBoxes();
        }
    }

    private void updateViews() {
        final CharacterSummaryFragmentState fragmentState = getFragmentState();
        if (fragmentState != null) {
            BnetDestinyCharacterSummary character = fragmentState.getCharacterSummary();
            // isAdded keeps this off a fragment that is no longer attached. Race and gender come
            // from UpdateUiTask, so nothing is drawn before the first task succeeds.
            if (isAdded() && character != null && m_race != null && m_gender != null) {
                Integer grimoireScore = null;
                if (m_account != null) {
                    grimoireScore = m_account.grimoireScore;
                }
                m_nameplate.populate(getActivity(), character, m_classDefinition, m_race, m_gender, grimoireScore, m_imageRequester);
                updateCharacterImage();
                updateInfoBoxes();
            }
        }
    }

    private void updateCharacterImage() {
        // Class types other than the three listed leave the current image unchanged.
        switch(m_classDefinition.classType) {
            case Hunter:
                m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_hunter);
                break;
            case Titan:
                m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_titan);
                break;
            case Warlock:
                m_characterImageView.setImageResource(R.drawable.character_overview_silhouette_warlock);
                break;
        }
    }

    private class UpdateUiTask extends AsyncTask<Void, Void, Boolean> {

        @Override
        protected Boolean doInBackground(Void... params) {

            synchronized (UI_UPDATE_LOCK) {
                // The whole read-and-resolve step sits inside the shared lock, so two tasks never
                // write the definition fields at the same moment.
                BnetDestinyCharacterSummary m_character = getFragmentState().getCharacterSummary();
                if (m_character != null) {

                    BnetDestinyCharacterBase characterBase = m_character.characterBase;
                    m_classDefinition = BnetApp.assetManager().worldDatabase.getBnetDestinyClassDefinition(characterBase.classHash);
                    m_gender = BnetApp.assetManager().worldDatabase.getBnetDestinyGenderDefinition(characterBase.genderHash);
                    m_race = BnetApp.assetManager().worldDatabase.getBnetDestinyRaceDefinition(characterBase.raceHash);

                    // Rarity starts from the character base and is then fed the item hash of each
                    // equipped item in the peer view.
                    m_gearRarity = new GearRarity(characterBase);

                    BnetDatabaseWorld worldDb = BnetApp.assetManager().worldDatabase;

                    for (BnetDestinyItemPeerView itemPeerView : m_character.characterBase.peerView.equipment) {
                        m_gearRarity.populate(itemPeerView.itemHash, worldDb);
                    }
                    // True tells onPostExecute the fields were filled. A null summary returns
                    // false, and the views are left alone.
                    return true;
                }
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean gotUi) {
            // Runs on the main thread, so updateViews can touch views. The reference is cleared
            // whether or not anything was drawn.
            if (gotUi) {
                updateViews();
            }
            m_updateUiTask = null;
        }
    }

    @OnClick(R.id.CHARACTERSUMMARY_overlay_frame)
    public void onCharacterClicked(View view) {
        FragmentManager fm = getChildFragmentManager();
        GearViewFragment gearViewFragment = (GearViewFragment) fm.findFragmentByTag(FRAGMENT_TAG_RENDERER);
        // Acts only when the view is not already expanded and the renderer fragment exists, which
        // happens only when onViewCreated allowed 3D.
        if(gearViewFragment != null && !m_characterExpanded) {
            m_characterExpanded = true;
            // Sends the player.center action and turns on input for the renderer. The overlay that
            // started this is then hidden, and the close button becomes the way back.
            gearViewFragment.performAction("player.center");
            gearViewFragment.setInputEnabled(true);

            m_closeButton.setVisibility(View.VISIBLE);
            m_overlayFrame.setVisibility(View.GONE);

            // Paging in the host stays off while the view is expanded; onCloseButtonClicked turns
            // it back on.
            m_uiControlProvider.setViewPagerEnabled(false);
        }
    }

    @OnClick(R.id.CHARACTERSUMMARY_close_expanded_view_button)
    public void onCloseButtonClicked(View view) {
        FragmentManager fm = getChildFragmentManager();
        GearViewFragment gearViewFragment = (GearViewFragment)fm.findFragmentByTag(FRAGMENT_TAG_RENDERER);
        // Reverses onCharacterClicked: it sends player.front, turns input off, shows the overlay
        // again, hides the close button and turns paging back on.
        if(gearViewFragment != null) {
            m_characterExpanded = false;
            gearViewFragment.performAction("player.front");
            gearViewFragment.setInputEnabled(false);

            m_closeButton.setVisibility(View.GONE);
            m_overlayFrame.setVisibility(View.VISIBLE);

            m_uiControlProvider.setViewPagerEnabled(true);
        }
    }

}
