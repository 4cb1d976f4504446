/*
 * Subscribes the fragment to current-user state events on the Otto bus while it is resumed,
 * updating the loading spinner and the m_userDetail field. onCreate caches the subclass's chosen
 * handler set. onResume registers a UserEventHandler unless one already exists, and onPause
 * unregisters it unless a handler was already registered when onResume ran. Only events that did
 * not fail, and that are for the current user id (or any user when the provider has no id), reach
 * onCurrentUserStateChanged.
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

/*
    An EventFragment holds the code to set up the common event handlers for a fragment
    without duplicating it in each fragment.
    You need to declare the event handlers you want to handle via the following override:
    protected EnumSet<RegisteredEventHandlers> getRegisteredEventHandlers() {return EnumSet.of(RegisteredEventHandlers.UserStateChanged);}
    Set the entry in RegisteredEventHandlers and implement the following function:
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent currentUserEvent) {}
*/
public abstract class EventFragment extends TorrinoFragment {

    /**
     * Set when a handler is already registered at resume. It is never cleared, so from then on
     * onPause leaves the handler registered.
     */
    private boolean m_eventHandlersRegisteredBeforeOnResume;

    public enum RegisteredEventHandlers {
        UserStateChanged,
    }
    private EnumSet<RegisteredEventHandlers> m_registeredEventHandlers;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Read once. The default of null means registerEventHandlers registers nothing.
        m_registeredEventHandlers = getRegisteredEventHandlers();
    }

    protected BnetUserDetail        m_userDetail;
    private UserEventHandler        m_userEventHandler;
    /**
     * Loader key passed to both showLoading and hideLoading, so the user-state spinner entry is
     * added and removed under the same index. The base onPause also drops it along with every
     * other loader this fragment holds.
     */
    private static final int        LOAD_USER_STATE = 501;
    private class UserEventHandler {

        @Subscribe
        public void onCurrentUserStateChanged(CurrentUserStateChangedEvent result) {
            if (result != null) {
                // Every state other than Loading hides the spinner, so a Failed event still clears
                // it.
                if ( result.getState() == DestinyDataState.Loading ) {
                    showLoading(EventFragment.this, LOAD_USER_STATE);
                } else {
                    hideLoading(EventFragment.this, LOAD_USER_STATE);
                }

                if (result.getState() != DestinyDataState.Failed) {
                    String userId = BnetApp.userProvider().getUserId();
                    // Example: with a current user id of "42", an event for membership "42"
                    // updates m_userDetail and is passed on, while an event for "7" is ignored. A
                    // null id accepts any event.
                    if (userId == null || userId.equals(result.getMembershipId())) {
                        m_userDetail = result.m_user;
                        EventFragment.this.onCurrentUserStateChanged(result);
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (m_userEventHandler != null) {
            m_eventHandlersRegisteredBeforeOnResume = true;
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
        // The handler is created only when the subclass asked for UserStateChanged. Otherwise
        // m_userEventHandler stays null and unregistering does nothing.
        if (m_registeredEventHandlers != null && m_registeredEventHandlers.contains(RegisteredEventHandlers.UserStateChanged) ) {
            m_userEventHandler = new UserEventHandler();
            BusProvider.get().register(m_userEventHandler);
        }
    }

    protected void unregisterEventHandlers() {
        if (m_userEventHandler != null) {
            BusProvider.get().unregister(m_userEventHandler);
            m_userEventHandler = null;
        }
    }

    protected EnumSet<RegisteredEventHandlers> getRegisteredEventHandlers() {
        return null;
    };
    protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent currentUserEvent) {}
}
