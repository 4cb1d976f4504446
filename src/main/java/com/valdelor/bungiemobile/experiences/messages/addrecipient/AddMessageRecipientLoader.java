/*
 * Runs a user search for one query string and hands the users it finds to the add-recipient model,
 * paired with that query.
 */
package com.valdelor.bungiemobile.experiences.messages.addrecipient;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AddMessageRecipientLoader extends BnetServiceLoaderUser.SearchUsers<AddMessageRecipientFragmentModel> {

    /**
     * Kept because the success hook receives only the user list, and the model needs to know which
     * query produced it.
     */
    private String m_query;

    public AddMessageRecipientLoader(@NotNull Context context, @NotNull String query) {
        super(context, query);
        m_query = query;
    }

    @Override
    protected void onLoadInBackgroundWithDataSuccess(@NotNull Context context, @NotNull AddMessageRecipientFragmentModel addMessageRecipientFragmentModel, List<BnetGeneralUser> bnetUserDetailList) {
        // A null list adds nothing to the model; an empty list is still passed on with its query.
        if (bnetUserDetailList != null) {
            addMessageRecipientFragmentModel.addSearchResults(m_query, bnetUserDetailList);
        }
    }

    @Override
    protected void onLoadInBackgroundWithDataFailure(@NotNull Context context, @NotNull AddMessageRecipientFragmentModel addMessageRecipientFragmentModel, BnetPlatformErrorCodes errorCode, String message) {

    }
}
