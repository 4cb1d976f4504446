/*
 * Drives the filter header of the game history screen and swaps in the history list beneath it.
 * The parent profile fragment supplies the selected account, which re-registers and starts a
 * profile loader. Each loaded profile feeds the filters component and switches between the filter
 * controls and a no-characters message. The filters component reports character and activity mode
 * choices through two listeners. Once both are known, a new history fragment tagged GAME_HISTORY
 * replaces the container's content whenever either choice changes.
 */
package com.valdelor.bungiemobile.experiences.profile.gamehistory;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdelor.app.rx.components.base.RxDefaultAutoModel;
import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.fragments.TorrinoMobileFragment;
import com.valdelor.bungiemobile.databinding.ProfileGameHistoryFilterFragmentBinding;
import com.valdelor.bungiemobile.experiences.profile.ProfileFragment;
import com.valdelor.bungienet.platform.codegen.contracts.definitions.BnetDestinyActivityModeDefinition;
import com.valdelor.bungienet.platform.rx.RxUtils;
import com.valdelor.core.DestinyCharacterId;
import com.valdelor.core.DestinyMembershipId;
import com.valdelor.core.data.defined.BnetDestinyCharacterComponentDefined;
import com.valdelor.core.data.defined.BnetDestinyProfileComponentDefined;

import rx.Observable;

/**
 * This controls the header UI for the Game History (character spinner, activity mode spinner).
 */
public class ProfileGameHistoryFilterFragment extends TorrinoMobileFragment<RxDefaultAutoModel> {

    /**
     * A single tag for the profile loader, so re-registration can unregister the previous one
     * first.
     */
    private static final String LOAD_PROFILE_COMPONENT = "LOAD_PROFILE_COMPONENT";

    DestinyMembershipId m_bungienetMembershipId;

    /**
     * May stay null; a null id makes the loader emit a null profile instead of fetching one.
     */
    DestinyMembershipId m_destinyMembershipId;

    View m_charactersSpinner;
    View m_activityModeContainer;
    TextView m_noCharacters;
    View m_mainContainer;

    private ProfileGameHistoryFilters m_historyFiltersComponent;
    /**
     * The selected mode and character; both must be non-null before a history fragment is created.
     */
    private BnetDestinyActivityModeDefinition m_activityMode;
    private DestinyCharacterId m_characterId;

    /**
     * Stores the ids under the same keys that the extra injector reads back.
     */
    public static ProfileGameHistoryFilterFragment newInstance(DestinyMembershipId bungienetMembershipId, DestinyMembershipId destinyMembershipId) {
        Bundle args = new Bundle();

        args.putSerializable("MEMBERSHIP_ID", bungienetMembershipId);
        args.putSerializable("DESTINY_MEMBERSHIP_ID", destinyMembershipId);

        ProfileGameHistoryFilterFragment fragment = new ProfileGameHistoryFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The cast assumes the parent is a ProfileFragment. With no parent, no account
        // subscription is made and the ids come only from the arguments.
        ProfileFragment profileFragment = (ProfileFragment) getParentFragment();
        if (profileFragment != null) {
            addSubscription(
                    profileFragment.getSelectedAccountObservable()
                            .subscribe(this::updateDestinyMembership, RxUtils.defaultErrorHandler(context, false))
            );
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = getContext();
        if (context != null) {
            // The component is created only when a context exists, so m_historyFiltersComponent
            // stays null otherwise.
            addComponent(m_historyFiltersComponent = new ProfileGameHistoryFilters(context, new OnCharacterChanged(), new OnActivityModeChanged()));
        }
    }

    @Override
    protected void registerLoaders(Context context) {
        registerDestinyLoader(context);
    }

    private void registerDestinyLoader(Context context) {
        // Dropping the old registration first keeps one profile loader under the tag when the
        // membership changes.
        unregister(LOAD_PROFILE_COMPONENT);

        if (m_destinyMembershipId != null) {
            this.registerAutoRefreshable(
                    BnetApp.get(context).destinyDataManager().getProfile(m_destinyMembershipId, context),
                    x -> x.filter(RxUtils.onChange()).compose(RxUtils.unwrapData()),
                    data -> this.onUpdateProfileResponse((BnetDestinyProfileComponentDefined) data),
                    LOAD_PROFILE_COMPONENT);
        } else {
            // With no Destiny membership a single null is emitted, which makes
            // onUpdateProfileResponse hide the filters and remove any history that is shown.
            this.registerAuto(
                    () -> Observable.just(null),
                    x -> x,
                    data -> this.onUpdateProfileResponse((BnetDestinyProfileComponentDefined) data),
                    LOAD_PROFILE_COMPONENT);
        }
    }

    @Override
    public RxDefaultAutoModel createModel() {
        return new RxDefaultAutoModel();
    }

    @Override
    public View getViewFromBinding(LayoutInflater inflater, ViewGroup container) {
        ProfileGameHistoryFilterFragmentBinding binding = ProfileGameHistoryFilterFragmentBinding.inflate(inflater, container, false);
        m_charactersSpinner = binding.PROFILEGAMEHISTORYCharacters;
        m_activityModeContainer = binding.PROFILEGAMEHISTORYModeContainer;
        m_noCharacters = binding.PROFILEGAMEHISTORYNoCharacters;
        m_mainContainer = binding.PROFILEGAMEHISTORYMainContainer;

        return binding.getRoot();
    }

    @Override
    public void onRefresh() {

        // Takes the parent's current selection before the base refresh runs, so the stored id
        // matches the parent's selection at that point.
        ProfileFragment profileFragment = (ProfileFragment) getParentFragment();
        if (profileFragment != null) {
            m_destinyMembershipId = profileFragment.getSelectedDestinyMembershipId();
        }

        super.onRefresh();
    }

    private void updateCharacterId(DestinyCharacterId characterId) {
        // Rebuilds only when the character id really changes. Once m_characterId is set,
        // characterId must be non-null.
        if (m_characterId == null || !m_characterId.m_characterId.equals(characterId.m_characterId)) {
            m_characterId = characterId;
            recreateGameHistory();
        }
    }
    private void updateActivityMode(BnetDestinyActivityModeDefinition activityMode) {
        // Mode types are compared null-safely: null against null counts as unchanged, and null
        // against a type counts as changed. Once a mode is held, activityMode must be non-null.
        if (m_activityMode == null || (m_activityMode.getModeType() == null ? activityMode.getModeType() != null : !m_activityMode.getModeType().equals(activityMode.getModeType()))) {
            m_activityMode = activityMode;
            recreateGameHistory();
        }
    }

    private void updateDestinyMembership(DestinyMembershipId membershipId){
        Context context = this.getContext();
        if (context != null) {
            m_destinyMembershipId = membershipId;
            // Clearing the character makes the next character choice count as a change, which
            // rebuilds the history for the new account.
            m_characterId = null;
            registerDestinyLoader(context);
            this.startLoaderByTag(LOAD_PROFILE_COMPONENT);
        }
    }

    private void onUpdateProfileResponse(BnetDestinyProfileComponentDefined profile) {
        if (isReady()) {
            m_historyFiltersComponent.update(profile);
            // A null profile means there is no membership to show. The no-characters message
            // appears, and any existing GAME_HISTORY fragment is removed so stale history is not
            // left visible.
            if (profile == null) {
                m_mainContainer.setVisibility(View.GONE);
                m_noCharacters.setVisibility(View.VISIBLE);

                Fragment fragment = getParentFragmentManager().findFragmentByTag("GAME_HISTORY");
                if (fragment != null) {
                    // commitAllowingStateLoss lets this run after the state is saved, at the cost
                    // that the removal may be lost on restore.
                    getParentFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
                }

            } else if (profile.m_characters.size() > 0) {
                m_noCharacters.setVisibility(View.GONE);
                m_mainContainer.setVisibility(View.VISIBLE);
            } else {
                m_noCharacters.setVisibility(View.VISIBLE);
                m_mainContainer.setVisibility(View.GONE);
            }
        }
    }

    private void recreateGameHistory() {
        // Does nothing unless both selections are set and isReady holds; a skipped rebuild waits
        // for the next change.
        if (m_characterId != null && m_activityMode != null && isReady()) {

            ProfileGameHistoryFragment gameHistoryFragment = ProfileGameHistoryFragment.newInstance(m_characterId, m_activityMode);

            // Using replace rather than add keeps one history fragment under the GAME_HISTORY tag
            // in the container.
            getParentFragmentManager().beginTransaction()
                    .replace(R.id.PROFILE_GAME_HISTORY_container, gameHistoryFragment, "GAME_HISTORY")
                    .commitAllowingStateLoss();

        }
    }
    private class OnCharacterChanged implements ProfileGameHistoryFilters.CharacterChangedListener {

        @Override
        public void onChange(BnetDestinyCharacterComponentDefined characterComponent) {
            // Null components are ignored, so clearing the selection does not clear m_characterId.
            if (characterComponent != null) {
                updateCharacterId(characterComponent.m_characterId);
            }
        }
    }
    private class OnActivityModeChanged implements ProfileGameHistoryFilters.ActivityModeChangedListener {

        @Override
        public void onChange(BnetDestinyActivityModeDefinition activityModeDefinition) {
            updateActivityMode(activityModeDefinition);
        }
    }
}
