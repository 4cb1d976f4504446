/*
 * Three event handlers feed one shared state here. The current-player handler creates or drops the
 * account handler for each membership id. The account handler stores the account it receives, and
 * both the account handler and the database handler call tryDispatchSuccess. That method
 * dispatches only when a stored account and ready databases coincide, so success can come from
 * whichever event arrives last. resume and pause switch all live handlers together and should
 * follow the owner's lifecycle.
 */
package com.valdelor.bungiemobile.experiences.navdrawer.accountpager;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.data.providers.DestinyMembershipId;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.CurrentUserStateEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.DatabaseEventHandler;
import com.valdelor.bungiemobile.eventbus.commoneventhandlers.account.TorrinoAccountEventHandler;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.DatabaseStatusChangeEvent;
import com.valdelor.bungiemobile.eventbus.commonevents.account.TorrinoAccountChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;

import java.util.Map;

/**
 * Collects the current user's Torrino account and the database state. It reports success once both
 * are available.
 */
public class AccountPagerFragmentModel {
    /**
     * Success can fire more than once, because every later database or account success re-checks
     * and re-dispatches without a guard.
     */
    public interface Listener {
        void onAccountPagerFragmentModelSuccess( final BnetTorrinoAccount torrinoAccount );
        void onAccountPagerFragmentModelFailure();
    }

    private Listener m_listener;
    /**
     * With no listener set, events still update the stored account but nothing is reported.
     */
    public void setListener(Listener listener) { m_listener = listener; }

    private CurrentPlayerHandler m_currentPlayerHandler = new CurrentPlayerHandler();
    private DatabaseHandler m_databaseHandler = new DatabaseHandler();
    /**
     * Null until a current-user event carries a membership id; it is replaced whenever a new id
     * arrives.
     */
    private TorrinoAccountHandler m_torrinoAccountHandler;

    private BnetTorrinoAccount m_torrinoAccount;

    private Map<String, BnetTorrinoMembershipType> availableAccounts;

    /**
     * The null check is needed because the account handler exists only after a membership id has
     * been seen.
     */
    public void resume() {
        m_currentPlayerHandler.resume();
        m_databaseHandler.resume();
        if (m_torrinoAccountHandler != null) {
            m_torrinoAccountHandler.resume();
        }
    }

    public void pause() {
        m_currentPlayerHandler.pause();
        m_databaseHandler.pause();
        if (m_torrinoAccountHandler != null) {
            m_torrinoAccountHandler.pause();
        }
    }

    public void tryDispatchFailure() {

    }

    private void tryDispatchSuccess() {
        // Both conditions are read at call time. If the account arrives while the databases are
        // still loading, nothing is sent; the later database success re-runs this check and then
        // dispatches.
        if ((m_torrinoAccount != null) && BnetApp.assetManager().areDatabasesReady()) {
            if (m_listener != null) {
                m_listener.onAccountPagerFragmentModelSuccess(m_torrinoAccount);
            }
        }
    }

    /**
     * Loading events are ignored, and success only re-runs the combined check.
     */
    private class DatabaseHandler extends DatabaseEventHandler {
        @Override
        protected void handleStateSuccess(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) {
            tryDispatchSuccess();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) { }

        @Override
        protected void handleStateFailed(DestinyDataState state, DatabaseStatusChangeEvent databaseStatusChangeEvent) {
            tryDispatchFailure();
        }
    }

    public class CurrentPlayerHandler extends CurrentUserStateEventHandler {

        @Override
        protected void handleStateSuccess(DestinyDataState state, CurrentUserStateChangedEvent currentUserStateChangedEvent) {
            // A non-null id starts tracking that membership's Torrino account. A null id means no
            // current user.
            String membershipId = currentUserStateChangedEvent.getMembershipId();

            if (membershipId != null) {
                // The membership type is always TorrinoNext; only the id comes from the event.
                DestinyMembershipId destinyMembershipId = new DestinyMembershipId(BnetTorrinoMembershipType.TorrinoNext, membershipId);
                // The previous handler is paused before it is replaced, so two account handlers
                // for different memberships are not active at once.
                if (m_torrinoAccountHandler != null) {
                    m_torrinoAccountHandler.pause();
                }
                m_torrinoAccountHandler = new TorrinoAccountHandler(destinyMembershipId);
                m_torrinoAccountHandler.resume();
            } else {
                // Clearing the stored account blocks any further success dispatch until a new
                // account is received.
                m_torrinoAccount = null;
                if (m_torrinoAccountHandler != null) {
                    m_torrinoAccountHandler.pause();
                    m_torrinoAccountHandler = null;
                }
            }
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, CurrentUserStateChangedEvent currentUserStateChangedEvent) { }

        @Override
        protected void handleStateFailed(DestinyDataState state, CurrentUserStateChangedEvent currentUserStateChangedEvent) {

            // As with a null membership id, a failed user state clears the account so no stale
            // success can be dispatched.
            m_torrinoAccount = null;
            tryDispatchFailure();
        }
    }

    /**
     * Each instance is bound to one membership id through the superclass constructor.
     */
    private class TorrinoAccountHandler extends TorrinoAccountEventHandler {
        public TorrinoAccountHandler(DestinyMembershipId membershipId) {
            super(membershipId);
        }

        @Override
        protected void handleStateSuccess(DestinyDataState state, TorrinoAccountChangedEvent changeEvent) {
            // If the event carries null, the following check dispatches nothing.
            m_torrinoAccount = changeEvent.getData();
            tryDispatchSuccess();
        }

        @Override
        protected void handleStateLoading(DestinyDataState state, TorrinoAccountChangedEvent changeEvent) { }

        @Override
        protected void handleStateFailed(DestinyDataState state, TorrinoAccountChangedEvent changeEvent) {
            tryDispatchFailure();
        }
    }
}
