/*
 * Loader model shared with AdvisorActivityLoader; that loader's background load and its result
 * delivery both write the built activity data into m_activityData.
 */
package com.valdelor.bungiemobile.experiences.activities.detail.model;

import com.valdelor.bungiemobile.experiences.activities.home.model.AdvisorActivityData;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;

public class AdvisorActivityModel extends TorrinoLoaderModel {

    //
    //
    // Member variables
    //
    //

    public AdvisorActivityData m_activityData;
}
