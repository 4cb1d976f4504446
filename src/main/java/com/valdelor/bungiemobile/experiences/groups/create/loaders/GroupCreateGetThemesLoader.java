/*
 * Fetches the themes offered for new groups and, on success, puts the returned BnetGroupTheme list
 * into the model's availableThemes, replacing any earlier list.
 */
package com.valdelor.bungiemobile.experiences.groups.create.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.groups.create.GroupCreateFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderGroup;

import java.util.List;

public class GroupCreateGetThemesLoader extends BnetServiceLoaderGroup.GetAvailableThemes<GroupCreateFragmentModel> {
    public GroupCreateGetThemesLoader(Context context) {
        super(context);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, GroupCreateFragmentModel fragmentModel, List<BnetGroupTheme> data) {
        // The list reference is stored directly, so the model holds the same list object the
        // service loader passed in.
        fragmentModel.availableThemes = data;
    }
}
