/*
 * Keeps the career set returned by the GetCareers service loader. The success callback stores the
 * response in the public field, which stays null until that callback runs.
 */
package com.valdelor.bungiemobile.experiences.careers.models;

import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSetResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader.BnetServiceLoaderContent;

public class CareersFragmentModel extends TorrinoLoaderModel implements BnetServiceLoaderContent.GetCareers.SuccessHandler {
    @Override
    public void handleGetCareersSuccess(BnetCareerSetResponse data, BnetServiceLoaderContent.GetCareers loader) {
        m_careerSetResponse = data;
    }

    public BnetCareerSetResponse m_careerSetResponse;
}
