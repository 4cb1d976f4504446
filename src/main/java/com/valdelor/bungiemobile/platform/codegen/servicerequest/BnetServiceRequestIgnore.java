/*
 * Wraps six ignore-related service calls as request objects that share one pattern. A constructor
 * stores the call's argument, and a public entry method registers a listener and starts the
 * request. onStart passes that argument, this request, the context and createConnectionConfig() to
 * the matching BnetServiceIgnore method, and the two handlers relay the outcome to every listener
 * in m_listeners. MyLastReport takes no argument, UnignoreItem and IgnoreItem send a request body,
 * GetIgnoresForUser sends a query, and the two status calls send an id string and get back an
 * EnumSet of BnetIgnoreStatus.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoreStatus;
import com.valdelor.bungiemobile.platform.codegen.BnetLastReportedItemResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceIgnore;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.EnumSet;

public class BnetServiceRequestIgnore {
    /**
     * Has no constructor or fields, so instances differ only in the listeners registered on them.
     */
    public static class MyLastReport extends BnetServiceRequest<Object, MyLastReport.Listener> {
        public interface Listener {
            void onMyLastReportFailure(MyLastReport request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onMyLastReportSuccess(MyLastReport request, BnetLastReportedItemResponse data);
        }

        /**
         * Registers the listener first so that it is present in m_listeners by the time a handler
         * iterates them, and then starts the request.
         */
        public void myLastReport(MyLastReport.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        /**
         * Sends no request data, only this request, the context and the result of
         * createConnectionConfig().
         */
        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceIgnore.MyLastReport(this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // A null payload passes the cast and reaches listeners as null. A payload of another
            // type throws before any listener is called.
            final BnetLastReportedItemResponse returnObject = (BnetLastReportedItemResponse)data;
            for (MyLastReport.Listener listener : m_listeners) listener.onMyLastReportSuccess(this, returnObject);
        }
        /**
         * Relays the error type, platform code and message unchanged to each listener, with this
         * request as the first argument.
         */
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (MyLastReport.Listener listener : m_listeners) listener.onMyLastReportFailure(this, errorType, errorCode, errorMsg);
        }

    }

    /**
     * Sends a BnetUnignoreItemRequest body and reports a BnetIgnoreDetailResponse.
     */
    public static class UnignoreItem extends BnetServiceRequest<Object, UnignoreItem.Listener> {
        public interface Listener {
            void onUnignoreItemFailure(UnignoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onUnignoreItemSuccess(UnignoreItem request, BnetIgnoreDetailResponse data);
        }

        /**
         * The body object is stored by reference, not copied.
         */
        public UnignoreItem(BnetUnignoreItemRequest postBody) {
            m_postBody = postBody;
        }

        public void unignoreItem(UnignoreItem.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            // m_postBody is the first argument to the service method, ahead of the listener,
            // context and connection config.
            return BnetServiceIgnore.UnignoreItem(m_postBody, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // Unignore and ignore both answer with the same BnetIgnoreDetailResponse type, so a
            // listener may handle both results the same way.
            final BnetIgnoreDetailResponse returnObject = (BnetIgnoreDetailResponse)data;
            for (UnignoreItem.Listener listener : m_listeners) listener.onUnignoreItemSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (UnignoreItem.Listener listener : m_listeners) listener.onUnignoreItemFailure(this, errorType, errorCode, errorMsg);
        }

        /**
         * Final and public, so the body can be read back from the request handed to a listener.
         */
        public final BnetUnignoreItemRequest m_postBody;
    }

    /**
     * Mirrors UnignoreItem, but with a BnetIgnoreItemRequest body.
     */
    public static class IgnoreItem extends BnetServiceRequest<Object, IgnoreItem.Listener> {
        public interface Listener {
            void onIgnoreItemFailure(IgnoreItem request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onIgnoreItemSuccess(IgnoreItem request, BnetIgnoreDetailResponse data);
        }

        public IgnoreItem(BnetIgnoreItemRequest postBody) {
            m_postBody = postBody;
        }

        public void ignoreItem(IgnoreItem.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            // Same argument order as UnignoreItem.onStart, but calls the IgnoreItem service
            // method.
            return BnetServiceIgnore.IgnoreItem(m_postBody, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            final BnetIgnoreDetailResponse returnObject = (BnetIgnoreDetailResponse)data;
            for (IgnoreItem.Listener listener : m_listeners) listener.onIgnoreItemSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (IgnoreItem.Listener listener : m_listeners) listener.onIgnoreItemFailure(this, errorType, errorCode, errorMsg);
        }

        public final BnetIgnoreItemRequest m_postBody;
    }

    /**
     * Sends a BnetIgnoreQuery and reports a single BnetIgnoreSearchResult.
     */
    public static class GetIgnoresForUser extends BnetServiceRequest<Object, GetIgnoresForUser.Listener> {
        public interface Listener {
            void onGetIgnoresForUserFailure(GetIgnoresForUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetIgnoresForUserSuccess(GetIgnoresForUser request, BnetIgnoreSearchResult data);
        }

        /**
         * The query is kept as given and sent as the first argument in onStart.
         */
        public GetIgnoresForUser(BnetIgnoreQuery postBody) {
            m_postBody = postBody;
        }

        public void getIgnoresForUser(GetIgnoresForUser.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            return BnetServiceIgnore.GetIgnoresForUser(m_postBody, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // Search results come back as one BnetIgnoreSearchResult object rather than a
            // collection.
            final BnetIgnoreSearchResult returnObject = (BnetIgnoreSearchResult)data;
            for (GetIgnoresForUser.Listener listener : m_listeners) listener.onGetIgnoresForUserSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetIgnoresForUser.Listener listener : m_listeners) listener.onGetIgnoresForUserFailure(this, errorType, errorCode, errorMsg);
        }

        public final BnetIgnoreQuery m_postBody;
    }

    /**
     * Looks up the ignore flags for a membership id string.
     */
    public static class GetIgnoreStatusForUser extends BnetServiceRequest<Object, GetIgnoreStatusForUser.Listener> {
        public interface Listener {
            void onGetIgnoreStatusForUserFailure(GetIgnoreStatusForUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetIgnoreStatusForUserSuccess(GetIgnoreStatusForUser request, EnumSet<BnetIgnoreStatus> data);
        }

        public GetIgnoreStatusForUser(String membershipId) {
            m_membershipId = membershipId;
        }

        public void getIgnoreStatusForUser(GetIgnoreStatusForUser.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            // The membership id is forwarded unchanged, and no check for null or empty is made
            // here.
            return BnetServiceIgnore.GetIgnoreStatusForUser(m_membershipId, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // Because of generic erasure, the cast only verifies that the payload is an EnumSet.
            // Its element type is not checked at run time, so a wrong element type would only show
            // up when a listener reads the set.
            final EnumSet<BnetIgnoreStatus> returnObject = (EnumSet<BnetIgnoreStatus>)data;
            for (GetIgnoreStatusForUser.Listener listener : m_listeners) listener.onGetIgnoreStatusForUserSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetIgnoreStatusForUser.Listener listener : m_listeners) listener.onGetIgnoreStatusForUserFailure(this, errorType, errorCode, errorMsg);
        }

        /**
         * Public and final, so a listener can tell which user a status set belongs to.
         */
        public final String m_membershipId;
    }

    /**
     * Takes a post id string in the same way GetIgnoreStatusForUser takes a membership id, and
     * reports the same EnumSet result type.
     */
    public static class GetIgnoreStatusForPost extends BnetServiceRequest<Object, GetIgnoreStatusForPost.Listener> {
        public interface Listener {
            void onGetIgnoreStatusForPostFailure(GetIgnoreStatusForPost request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
            void onGetIgnoreStatusForPostSuccess(GetIgnoreStatusForPost request, EnumSet<BnetIgnoreStatus> data);
        }

        public GetIgnoreStatusForPost(String postId) {
            m_postId = postId;
        }

        public void getIgnoreStatusForPost(GetIgnoreStatusForPost.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override protected ConnectionDataToken onStart(Context context) {
            // Forwards the post id unchanged, together with this request, the context and
            // createConnectionConfig().
            return BnetServiceIgnore.GetIgnoreStatusForPost(m_postId, this, context, createConnectionConfig());
        }
        @Override protected void handleLoadSuccess(Object data) {
            // Carries the same erased EnumSet cast as GetIgnoreStatusForUser, so only the set type
            // is checked here.
            final EnumSet<BnetIgnoreStatus> returnObject = (EnumSet<BnetIgnoreStatus>)data;
            for (GetIgnoreStatusForPost.Listener listener : m_listeners) listener.onGetIgnoreStatusForPostSuccess(this, returnObject);
        }
        @Override protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (GetIgnoreStatusForPost.Listener listener : m_listeners) listener.onGetIgnoreStatusForPostFailure(this, errorType, errorCode, errorMsg);
        }

        /**
         * Public and final, so a listener can tell which post a status set belongs to.
         */
        public final String m_postId;
    }
}
