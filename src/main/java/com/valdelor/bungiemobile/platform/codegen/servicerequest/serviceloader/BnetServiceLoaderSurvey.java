/*
 * Holds one argument-free abstract loader that starts BnetServiceSurvey.GetSurvey with only itself
 * and the Context, and returns the resulting ConnectionDataToken.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceSurvey;
import com.valdelor.bungiemobile.platform.codegen.BnetSurvey;

/*
 * Contains all of the TorrinoServiceLoader's for the Survey partition of the Bnet functions.
 */
public class BnetServiceLoaderSurvey {
    /**
     * Has no fields, so instances differ only in the Context given to the superclass.
     */
    public abstract static class GetSurvey<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSurvey> {

        public GetSurvey(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceSurvey.GetSurvey(this, context);
        }
    }

}
