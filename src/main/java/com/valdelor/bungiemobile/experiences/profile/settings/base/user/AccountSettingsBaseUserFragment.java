/*
 * Adds saving of the current user's profile to the settings screen. A user state change event
 * stores the user in m_editableUser and repopulates the adapter. Save starts loader
 * LOADER_SAVE_USER, and getLoader asks the subclass to fill a BnetUserEditRequest from
 * m_editableUser. When that loader reports success, updateViews calls processSaveSuccess to hide
 * the Save item.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.base.user;

import android.content.Context;

import com.valdelor.bungiemobile.eventbus.commonevents.CurrentUserStateChangedEvent;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoEventFragment;
import com.valdelor.bungiemobile.experiences.common.sectionedadapter.HeterogeneousAdapter;
import com.valdelor.bungiemobile.experiences.profile.settings.base.AccountSettingsBaseFragment;
import com.valdelor.bungiemobile.platform.DestinyDataState;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;

import java.util.EnumSet;

public abstract class AccountSettingsBaseUserFragment extends AccountSettingsBaseFragment<TorrinoLoaderModel> {

    /**
     * Id of the save loader; updateViews compares its flags argument with it to recognise the save
     * result.
     */
    private static final int LOADER_SAVE_USER = 0;

    /**
     * The user that subclasses read and edit and that is sent with the save; null until a user
     * state event carrying a user has arrived.
     */
    protected BnetUserDetail m_editableUser;

    @Override protected EnumSet<TorrinoEventFragment.RegisteredEventHandlers> getRegisteredEventHandlers() {
        return EnumSet.of(TorrinoEventFragment.RegisteredEventHandlers.UserStateChanged);
    }

    @Override protected void updateViews(Context context, TorrinoLoaderModel model, int flags) {
        // Only a successful result from the save loader clears the dirty state; other flags or
        // states change nothing here.
        if (LOADER_SAVE_USER == flags && DestinyDataState.LoadSuccess == model.getLoaderState(0)) {
            this.processSaveSuccess();
        }
    }

    @Override protected TorrinoLoader<TorrinoLoaderModel> getLoader(Context context, int id, boolean shouldForce) {
        // Stays null when no user has arrived yet or when decorateEditRequest returns false. The
        // false passed at the end means no UserRefreshRequestEvent follows the save.
        AccountSettingsUpdateUserLoader loader = null;

        if (m_editableUser != null) {
            BnetUserEditRequest editRequest = new BnetUserEditRequest();
            if (this.decorateEditRequest(editRequest, m_editableUser)) {
                loader = new AccountSettingsUpdateUserLoader(context, m_editableUser, editRequest, false);
            }
        }

        return loader;
    }

    @Override protected TorrinoLoaderModel createModel() {
        return new TorrinoLoaderModel();
    }

    // -------------------------------------------------------------------------
    //  Virtual methods
    // -------------------------------------------------------------------------

    protected abstract boolean decorateEditRequest(BnetUserEditRequest editRequest, BnetUserDetail origDetail);

    // -------------------------------------------------------------------------
    //  AccountSettingsFragment
    // -------------------------------------------------------------------------

    @Override protected void onSaveSelected() {
        // Starts the save; the loader itself is built by getLoader.
        this.startLoader(LOADER_SAVE_USER, true);
    }

    @Override protected void onCurrentUserStateChanged(CurrentUserStateChangedEvent event) {
        final BnetUserDetail user = event.m_user;
        HeterogeneousAdapter adapter = this.getAdapter();
        // Events without a user or user details, or arriving before the adapter exists, are
        // ignored.
        if (user != null && user.user != null && adapter != null) {

            // The user is rebuilt from its string form with parseFromJson, and the adapter is then
            // refilled with no saved state.
            m_editableUser = BnetUserDetail.parseFromJson(user.toString());
            this.populateAdapter(adapter, null);
        }
    }
}
