/*
 * Keeps the nav drawer's Destiny character spinner in step with the current Torrino account.
 * Account and database changes arrive as Otto events on the inner EventHandler, which is
 * registered only between onResume and onPause. updateTorrinoAccount picks a Destiny account and
 * setCurrentCharacter picks the preferred or first character. Every change ends in
 * processDataUpdate, which refills the spinner adapter, selects the current character, hides the
 * spinner when data is incomplete and reports to the Listener. Choosing the spinner's platform row
 * opens a dialog of accounts and account errors, and its click handler switches the current
 * account.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.components;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Spinner;

import butterknife.BindView;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.app.UserData;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragment;
import com.valdelor.bungiemobile.experiences.common.base.fragments.components.InjectedViewComponent;
import com.valdelor.bungiemobile.experiences.navdrawer.accountview.NavDrawerDestinyAccountSpinnerAdapter;
import com.valdelor.bungiemobile.experiences.navdrawer.adapters.AccountSelectionAdapter;
import com.valdelor.bungiemobile.experiences.weeklyresetadvisors.WeeklyResetAdvisorsChecker;
import com.valdelor.bungiemobile.imageloader.ImageRequester;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyAccountBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyCharacterBrief;
import com.valdelor.bungiemobile.platform.codegen.contracts.world.BnetDestinyMembershipErrorInfo;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetTorrinoAccountUtilities;
import com.valdelor.bungiemobile.utilities.bnetdata.BnetDestinyAccountBriefUtilities;
import com.squareup.otto.Subscribe;

import java.util.List;

/**
 * Controls loading and displaying the list of Destiny accounts for the current Torrino account.
 */
public class NavDrawerDestinyAccountsComponent extends InjectedViewComponent<TorrinoLoaderModel> implements
        DialogInterface.OnClickListener,
        AdapterView.OnItemSelectedListener {
    /**
     * The fragment supplies the Activity used as Context. getActivity can return null once the
     * fragment is detached, which several methods check.
     */
    private final TorrinoFragment m_fragment;
    private final Listener m_listener;
    private final ImageRequester m_imageRequester;

    /**
     * Set by onTorrinoAccountChanged once an event's state is neither NotReady nor Loading.
     */
    private boolean m_hasRetrievedCharacters;
    /**
     * Current selection: the Torrino account, the chosen Destiny account within it and the chosen
     * character. The three are cleared together when the account goes away.
     */
    private BnetTorrinoAccount m_torrinoAccount;
    private BnetDestinyAccountBrief m_currentAccount;
    private BnetDestinyCharacterBrief m_currentCharacter;
    /**
     * Error entry for the selected platform when it has no usable Destiny account. It is passed to
     * the Listener even while no character is set.
     */
    private BnetDestinyMembershipErrorInfo m_accountErrorInfo;
    private EventHandler m_eventHandler = new EventHandler();
    /**
     * Tracks bus registration so that onDestroy unregisters only when onPause has not already done
     * so.
     */
    private boolean m_eventHandlerRegistered;

    private NavDrawerDestinyAccountSpinnerAdapter m_adapter;
    @BindView(R.id.characterSpinner)
    Spinner m_spinner;
    /**
     * Position of the last character row the user picked, or -1 before any pick. It is used to
     * move the spinner back off the platform row.
     */
    private int m_lastSpinnerSelectionIndex = -1;

    /**
     * Checked with each character id chosen in setCurrentCharacter.
     */
    private WeeklyResetAdvisorsChecker m_weeklyResetAdvisorsChecker = new WeeklyResetAdvisorsChecker();

    /* ****************************************************************************************************************
     * Interface Listener - Used to update the parent with the current Destiny character
     */
    public interface Listener {
        /**
         * Called any time this component updates the currently selected destiny character
         *
         * @param destinyCharacterId The character ID, if the currently selected character is null, this will not be set
         * @param destinyAccountErrorInfo The error info, this may be set while characterId is null, or may not be set while characterId is non-null
         * @param databaseReady If true, the world database is ready
         */
        void onNavDrawerDestinyCharacterUpdated(
                DestinyCharacterId destinyCharacterId,
                BnetDestinyMembershipErrorInfo destinyAccountErrorInfo,
                boolean databaseReady);
    }

    /* ****************************************************************************************************************
     * Implementation - Public methods
     */

    public NavDrawerDestinyAccountsComponent(TorrinoFragment fragment, Listener listener, ImageRequester imageRequester) {
        m_fragment = fragment;
        m_listener = listener;
        m_imageRequester = imageRequester;
    }

    /**
     * Requests the Torrino account for the given membership
     *
     * @param userMembershipId If this is set to null, the current account is cleared from display
     */
    public void updateCurrentMembershipId(DestinyMembershipId userMembershipId) {
        // A non-null id only issues the request; state changes only when onTorrinoAccountChanged
        // later receives a matching event. A null id clears the selection and refreshes at once.
        if (userMembershipId != null) {
            BnetApp.torrinoAccountProvider().requestAccount(userMembershipId);
        } else {
            m_torrinoAccount = null;
            m_currentCharacter = null;
            m_currentAccount = null;

            processDataUpdate();
        }
    }

    /* ****************************************************************************************************************
     * Implementation - InjectedViewComponent<TorrinoLoaderModel> override methods
     */

    @Override
    public void onViewCreated(Context context, View view, Bundle savedInstanceState) {
        super.onViewCreated(context, view, savedInstanceState);

        m_adapter = new NavDrawerDestinyAccountSpinnerAdapter(context, 0, m_imageRequester);
        m_spinner.setAdapter(m_adapter);
        // The component itself receives selections, which is how tapping the platform row opens
        // the account dialog.
        m_spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onResume(Activity activity) {
        super.onResume(activity);

        // Account and database events reach EventHandler only while it is registered here.
        BusProvider.get().register(m_eventHandler);
        m_eventHandlerRegistered = true;
    }

    @Override
    public void onPause(Activity activity) {
        super.onPause(activity);

        BusProvider.get().unregister(m_eventHandler);
        m_eventHandlerRegistered = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // onPause normally unregisters already. The flag avoids a second unregister, which Otto's
        // Bus rejects.
        if (m_eventHandlerRegistered) {
            BusProvider.get().unregister(m_eventHandler);
            m_eventHandlerRegistered = false;
        }
    }

    /* ****************************************************************************************************************
     * Implementation - Private methods
     */

    private void processDataUpdate() {
        if (m_adapter == null) {
            // onViewCreated() hasn't been called yet
            return;
        }

        // databaseReady is reported to the Listener even when other data is missing, so the parent
        // can tell an unready world database apart from an account with nothing to show.
        boolean databaseReady = BnetApp.assetManager().isWorldDatabaseReady();
        // All four pieces must be present to show anything. For example, a platform with only an
        // error entry leaves m_currentCharacter null, so the spinner is hidden and the Listener
        // gets a null character id along with the error info.
        boolean hasAllData = (databaseReady && m_torrinoAccount != null && m_currentAccount != null && m_currentCharacter != null);
        DestinyCharacterId destinyCharacterId = null;
        BnetDestinyMembershipErrorInfo destinyAccountErrorInfo = m_accountErrorInfo;

        // The adapter is cleared on every pass, so incomplete data leaves it empty.
        m_adapter.clear();

        if (hasAllData) {
            int destinyAccountCount = 0;
            int destinyAccountErrorCount = 0;

            if (m_torrinoAccount != null) {
                if (m_torrinoAccount.destinyAccounts != null) {
                    destinyAccountCount = m_torrinoAccount.destinyAccounts.size();
                }

                if (m_torrinoAccount.destinyAccountErrors != null) {
                    destinyAccountErrorCount = m_torrinoAccount.destinyAccountErrors.size();
                }
            }

            // Valid accounts and error entries both count as platforms. One account plus one error
            // gives 2, which adds the platform row; a single account with no errors gives 1 and no
            // row.
            boolean hasMultiplePlatforms = (destinyAccountCount + destinyAccountErrorCount) > 1;
                List<BnetDestinyAccountBrief> destinyAccounts = m_torrinoAccount.destinyAccounts;

            // On every complete update, each Destiny account's membership id is registered with
            // the login session's destiny component.
            if (destinyAccounts != null) {
                for(BnetDestinyAccountBrief account : m_torrinoAccount.destinyAccounts) {
                    DestinyMembershipId membershipId = new DestinyMembershipId(account);
                    BnetApp.loginSession().destinyComponent.addDestinyMembershipId(membershipId);
                }
            }

            m_adapter.populate(m_currentAccount, hasMultiplePlatforms);

            // When the helper returns -1, the spinner keeps its current position.
            int index = BnetDestinyAccountBriefUtilities.getCharacterBriefIndex(m_currentAccount, m_currentCharacter);
            if (index != -1) {
                m_spinner.setSelection(index);
            }

            String membershipId = m_currentCharacter.membershipId;
            String characterId = m_currentCharacter.characterId;
            BnetTorrinoMembershipType membershipType = m_currentCharacter.membershipType;

            // This id is what makes the spinner visible below, and it is the id the Listener
            // receives.
            destinyCharacterId = DestinyCharacterId.newInstance(membershipType, membershipId, characterId);
        }

        m_adapter.notifyDataSetChanged();
        int visibility = destinyCharacterId != null ? View.VISIBLE : View.GONE;
        m_spinner.setVisibility(visibility);

        // The Listener is called on every pass, whether the data is complete or not.
        if (m_listener != null) {
            m_listener.onNavDrawerDestinyCharacterUpdated(destinyCharacterId, destinyAccountErrorInfo, databaseReady);
        }
    }

    private void updateTorrinoAccount(BnetTorrinoAccount torrinoAccount) {
        Context context = m_fragment.getActivity();

        // A detached fragment (null Activity) is handled like a missing account: the selection is
        // cleared rather than resolved without a Context.
        if (torrinoAccount == null || context == null) {
            m_torrinoAccount = null;
            m_currentCharacter = null;
            m_currentAccount = null;

            processDataUpdate();
        } else {
            m_torrinoAccount = torrinoAccount;

            BnetDestinyAccountBrief destinyAccountBrief = null;
            BnetDestinyMembershipErrorInfo destinyMembershipErrorInfo = null;

            destinyAccountBrief = BnetTorrinoAccountUtilities.getPreferredOrFirstAccount(m_torrinoAccount, context);

            // Only when no Destiny account could be chosen does the first error entry become the
            // error info; otherwise the error info is reset to null.
            if (destinyAccountBrief == null && m_torrinoAccount != null && m_torrinoAccount.destinyAccountErrors != null && m_torrinoAccount.destinyAccountErrors.size() > 0) {
                destinyMembershipErrorInfo = m_torrinoAccount.destinyAccountErrors.get(0);
            }

            // m_currentAccount must be assigned before setCurrentCharacter runs, because its
            // fallback to the first character reads this field rather than its argument.
            m_currentAccount = destinyAccountBrief;
            setCurrentCharacter(context, destinyAccountBrief);
            m_accountErrorInfo = destinyMembershipErrorInfo;

            processDataUpdate();
        }
    }

    private void setCurrentCharacter(Context context, BnetDestinyAccountBrief destinyAccountBrief) {
        // The stored preferred character id may be null. Only its character id part is passed to
        // the lookup, and null is passed when nothing is stored.
        DestinyCharacterId characterId = UserData.getPreferredDestinyCharacterId(context);

        m_currentCharacter = BnetDestinyAccountBriefUtilities.getCharacterBrief(destinyAccountBrief, characterId != null ? characterId.m_characterId : null);

        // If the preference matches nothing, the first character of the current account is used.
        // An account with no characters, or no account, leaves m_currentCharacter null.
        if (m_currentCharacter == null && m_currentAccount != null && m_currentAccount.characters != null && m_currentAccount.characters.size() > 0) {
            m_currentCharacter = m_currentAccount.characters.get(0);
        }

        // The advisor check needs a character id, so it runs only when one could be built from the
        // chosen brief.
        DestinyCharacterId currentCharacterId = DestinyCharacterId.newInstance(m_currentCharacter);

        if (currentCharacterId != null) {
            m_weeklyResetAdvisorsChecker.check(currentCharacterId, context, m_fragment);
        }
    }

    /** Displays UI to select the current Destiny account. */
    public void requestPlatformSelector() {
        Context context = m_fragment.getActivity();
        AccountSelectionAdapter adapter = new AccountSelectionAdapter(context);

        // The dialog rows list Destiny accounts first and then error entries; onClick maps the
        // clicked index back using this order.
        if (m_torrinoAccount != null) {
            if (m_torrinoAccount.destinyAccounts != null) {
                for (BnetDestinyAccountBrief account : m_torrinoAccount.destinyAccounts) {
                    adapter.add(account.userInfo);
                }
            }

            if (m_torrinoAccount.destinyAccountErrors != null) {
                for (BnetDestinyMembershipErrorInfo errorInfo : m_torrinoAccount.destinyAccountErrors) {
                    adapter.add(errorInfo);
                }
            }
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(2131165862);
        // This component is the dialog's click listener, so a tap arrives in onClick with the row
        // index.
        builder.setAdapter(adapter, this);

        AlertDialog dialog = builder.create();
        // Touching outside dismisses the dialog without a choice and leaves the current account
        // unchanged.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    /* ****************************************************************************************************************
     * Implementation - AdapterView.OnItemSelectedListener override methods
     */

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Adapter adapter = adapterView.getAdapter();

        // Selections from any other adapter view using this listener are ignored.
        if (adapter != m_adapter) {
            return;
        }

        NavDrawerDestinyAccountSpinnerAdapter spinnerAdapter = (NavDrawerDestinyAccountSpinnerAdapter) adapter;

        // Out-of-range positions are dropped before getItem, which would otherwise throw.
        if (position < 0 || position >= spinnerAdapter.getCount()) {
            return;
        }

        NavDrawerDestinyAccountSpinnerAdapter.Option option = spinnerAdapter.getItem(position);

        // The platform row is not a real selection: the spinner is moved back to the last
        // character row and the account dialog opens.
        if (option.isPlatformSelect()) {
            // If no character was picked before (-1), the spinner stays on the platform row.
            if (m_lastSpinnerSelectionIndex != -1) {
                m_spinner.setSelection(m_lastSpinnerSelectionIndex);
            }

            requestPlatformSelector();
        } else {
            // Recording this position lets a later tap on the platform row restore it.
            m_lastSpinnerSelectionIndex = position;
            BnetDestinyCharacterBrief characterBrief = option.getCharacterBrief();

            DestinyCharacterId characterId = new DestinyCharacterId(characterBrief);
            Context context = m_fragment.getActivity();

            // Update the preferred destiny character id if the context (activity) hasn't been destroyed
            if (context != null) {
                // Persisting the choice lets setCurrentCharacter pick the same character after the
                // next account update.
                UserData.setPreferredDestinyCharacterId(characterId, context);
            }

            m_currentCharacter = characterBrief;

            // Rebuilds the adapter and reports the new character to the Listener.
            processDataUpdate();
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        //Do nothing
    }

    /* ****************************************************************************************************************
     * Implementation - DialogInterface.OnClickListener override methods
     */

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = m_fragment.getActivity();
        // The account list must be non-null to pick anything; error entries also need the error
        // list.
        boolean canChangeAccount = context != null && m_torrinoAccount != null && m_torrinoAccount.destinyAccounts != null;

        // A negative which changes nothing, and neither does any click while the fragment is
        // detached or the account list is missing.
        if (canChangeAccount && which >= 0) {
            int destinyAccountCount = m_torrinoAccount.destinyAccounts.size();

            // Indices follow the dialog order. With 2 accounts and 1 error, which 0 and 1 pick
            // accounts, which 2 picks error entry 0, and which 3 matches neither branch.
            if (which < destinyAccountCount) {
                BnetDestinyAccountBrief account = m_torrinoAccount.destinyAccounts.get(which);
                // An account without userInfo or without a membership type cannot be selected, and
                // the click is dropped.
                if (account.userInfo != null && account.userInfo.membershipType != null) {
                    UserData.setCurrentAccountType(account.userInfo.membershipType, context);

                    m_currentAccount = account;
                    // Clearing the error info means the Listener sees no error for a valid
                    // account.
                    m_accountErrorInfo = null;
                    setCurrentCharacter(context, account);

                    processDataUpdate();
                }
            } else if (m_torrinoAccount.destinyAccountErrors != null && (which - destinyAccountCount) < m_torrinoAccount.destinyAccountErrors.size()) {
                BnetDestinyMembershipErrorInfo errorInfo = m_torrinoAccount.destinyAccountErrors.get(which - destinyAccountCount);

                if (errorInfo.membershipType != null) {
                    UserData.setCurrentAccountType(errorInfo.membershipType, context);

                    // Choosing an error entry leaves no account and no character, so
                    // processDataUpdate hides the spinner and reports only the error info.
                    m_currentAccount = null;
                    m_accountErrorInfo = errorInfo;
                    setCurrentCharacter(context, null);

                    processDataUpdate();
                }
            }
        }
    }

    /* ****************************************************************************************************************
     * Inner classes
     */

    private class EventHandler {
        /**
         * A database status change can complete the data (databaseReady), so the view is rebuilt
         * from the unchanged state.
         */
        @Subscribe
        public void onDatabaseStateChanged(DatabaseStatusChangeEvent event) {
            processDataUpdate();
        }

        @Subscribe
        public void onTorrinoAccountChanged(TorrinoAccountChangedEvent event) {
            // Only events whose membership id equals the signed-in user's id are handled; all
            // others are ignored.
            DestinyMembershipId destinyMembershipId = event.getDestinyMembershipId();

            String currentUserId = BnetApp.userProvider().getUserId();

            boolean matchesCurrentUser = (destinyMembershipId != null && destinyMembershipId.m_membershipId.equals(currentUserId));

            if (destinyMembershipId != null && destinyMembershipId.m_membershipId.equals(currentUserId)) {
                if (matchesCurrentUser) {
                    // The event's account replaces the current one; null data clears the selection
                    // through updateTorrinoAccount.
                    BnetTorrinoAccount torrinoAccount = event.getData();
                    updateTorrinoAccount(torrinoAccount);
                }

                // Any state other than NotReady and Loading marks the characters as retrieved.
                if (event.getState() != DestinyDataState.NotReady && event.getState() != DestinyDataState.Loading) {
                    m_hasRetrievedCharacters = true;
                }

                // processDataUpdate runs here as well as inside updateTorrinoAccount, so the
                // Listener can be notified twice for one matching event.
                processDataUpdate();
            }
        }
    }
}
