/*
 * Fetches the avatars a user can pick from through the GetAvailableAvatars service loader. On
 * success it hands the returned map of avatar ids to icon paths to the fragment's model.
 */
package com.valdelor.bungiemobile.experiences.accountsettings.pages.avatarpicker;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.Map;

public class AvatarPickerFragmentGetAvatarsLoader extends BnetServiceLoaderUser.GetAvailableAvatars<AvatarPickerFragmentModel> {

    public AvatarPickerFragmentGetAvatarsLoader(final Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final AvatarPickerFragmentModel model, final Map<Integer, String> availableAvatars) {
        // The map reference is stored as-is; a null map becomes an empty one only when the model's
        // getter is called.
        model.populateAvailableAvatars(availableAvatars);
    }
}
