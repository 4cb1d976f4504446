/*
 * Wraps each admin endpoint of the platform service in a request object that holds the call's
 * arguments, registers a caller's listener and then starts with an Android context. Every nested
 * class runs the same cycle. The constructor fixes the arguments in public final fields, and the
 * public entry method adds the listener before calling start. onStart forwards those fields, plus
 * the request itself as callback, to the matching static BnetServiceAdmin method and returns its
 * connection token. The two handle methods pass the outcome to every registered listener, casting
 * success responses from Object to the endpoint's result type first.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.BnetIgnoreItemOverrideRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetReportResolution;
import com.valdelor.bungiemobile.platform.codegen.BnetReportedItemResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetReportedItemResponseSearchResult;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceAdmin;
import com.valdelor.bungiemobile.platform.codegen.BnetUserBanRequest;
import com.valdelor.bungiemobile.platform.codegen.BnetUserBanState;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

// Class containing all the Admin service endpoints.
public class BnetServiceRequestAdmin {
    /**
     * Asks for the ban state of one member; its only input is the membership id string.
     */
    public static class GetUserBanState extends BnetServiceRequest<Object, GetUserBanState.Listener> {
        /**
         * Fixed at construction, so each start of this request sends the same id; a null id is
         * stored without any check and passed on as is.
         */
        public final String m_membershipId;

        /**
         * Example: new GetUserBanState("4611") keeps "4611", which onStart later hands to
         * BnetServiceAdmin.GetUserBanState.
         */
        public GetUserBanState(String v_membershipId) {
            m_membershipId = v_membershipId;
        }

        /**
         * Each callback names the originating request, so one listener object can serve several
         * requests and read their public fields to tell them apart.
         */
        public interface Listener {
            void onGetUserBanStateSuccess(GetUserBanState origin, BnetUserBanState returnObject);
            /**
             * On failure the listener gets the transport error type, the platform error code and a
             * message, and no result object.
             */
            void onGetUserBanStateFailure(GetUserBanState origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        /**
         * Adds the listener first, so it is already among m_listeners, which both handle methods
         * loop over when the started request reports back.
         */
        public void getUserBanState(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes the stored id and this request as the callback target, and returns the token
            // that BnetServiceAdmin gives back for the connection.
            return BnetServiceAdmin.GetUserBanState(m_membershipId, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // A response of another type throws ClassCastException here, while a null response
            // passes the cast and reaches listeners as null.
            BnetUserBanState returnObject = (BnetUserBanState)response;
            // Every registered listener receives the same result object, not a copy of it.
            for (Listener listener : m_listeners) {
                listener.onGetUserBanStateSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // The failure details are relayed unchanged to each listener; nothing here retries or
            // inspects them.
            for (Listener listener : m_listeners) {
                listener.onGetUserBanStateFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Admin user search driven by the single query string m_q; the result is a list of general
     * users.
     */
    public static class AdminUserSearch extends BnetServiceRequest<Object, AdminUserSearch.Listener> {
        public final String m_q;

        /**
         * The query is stored exactly as given, with no trimming or empty check, so an empty
         * string goes to the service unchanged.
         */
        public AdminUserSearch(String v_q) {
            m_q = v_q;
        }

        public interface Listener {
            void onAdminUserSearchSuccess(AdminUserSearch origin, List<BnetGeneralUser> returnObject);
            void onAdminUserSearchFailure(AdminUserSearch origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void adminUserSearch(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceAdmin.AdminUserSearch(m_q, this, context);
        }

        /**
         * Needed because the cast below targets a generic List: at run time only the List type is
         * checked, so elements of another type pass here and fail only when a listener reads one
         * as BnetGeneralUser.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response is cast to null without error and is delivered to listeners as null.
            List<BnetGeneralUser> returnObject = (List<BnetGeneralUser>)response;
            for (Listener listener : m_listeners) {
                listener.onAdminUserSearchSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onAdminUserSearchFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Sends an override of a global ignore, with the whole body supplied by the caller; the
     * service answers with an Integer.
     */
    public static class OverrideGlobalIgnore extends BnetServiceRequest<Object, OverrideGlobalIgnore.Listener> {
        /**
         * Held by reference, so any changes made to the body object after construction are what
         * onStart passes on.
         */
        public final BnetIgnoreItemOverrideRequest m_postBody;

        public OverrideGlobalIgnore(BnetIgnoreItemOverrideRequest v_postBody) {
            m_postBody = v_postBody;
        }

        public interface Listener {
            void onOverrideGlobalIgnoreSuccess(OverrideGlobalIgnore origin, Integer returnObject);
            void onOverrideGlobalIgnoreFailure(OverrideGlobalIgnore origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void overrideGlobalIgnore(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceAdmin.OverrideGlobalIgnore(m_postBody, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Integer is boxed, so a null response reaches listeners as null, and a listener that
            // unboxes it to int would throw NullPointerException.
            Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onOverrideGlobalIgnoreSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onOverrideGlobalIgnoreFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * One of two requests here that carry both a body and a membership id.
     */
    public static class OverrideBanOnUser extends BnetServiceRequest<Object, OverrideBanOnUser.Listener> {
        public final BnetUserBanRequest m_postBody;
        public final String m_membershipId;

        /**
         * The body comes first and the id second, the same order onStart passes them: new
         * OverrideBanOnUser(req, "4611") sends req, then "4611".
         */
        public OverrideBanOnUser(BnetUserBanRequest v_postBody, String v_membershipId) {
            m_postBody = v_postBody;
            m_membershipId = v_membershipId;
        }

        public interface Listener {
            void onOverrideBanOnUserSuccess(OverrideBanOnUser origin, Integer returnObject);
            void onOverrideBanOnUserFailure(OverrideBanOnUser origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void overrideBanOnUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Keeps the constructor's argument order and appends this request and the context as
            // the last two arguments, as every admin call does.
            return BnetServiceAdmin.OverrideBanOnUser(m_postBody, m_membershipId, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onOverrideBanOnUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onOverrideBanOnUserFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Its body type differs from OverrideGlobalIgnore's, so the two requests are not
     * interchangeable, even though both answer with an Integer.
     */
    public static class GloballyIgnoreItem extends BnetServiceRequest<Object, GloballyIgnoreItem.Listener> {
        public final BnetIgnoreItemRequest m_postBody;

        public GloballyIgnoreItem(BnetIgnoreItemRequest v_postBody) {
            m_postBody = v_postBody;
        }

        public interface Listener {
            void onGloballyIgnoreItemSuccess(GloballyIgnoreItem origin, Integer returnObject);
            void onGloballyIgnoreItemFailure(GloballyIgnoreItem origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void globallyIgnoreItem(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceAdmin.GloballyIgnoreItem(m_postBody, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Handled like the other Integer endpoints: a null response is delivered as null.
            Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onGloballyIgnoreItemSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGloballyIgnoreItemFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Fetches resolved reports by page. The paging values live in the BnetPagedQuery body, and
     * because the field is final, asking for another page needs a new request or an edited body.
     */
    public static class GetResolvedReports extends BnetServiceRequest<Object, GetResolvedReports.Listener> {
        public final BnetPagedQuery m_postBody;

        public GetResolvedReports(BnetPagedQuery v_postBody) {
            m_postBody = v_postBody;
        }

        public interface Listener {
            void onGetResolvedReportsSuccess(GetResolvedReports origin, BnetReportedItemResponseSearchResult returnObject);
            void onGetResolvedReportsFailure(GetResolvedReports origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getResolvedReports(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceAdmin.GetResolvedReports(m_postBody, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            // Both paged report endpoints return this search-result wrapper, whereas
            // GetAssignedReports returns a bare list.
            BnetReportedItemResponseSearchResult returnObject = (BnetReportedItemResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetResolvedReportsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetResolvedReportsFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Paged like GetResolvedReports, but narrowed by the extra membership id.
     */
    public static class GetDisciplinedReportsForMember extends BnetServiceRequest<Object, GetDisciplinedReportsForMember.Listener> {
        public final BnetPagedQuery m_postBody;
        public final String m_membershipId;

        public GetDisciplinedReportsForMember(BnetPagedQuery v_postBody, String v_membershipId) {
            m_postBody = v_postBody;
            m_membershipId = v_membershipId;
        }

        public interface Listener {
            void onGetDisciplinedReportsForMemberSuccess(GetDisciplinedReportsForMember origin, BnetReportedItemResponseSearchResult returnObject);
            void onGetDisciplinedReportsForMemberFailure(GetDisciplinedReportsForMember origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getDisciplinedReportsForMember(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes the body first and the id second, then this and the context, mirroring the
            // constructor.
            return BnetServiceAdmin.GetDisciplinedReportsForMember(m_postBody, m_membershipId, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            BnetReportedItemResponseSearchResult returnObject = (BnetReportedItemResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetDisciplinedReportsForMemberSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetDisciplinedReportsForMemberFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * Takes the same BnetReportResolution body type as ResolveReport below, and both answer with
     * an Integer; only the service method called differs.
     */
    public static class OverturnReport extends BnetServiceRequest<Object, OverturnReport.Listener> {
        public final BnetReportResolution m_postBody;

        public OverturnReport(BnetReportResolution v_postBody) {
            m_postBody = v_postBody;
        }

        public interface Listener {
            void onOverturnReportSuccess(OverturnReport origin, Integer returnObject);
            void onOverturnReportFailure(OverturnReport origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void overturnReport(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceAdmin.OverturnReport(m_postBody, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onOverturnReportSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onOverturnReportFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    public static class ResolveReport extends BnetServiceRequest<Object, ResolveReport.Listener> {
        public final BnetReportResolution m_postBody;

        public ResolveReport(BnetReportResolution v_postBody) {
            m_postBody = v_postBody;
        }

        public interface Listener {
            void onResolveReportSuccess(ResolveReport origin, Integer returnObject);
            void onResolveReportFailure(ResolveReport origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void resolveReport(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Has the same shape as OverturnReport.onStart, so building the wrong class sends the
            // same body to the other endpoint with no error at this level.
            return BnetServiceAdmin.ResolveReport(m_postBody, this, context);
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            Integer returnObject = (Integer)response;
            for (Listener listener : m_listeners) {
                listener.onResolveReportSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onResolveReportFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
    /**
     * The only admin request with no inputs; the empty constructor leaves no fields, so every
     * instance sends an identical call.
     */
    public static class GetAssignedReports extends BnetServiceRequest<Object, GetAssignedReports.Listener> {
        public GetAssignedReports() {
        }

        public interface Listener {
            void onGetAssignedReportsSuccess(GetAssignedReports origin, List<BnetReportedItemResponse> returnObject);
            void onGetAssignedReportsFailure(GetAssignedReports origin, ConnectionDataListener.ErrorType errType, BnetPlatformErrorCodes errorCode, String errStr);
        }

        public void getAssignedReports(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Having no arguments of its own, it passes only this request and the context.
            return BnetServiceAdmin.GetAssignedReports(this, context);
        }

        /**
         * Needed for the generic List cast; element types go unchecked at run time, and a null
         * response is delivered as null.
         */
        @SuppressWarnings("unchecked")
        @Override
        protected void handleLoadSuccess(Object response) {
            List<BnetReportedItemResponse> returnObject = (List<BnetReportedItemResponse>)response;
            for (Listener listener : m_listeners) {
                listener.onGetAssignedReportsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetAssignedReportsFailure(this, errorType, errorCode, errorMsg);
            }
        }
    }
}
