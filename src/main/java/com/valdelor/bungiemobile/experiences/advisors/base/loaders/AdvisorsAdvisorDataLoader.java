/*
 * Loads a character's advisor data and passes its payload to the page model's populateAdvisorData.
 * Any page model extending AdvisorsBasePageModel can then build its own view of the advisors.
 */
package com.valdelor.bungiemobile.experiences.advisors.base.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.character.DestinyCharacterAdvisorLoader;
import com.valdelor.bungiemobile.data.providers.DestinyCharacterId;
import com.valdelor.bungiemobile.experiences.advisors.base.AdvisorsBasePageModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisors.BnetDestinyAdvisorData;
import com.valdelor.bungiemobile.platform.codegen.contracts.definitionsets.BnetServiceResultDestinyAdvisorData;

public class AdvisorsAdvisorDataLoader<T extends AdvisorsBasePageModel> extends DestinyCharacterAdvisorLoader<T> {

    public AdvisorsAdvisorDataLoader(Context context, DestinyCharacterId destinyCharacterId, boolean forceReload) {
        super(context, destinyCharacterId, forceReload);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, T model, BnetServiceResultDestinyAdvisorData data) {
        // A missing result or empty payload leaves the model untouched, so populateAdvisorData
        // never receives null advisor data from this loader.
        if (data != null && data.data != null) {
            BnetDestinyAdvisorData advisorData = data.data;
            model.populateAdvisorData(advisorData, context);
        }
    }
}
