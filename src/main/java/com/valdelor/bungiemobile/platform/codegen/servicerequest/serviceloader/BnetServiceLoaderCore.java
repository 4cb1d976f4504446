/*
 * Defines one loader that requests the global alert list with an include-streaming flag and
 * delivers it as a List<BnetGlobalAlert>. The flag is fixed at construction and forwarded in
 * startConnection along with the loader and a new connection config. Outcomes go to the model's
 * SuccessHandler, which is required, or to its FailureHandler, which is optional.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceCore;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;

import java.util.List;

public class BnetServiceLoaderCore
{
    public static class GetGlobalAlerts<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetGlobalAlert>>
    {
        /**
         * A boxed Boolean passed as is to BnetServiceCore.GetGlobalAlerts, so null reaches the
         * service unchanged.
         */
        public final Boolean m_includestreaming;

        /**
         * The handler gets the list exactly as the service returns it; this loader checks neither
         * for null nor for an empty list.
         */
        public interface SuccessHandler { void handleGetGlobalAlertsSuccess(List<BnetGlobalAlert> response, GetGlobalAlerts loader);  }
        public interface FailureHandler { void handleGetGlobalAlertsFailure(GetGlobalAlerts loader);                   }

        public GetGlobalAlerts(Context context, Boolean includestreaming)
        {
            super(context);
            this.m_includestreaming = includestreaming;
        }

        @Override
        protected PlatformDataToken<List<BnetGlobalAlert>> startConnection(Context context)
        {
            return BnetServiceCore.GetGlobalAlerts(m_includestreaming, this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetGlobalAlert> response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetGlobalAlert> response)
        {
            // The base hook runs first, then the model is called; a model without SuccessHandler
            // gets an IllegalArgumentException here even though the alerts loaded.
            super.onLoadWithDataSuccess(context, model, response);
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetGlobalAlertsSuccess(response, this);
            }
            else
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage)
        {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // The failure is reported to the model only if it implements FailureHandler.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetGlobalAlertsFailure(this);
            }
        }
    }

}
