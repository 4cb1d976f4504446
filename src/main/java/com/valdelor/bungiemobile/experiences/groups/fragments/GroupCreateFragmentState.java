/*
 * Keeps the data a group-creation screen needs across fragment lifecycle events: one create-action
 * object, plus the avatar map and theme list fetched from the group service. The create-action
 * object is built in onCreateFragmentState and shared through its getter. Each request method
 * starts a service call only when the previous call of the same kind is no longer active, then
 * registers it and stores its id for that check. Success callbacks cache any returned data before
 * notifying, so the screen can read it through the getters from inside its callback. Notifications
 * reach the main fragment only while it is attached and implements Listener; otherwise results are
 * still cached but no one is told.
 */
package com.valdelor.bungiemobile.experiences.groups.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestGroup;

import java.util.List;
import java.util.Map;

public class GroupCreateFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestGroup.CreateGroup.Listener,
        BnetServiceRequestGroup.GetAvailableAvatars.Listener,
        BnetServiceRequestGroup.GetAvailableThemes.Listener {
    /**
     * Created once per state and handed out by getGroupCreateAction, so the screen fills in this
     * same instance that requestCreateGroup later sends; it is null until onCreateFragmentState
     * runs.
     */
    private BnetGroupCreateAction m_createGroupAction;

    private int                         m_createGroupRequestId;
    private int                         m_getAvailableAvatarsRequestId;
    /**
     * Null until the first avatar request succeeds; each success replaces the whole map.
     */
    private Map<Integer, String>        m_avatars;
    private int                         m_getAvailableThemesRequestId;
    private List<BnetGroupTheme>        m_themes;

    /**
     * Null while detached or when the main fragment does not implement Listener, in which case
     * callbacks skip the notification.
     */
    private Listener m_listener;

    @Override
    protected void onCreateFragmentState() {
        m_createGroupAction = new BnetGroupCreateAction();
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof Listener) {
            m_listener = (Listener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_listener = null;
    }

    public Map<Integer, String> getAvatars() {
        return m_avatars;
    }

    public List<BnetGroupTheme> getThemes() {
        return m_themes;
    }

    public BnetGroupCreateAction getGroupCreateAction() {
        return m_createGroupAction;
    }

    public boolean requestCreateGroup(Context context) {
        // Returns false without sending anything while an earlier create call is still active, so
        // repeated taps do not create the group twice.
        if (!isServiceRequestActive(m_createGroupRequestId)) {
            BnetServiceRequestGroup.CreateGroup request = new BnetServiceRequestGroup.CreateGroup(m_createGroupAction);
            request.createGroup(this, context);
            // The returned id replaces the old one and is what the guard above checks on the next
            // call.
            m_createGroupRequestId = this.registerServiceRequest(request);
            return true;
        }
        return false;
    }

    public boolean requestGetAvailableAvatars(Context context) {
        if (!isServiceRequestActive(m_getAvailableAvatarsRequestId)) {
            BnetServiceRequestGroup.GetAvailableAvatars request = new BnetServiceRequestGroup.GetAvailableAvatars();
            request.getAvailableAvatars(this, context);
            m_getAvailableAvatarsRequestId = this.registerServiceRequest(request);
            return true;
        }
        return false;
    }

    public boolean requestGetAvailableThemes(Context context) {
        if (!isServiceRequestActive(m_getAvailableThemesRequestId)) {
            BnetServiceRequestGroup.GetAvailableThemes request = new BnetServiceRequestGroup.GetAvailableThemes();
            request.getAvailableThemes(this, context);
            m_getAvailableThemesRequestId = this.registerServiceRequest(request);
            return true;
        }
        return false;
    }


    @Override
    public void onCreateGroupSuccess(BnetServiceRequestGroup.CreateGroup request, String parameter) {
        if (m_listener != null) { m_listener.onCreateGroupSuccess(parameter); }
    }

    @Override
    public void onCreateGroupFailure(BnetServiceRequestGroup.CreateGroup request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // The error type, code and message are dropped; the listener only learns that creation
        // failed.
        if (m_listener != null) { m_listener.onCreateGroupFailure(); }
    }

    @Override
    public void onGetAvailableAvatarsSuccess(BnetServiceRequestGroup.GetAvailableAvatars request, Map<Integer, String> parameter) {
        // Stored before notifying so the listener can read it through getAvatars.
        m_avatars = parameter;
        if (m_listener != null) { m_listener.onGetAvailableAvatarsSuccess(); }
    }

    @Override
    public void onGetAvailableAvatarsFailure(BnetServiceRequestGroup.GetAvailableAvatars request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // Any avatars from an earlier success stay cached.
        if (m_listener != null) { m_listener.onGetAvailableAvatarsFailure(); }
    }

    @Override
    public void onGetAvailableThemesSuccess(BnetServiceRequestGroup.GetAvailableThemes request, List<BnetGroupTheme> parameter) {
        m_themes = parameter;
        if (m_listener != null) { m_listener.onGetAvailableThemesSuccess(); }
    }

    @Override
    public void onGetAvailableThemesFailure(BnetServiceRequestGroup.GetAvailableThemes request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_listener != null) { m_listener.onGetAvailableThemesFailure(); }
    }

    public interface Listener {
        void onCreateGroupSuccess(String parameter);
        void onCreateGroupFailure();
        void onGetAvailableAvatarsSuccess();
        void onGetAvailableAvatarsFailure();
        void onGetAvailableThemesSuccess();
        void onGetAvailableThemesFailure();
    }

}
