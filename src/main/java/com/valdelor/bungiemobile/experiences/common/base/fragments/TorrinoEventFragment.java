/*
 * A base fragment that lets a subclass opt in by returning a set containing UserStateChanged from
 * getRegisteredEventHandlers. It then subscribes an inner handler to the Otto event bus in
 * onResume and unsubscribes it in onPause; the opt-in set is read once in onCreate. The handler
 * shows or hides a loading indicator keyed by LOAD_USER_STATE. For non-failed events about the
 * current user, it also stores the user detail and then calls the onCurrentUserStateChanged hook.
 */
package com.valdelor.bungiemobile.experiences.common.base.fragments;

import android.os.Bundle;

import com.valdelor.bungiemobile.experiences.common.app.BnetApp;
import com.valdelor.bungiemobile.eventbus.BusProvider;
import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.squareup.otto.Subscribe;

import java.util.EnumSet;

/**
 * Fragment base class.
 * Used in fragments to acquire user details and show loading for the fragment on currentUserState events.
 */
public abstract class TorrinoEventFragment extends TorrinoFragment {
    /**
     * Key passed to showLoading and hideLoading so the user-state indicator is tracked apart from
     * other loading keys.
     */
    private static final int LOAD_USER_STATE = 501;
    protected BnetUserDetail m_userDetail;
    private UserEventHandler m_userEventHandler;
    // Set when event handlers were already registered before onResume, so we do not call unregister in onPause
    private boolean m_eventHandlersRegisteredBeforeOnResume;
    private EnumSet<RegisteredEventHandlers> m_registeredEventHandlers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        m_registeredEventHandlers = getRegisteredEventHandlers();
    }

    @Override
    public void onResume() {
        super.onResume();

        // A handler that already exists at this point is not registered a second time, and the
        // flag then keeps onPause from unregistering it.
        if (m_userEventHandler != null) {
            m_eventHandlersRegisteredBeforeOnResume = true;
            return;
        } else {
            registerEventHandlers();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!m_eventHandlersRegisteredBeforeOnResume) {
            unregisterEventHandlers();
        }
    }

    protected void registerEventHandlers() {
        // With the default null set, or a set lacking UserStateChanged, nothing is registered and
        // m_userEventHandler stays null.
        if (m_registeredEventHandlers != null && m_registeredEventHandlers.contains(RegisteredEventHandlers.UserStateChanged)) {
            m_userEventHandler = new UserEventHandler();
            BusProvider.get().register(m_userEventHandler);
        }
    }

    protected void unregisterEventHandlers() {
        if (m_userEventHandler != null) {
            BusProvider.get().unregister(m_userEventHandler);
            // Cleared so that the next onResume registers a fresh handler.
            m_userEventHandler = null;
        }

    }

    private class UserEventHandler {
        @Subscribe
        public void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
            if (event != null) {
                // Every state other than Loading hides the indicator, Failed included.
                if (event.getState() == DestinyDataState.Loading) {
                    showLoading(TorrinoEventFragment.this, LOAD_USER_STATE);
                } else {
                    hideLoading(TorrinoEventFragment.this, LOAD_USER_STATE);
                }

                if (event.getState() != DestinyDataState.Failed) {
                    // Ignore if the id is different from the current user
                    String userId = BnetApp.userProvider().getUserId();
                    // The loading indicator has already been updated above, but an event for
                    // another membership id stops here. A null current user id lets every event
                    // through.
                    if (userId != null && !userId.equals(event.getMembershipId())) {
                        return;
                    }

                    // Stored before the hook runs so that overrides can read m_userDetail.
                    m_userDetail = event.m_user;

                    TorrinoEventFragment.this.onCurrentUserStateChanged(event);
                }
            }
        }
    }

    protected EnumSet<RegisteredEventHandlers> getRegisteredEventHandlers() {
        return null;
    }

    public enum RegisteredEventHandlers {
        UserStateChanged
    }

    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {

    }
}
