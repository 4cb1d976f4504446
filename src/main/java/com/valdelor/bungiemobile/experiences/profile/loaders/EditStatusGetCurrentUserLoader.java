/*
 * Fetches the signed-in user through the inherited GetCurrentUser service loader and, on success,
 * copies the returned user detail into the edit-status dialog model.
 */
package com.valdelor.bungiemobile.experiences.profile.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.profile.models.EditStatusDialogModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

public class EditStatusGetCurrentUserLoader extends BnetServiceLoaderUser.GetCurrentUser<EditStatusDialogModel> {

    public EditStatusGetCurrentUserLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, EditStatusDialogModel newModel, BnetUserDetail userDetail) {
        // Replaces any earlier m_currentUser; a failed load leaves the field as it was.
        newModel.m_currentUser = userDetail;
    }
}
