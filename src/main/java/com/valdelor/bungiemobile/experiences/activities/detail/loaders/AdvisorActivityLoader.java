/*
 * Loader that turns one advisor activity and its advisor data into an AdvisorActivityData for the
 * detail screen. onLoadInBackground builds the data from the two constructor arguments and stores
 * it both on the loader and on the given model. It reports success only when an activity was
 * supplied. deliverResult calls the superclass's deliverResult and then copies the last built data
 * onto the delivered model.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.activities.detail.model.AdvisorActivityModel;
import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.activities.BnetDestinyAdvisorActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.advisorsv2.BnetDestinyAdvisorDataV2;

public class AdvisorActivityLoader extends TorrinoLoader<AdvisorActivityModel> {
    public AdvisorActivityLoader(Context context,BnetDestinyAdvisorActivity advisorActivity, BnetDestinyAdvisorDataV2 advisorData) {
        super(context);

        m_advisorActivity = advisorActivity;
        m_advisorData = advisorData;
    }

    //
    //
    // TorrinoLoader implementation
    //
    //

    //
    // onLoadInBackground()
    //

    @Override
    protected boolean onLoadInBackground(Context context, AdvisorActivityModel model) {
        boolean result = false;

        // With no activity nothing is built and false is returned. m_activityData keeps its
        // previous value, which is null if no load has succeeded yet.
        if (m_advisorActivity != null) {
            m_activityData = new AdvisorActivityData(context, m_advisorActivity, m_advisorData);
            model.m_activityData = m_activityData;
            result = true;
        }

        return result;
    }

    //
    // deliverResult()
    //

    @Override
    public void deliverResult(AdvisorActivityModel model) {
        super.deliverResult(model);
        model.m_activityData = m_activityData;
    }

    //
    //
    // Member Variables
    //
    //

    //
    // MUST BE SET BEFORE FIRST LOAD
    //
    final BnetDestinyAdvisorActivity m_advisorActivity;
    final BnetDestinyAdvisorDataV2 m_advisorData;

    AdvisorActivityData m_activityData;
}
