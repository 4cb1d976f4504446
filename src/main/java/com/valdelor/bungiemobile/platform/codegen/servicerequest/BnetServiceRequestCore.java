/*
 * Wraps core platform endpoints in the same way as the admin wrappers. Each request keeps its
 * inputs, registers a listener and calls start. Its onStart forwards those inputs to the matching
 * static BnetServiceCore method, and the outcome, cast or failed, goes to every registered
 * listener. Unlike the admin calls, each onStart also passes a connection configuration from
 * createConnectionConfig. Only GetSystemStatus takes an input; the other four use the implicit
 * no-argument constructor.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetCoreSettingsConfiguration;
import com.valdelor.bungiemobile.platform.codegen.contracts.core.BnetGlobalAlert;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceCore;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.Map;

// Class containing all the Core service endpoints.
public class BnetServiceRequestCore {
    /**
     * No constructor is declared, so the implicit no-argument one applies and the request holds no
     * state beyond what the base class keeps.
     */
    public static class GetGlobalAlert extends BnetServiceRequest<Object, GetGlobalAlert.Listener> {
        public interface Listener {
            void onGetGlobalAlertSuccess(GetGlobalAlert origin, BnetGlobalAlert returnObject);
            void onGetGlobalAlertFailure(GetGlobalAlert origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getGlobalAlert(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // createConnectionConfig is called anew each time onStart runs, and its result is
            // passed after this and the context.
            return BnetServiceCore.GetGlobalAlert(this, context, createConnectionConfig());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response passes the cast and reaches listeners as null, while a response of
            // another type throws ClassCastException.
            BnetGlobalAlert returnObject = (BnetGlobalAlert)response;
            for (Listener listener : m_listeners) {
                listener.onGetGlobalAlertSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetGlobalAlertFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * The one core request with an input: a status id string kept in a final field.
     */
    public static class GetSystemStatus extends BnetServiceRequest<Object, GetSystemStatus.Listener> {
        public final String m_statusId;

        /**
         * The id is stored without checks, so null or an empty string is passed to
         * BnetServiceCore.GetSystemStatus unchanged.
         */
        public GetSystemStatus(String v_statusId) {
            m_statusId = v_statusId;
        }

        public interface Listener {
            void onGetSystemStatusSuccess(GetSystemStatus origin, String returnObject);
            void onGetSystemStatusFailure(GetSystemStatus origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getSystemStatus(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The status id comes before the callback, context and config, the trailing order that
            // every core call uses.
            return BnetServiceCore.GetSystemStatus(m_statusId, this, context, createConnectionConfig());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // The status arrives as a plain String and is handed over without parsing.
            String returnObject = (String)response;
            for (Listener listener : m_listeners) {
                listener.onGetSystemStatusSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetSystemStatusFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Takes no inputs; the result is the whole core settings configuration object.
     */
    public static class GetCommonSettings extends BnetServiceRequest<Object, GetCommonSettings.Listener> {
        public interface Listener {
            void onGetCommonSettingsSuccess(GetCommonSettings origin, BnetCoreSettingsConfiguration returnObject);
            void onGetCommonSettingsFailure(GetCommonSettings origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getCommonSettings(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceCore.GetCommonSettings(this, context, createConnectionConfig());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            BnetCoreSettingsConfiguration returnObject = (BnetCoreSettingsConfiguration)response;
            for (Listener listener : m_listeners) {
                listener.onGetCommonSettingsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetCommonSettingsFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    public static class GetAvailableLocales extends BnetServiceRequest<Object, GetAvailableLocales.Listener> {
        public interface Listener {
            /**
             * The same map object goes to each listener in turn, so a listener that modifies it,
             * where the map allows that, changes what later listeners receive.
             */
            void onGetAvailableLocalesSuccess(GetAvailableLocales origin, Map<String, String> returnObject);
            void onGetAvailableLocalesFailure(GetAvailableLocales origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getAvailableLocales(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceCore.GetAvailableLocales(this, context, createConnectionConfig());
        }

        /**
         * Required for the cast to Map<String, String>: only the Map type is checked at run time,
         * so wrong key or value types surface only when a listener reads an entry.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            Map<String, String> returnObject = (Map<String, String>)response;
            for (Listener listener : m_listeners) {
                listener.onGetAvailableLocalesSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetAvailableLocalesFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Has no inputs and a String result, and follows the same listener cycle as the other core
     * requests.
     */
    public static class HelloWorld extends BnetServiceRequest<Object, HelloWorld.Listener> {
        public interface Listener {
            void onHelloWorldSuccess(HelloWorld origin, String returnObject);
            void onHelloWorldFailure(HelloWorld origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void helloWorld(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceCore.HelloWorld(this, context, createConnectionConfig());
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            String returnObject = (String)response;
            for (Listener listener : m_listeners) {
                listener.onHelloWorldSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // As in every request here, a failure carries no partial result, only the error type,
            // platform code and message.
            for (Listener listener : m_listeners) {
                listener.onHelloWorldFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
}
