/*
 * Wraps each Admin call of BnetServiceAdmin in its own abstract loader subclass of
 * TorrinoServiceLoader, generic over a model type M. Every subclass follows one pattern. The
 * constructor hands the Context to the superclass and keeps the call's arguments in final fields.
 * startConnection then forwards those fields, the loader itself and the Context it receives to the
 * matching static BnetServiceAdmin method, and returns that method's ConnectionDataToken. The
 * subclasses share no state, since each instance holds only the arguments of one call. All of them
 * are abstract, so each use needs a concrete or anonymous subclass.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.BnetIgnoreItemOverrideRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetPagedQuery;
import com.valdelor.bungiemobile.platform.codegen.BnetReportResolution;
import com.valdelor.bungiemobile.platform.codegen.BnetReportedItemResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetReportedItemResponseSearchResult;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceAdmin;
import com.valdelor.bungiemobile.platform.codegen.BnetUserBanRequest;
import com.valdelor.bungiemobile.platform.codegen.BnetUserBanState;

import java.util.List;

/*
 * Contains all of the TorrinoServiceLoader's for the Admin partition of the Bnet functions.
 */
public class BnetServiceLoaderAdmin {
    /**
     * Loader for the ban state of one member, parameterised with BnetUserBanState; the membership
     * id is fixed for the life of the instance because its field is final.
     */
    public abstract static class GetUserBanState<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetUserBanState> {

        protected final String m_membershipId;

        /**
         * The Context goes to the superclass; this class keeps only the membership id.
         */
        public GetUserBanState(final Context context, final String membershipId) {
            super(context);
            m_membershipId = membershipId;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            // The stored id goes out unchanged, with no parsing or null check, so a null id
            // reaches BnetServiceAdmin as null; the Context used is the one passed to this method,
            // not one kept by the loader.
            return BnetServiceAdmin.GetUserBanState(m_membershipId, this, context);
        }
    }

    /**
     * Searches users by a query string, and is typed with a List of BnetGeneralUser rather than a
     * single user.
     */
    public abstract static class AdminUserSearch<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetGeneralUser>> {

        protected final String m_q;

        public AdminUserSearch(final Context context, final String q) {
            super(context);
            m_q = q;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.AdminUserSearch(m_q, this, context);
        }
    }

    /**
     * Sends a BnetIgnoreItemOverrideRequest as the body of the call; like the other body-only
     * loaders in this class that change state, it is parameterised with Integer.
     */
    public abstract static class OverrideGlobalIgnore<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        /**
         * Holds the caller's request object by reference, so changes made to that object after
         * construction are what startConnection sends.
         */
        protected final BnetIgnoreItemOverrideRequest m_postBody;

        public OverrideGlobalIgnore(final Context context, final BnetIgnoreItemOverrideRequest postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.OverrideGlobalIgnore(m_postBody, this, context);
        }
    }

    /**
     * Combines a BnetUserBanRequest body with the membership id it is sent alongside.
     */
    public abstract static class OverrideBanOnUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        protected final BnetUserBanRequest m_postBody;
        protected final String m_membershipId;

        public OverrideBanOnUser(final Context context, final BnetUserBanRequest postBody, final String membershipId) {
            super(context);
            m_postBody = postBody;
            m_membershipId = membershipId;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            // The body is passed before the membership id, matching the argument order of
            // BnetServiceAdmin.OverrideBanOnUser.
            return BnetServiceAdmin.OverrideBanOnUser(m_postBody, m_membershipId, this, context);
        }
    }

    public abstract static class GloballyIgnoreItem<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        protected final BnetIgnoreItemRequest m_postBody;

        public GloballyIgnoreItem(final Context context, final BnetIgnoreItemRequest postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.GloballyIgnoreItem(m_postBody, this, context);
        }
    }

    /**
     * Any paging comes entirely from the BnetPagedQuery body; the loader adds no paging of its
     * own.
     */
    public abstract static class GetResolvedReports<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetReportedItemResponseSearchResult> {

        protected final BnetPagedQuery m_postBody;

        public GetResolvedReports(final Context context, final BnetPagedQuery postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.GetResolvedReports(m_postBody, this, context);
        }
    }

    /**
     * Takes the same paged body as GetResolvedReports plus a membership id, and passes them body
     * first, then id.
     */
    public abstract static class GetDisciplinedReportsForMember<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetReportedItemResponseSearchResult> {

        protected final BnetPagedQuery m_postBody;
        protected final String m_membershipId;

        public GetDisciplinedReportsForMember(final Context context, final BnetPagedQuery postBody, final String membershipId) {
            super(context);
            m_postBody = postBody;
            m_membershipId = membershipId;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.GetDisciplinedReportsForMember(m_postBody, m_membershipId, this, context);
        }
    }

    /**
     * OverturnReport and ResolveReport take the same BnetReportResolution body and differ only in
     * which BnetServiceAdmin method startConnection calls, so using one in place of the other
     * silently changes the call made.
     */
    public abstract static class OverturnReport<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        protected final BnetReportResolution m_postBody;

        public OverturnReport(final Context context, final BnetReportResolution postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.OverturnReport(m_postBody, this, context);
        }
    }

    public abstract static class ResolveReport<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        protected final BnetReportResolution m_postBody;

        public ResolveReport(final Context context, final BnetReportResolution postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.ResolveReport(m_postBody, this, context);
        }
    }

    /**
     * Takes nothing but the Context, so it holds no fields and every instance issues the same
     * call.
     */
    public abstract static class GetAssignedReports<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetReportedItemResponse>> {

        public GetAssignedReports(final Context context) {
            super(context);
        }

        @Override
        protected ConnectionDataToken startConnection(final Context context) {
            return BnetServiceAdmin.GetAssignedReports(this, context);
        }
    }

}
