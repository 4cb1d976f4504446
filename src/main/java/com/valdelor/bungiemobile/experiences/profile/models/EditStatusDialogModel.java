/*
 * Holds state for a status-edit dialog: the user being edited, and whether the last update-user
 * request succeeded, which the loader's success and failure callbacks set.
 */
package com.valdelor.bungiemobile.experiences.profile.models;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class EditStatusDialogModel extends TorrinoLoaderModel implements BnetServiceLoaderUser.UpdateUser.FailureHandler,
        BnetServiceLoaderUser.UpdateUser.SuccessHandler {
    public BnetUserDetail m_currentUser;

    /**
     * Null until one of the two callbacks runs, then true on success and false on failure, so
     * callers can tell an unanswered request from a failed one.
     */
    public Boolean m_statusSet;

    @Override
    public void handleUpdateUserFailure(BnetServiceLoaderUser.UpdateUser loader) {
        m_statusSet = false;
    }

    @Override
    public void handleUpdateUserSuccess(Integer data, BnetServiceLoaderUser.UpdateUser loader) {
        m_statusSet = true;
    }
}
