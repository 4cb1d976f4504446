/*
 * Fetches the available avatars through the generated GetAvailableAvatars user service loader. On
 * success, it stores the returned id-to-path map in the fragment's model, where updateViews reads
 * it.
 */
package com.valdelor.bungiemobile.experiences.profile.settings.pages.avatarpicker;

import android.content.Context;

import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderUser;

import java.util.Map;

public class AvatarPickerFragmentGetAvatarsLoader extends BnetServiceLoaderUser.GetAvailableAvatars<AvatarPickerFragmentModel> {

    public AvatarPickerFragmentGetAvatarsLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(final Context context, final AvatarPickerFragmentModel model, Map<Integer, String> data) {
        // populate model with avatars
        model.populateAvailableAvatars(data);
    }
}
