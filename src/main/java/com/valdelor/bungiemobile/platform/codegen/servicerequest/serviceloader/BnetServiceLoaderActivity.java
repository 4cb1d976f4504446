/*
 * Holds one request loader per activity service call. Each nested class extends
 * TorrinoServiceLoader and stores its request arguments in public final fields set by its
 * constructor. In startConnection it passes those fields, itself, the context and a new
 * createConnectionConfig() result to the static BnetServiceActivity method of the same name.
 * Results return through the overridden hooks. On success the superclass hook runs first, then the
 * model must implement that class's SuccessHandler or an IllegalArgumentException is thrown. On
 * failure the superclass hook runs, and the FailureHandler is called only if the model implements
 * it.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoCredentialType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityOutputFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.entities.BnetEntityType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFollowerResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultFriend;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

/**
 * Has no state or methods of its own and serves only as a namespace for the static nested loader
 * classes below, each of which is used on its own.
 */
public class BnetServiceLoaderActivity {

    /**
     * This loads a BnetGeneralUser through BnetServiceActivity.UnfollowUser. M is only bounded by
     * TorrinoLoaderModel, so whether the model implements the handler interfaces is checked at run
     * time, not at compile time.
     */
    public static class UnfollowUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGeneralUser> {
        /**
         * This callback is required on the model unless a subclass overrides onLoadWithDataSuccess
         * without calling this version. The loader is passed as a raw type, so a handler can read
         * m_id from it to tell which user the response belongs to.
         */
        public interface SuccessHandler {
            void handleUnfollowUserSuccess(BnetGeneralUser data, UnfollowUser loader);
        }

        /**
         * This callback is optional and receives only the loader. The error code and status given
         * to onLoadWithDataFailure reach the superclass hook but never this handler.
         */
        public interface FailureHandler {
            void handleUnfollowUserFailure(UnfollowUser loader);
        }

        /**
         * Sent as the first argument of BnetServiceActivity.UnfollowUser. Being public and final,
         * it stays fixed for the life of the loader and can be read from either handler. It is not
         * checked for null or empty here.
         */
        public final String m_id;

        /**
         * The constructor only records the id and makes no request; the request is built later in
         * startConnection.
         */
        public UnfollowUser(Context context, String id) {
            super(context);
            m_id = id;
        }

        @Override
        protected PlatformDataToken<BnetGeneralUser> startConnection(Context context) {
            // Builds a new connection config on every call and returns the service method's token
            // unchanged. This loader is passed along with the id and context.
            return BnetServiceActivity.UnfollowUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGeneralUser data) {
            // The superclass hook runs before the handler check, so its effects still happen when
            // the check below throws.
            super.onLoadWithDataSuccess(context, model, data);
            // A null model also fails this test because instanceof is false for null. For example,
            // a model that implements only FailureHandler reaches this throw on every successful
            // load.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleUnfollowUserSuccess(data, UnfollowUser.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            // The superclass receives the error code and status first. The model callback below
            // receives neither.
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // Unlike success, a model without FailureHandler, or a null model, is skipped without
            // any error, so the model may never learn that the load failed.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleUnfollowUserFailure(this);
            }
        }

        /**
         * Left empty, so within this class the data reaches the model only through
         * onLoadWithDataSuccess.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGeneralUser data) {
            // subclasses can override this method to run work in a background thread
        }

        /**
         * Also empty, so errorCode and szErrorStatus are dropped here unless a subclass uses them.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Same flow as UnfollowUser, but it calls BnetServiceActivity.FollowUser. The handler method
     * names differ, so a single model class can implement both loaders' SuccessHandler interfaces
     * and still tell a follow result from an unfollow result.
     */
    public static class FollowUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGeneralUser> {
        public interface SuccessHandler {
            /**
             * Called only after the superclass success hook has run, and only when the model
             * implements this interface.
             */
            void handleFollowUserSuccess(BnetGeneralUser data, FollowUser loader);
        }

        public interface FailureHandler {
            void handleFollowUserFailure(FollowUser loader);
        }

        /**
         * The id of the user to follow, passed unchanged as the first argument of the service
         * call.
         */
        public final String m_id;

        public FollowUser(Context context, String id) {
            super(context);
            m_id = id;
        }

        @Override
        protected PlatformDataToken<BnetGeneralUser> startConnection(Context context) {
            // The argument order here (id, loader, context, config) must match
            // BnetServiceActivity.FollowUser.
            return BnetServiceActivity.FollowUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGeneralUser data) {
            super.onLoadWithDataSuccess(context, model, data);
            // Checked on every success, not once at construction, so a model that lacks
            // SuccessHandler is only detected when a load succeeds.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleFollowUserSuccess(data, FollowUser.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // The failure path never throws on the model's type, so leaving out FailureHandler is
            // allowed.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleFollowUserFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGeneralUser data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Takes no request arguments, so two instances differ only in the context they were built with
     * and the config made by createConnectionConfig().
     */
    public static class GetUsersFollowedByCurrentUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultFollowerResponse> {
        public interface SuccessHandler {
            void handleGetUsersFollowedByCurrentUserSuccess(BnetSearchResultFollowerResponse data, GetUsersFollowedByCurrentUser loader);
        }

        public interface FailureHandler {
            void handleGetUsersFollowedByCurrentUserFailure(GetUsersFollowedByCurrentUser loader);
        }


        /**
         * There are no fields to set, so the constructor only hands the context to the superclass.
         */
        public GetUsersFollowedByCurrentUser(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<BnetSearchResultFollowerResponse> startConnection(Context context) {
            // Calls the service method with only the loader, context and config, because this
            // request has no parameters.
            return BnetServiceActivity.GetUsersFollowedByCurrentUser(this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultFollowerResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            // The result type here is BnetSearchResultFollowerResponse. A model handling several
            // loaders receives each result through its own method, so no casts on the data are
            // needed.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetUsersFollowedByCurrentUserSuccess(data, GetUsersFollowedByCurrentUser.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // The error details stay with the superclass; the handler only learns which loader
            // failed.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetUsersFollowedByCurrentUserFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultFollowerResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Loads one page per instance. Fetching several pages means building one loader per page
     * number.
     */
    public static class GetGroupsFollowedPagedByCurrentUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupSearchResponse> {
        public interface SuccessHandler {
            void handleGetGroupsFollowedPagedByCurrentUserSuccess(BnetGroupSearchResponse data, GetGroupsFollowedPagedByCurrentUser loader);
        }

        public interface FailureHandler {
            void handleGetGroupsFollowedPagedByCurrentUserFailure(GetGroupsFollowedPagedByCurrentUser loader);
        }

        /**
         * Boxed Integer, so null can be stored; it is passed to the service call without unboxing.
         * For example, a loader created with page 2 lets its handler read loader.m_currentPage ==
         * 2 to place the results when several pages are in flight.
         */
        public final Integer m_currentPage;

        public GetGroupsFollowedPagedByCurrentUser(Context context, Integer currentPage) {
            super(context);
            m_currentPage = currentPage;
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> startConnection(Context context) {
            // The page number is the only request value forwarded; it is used exactly as it was
            // given to the constructor.
            return BnetServiceActivity.GetGroupsFollowedPagedByCurrentUser(m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupSearchResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            // This check runs after super.onLoadWithDataSuccess, matching every other loader in
            // this class.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetGroupsFollowedPagedByCurrentUserSuccess(data, GetGroupsFollowedPagedByCurrentUser.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // Handlers for different pages share one method, so the page must be read from the
            // loader argument.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetGroupsFollowedPagedByCurrentUserFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupSearchResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Follows a tag and reports the result as a BnetTagResponse, the same type that UnfollowTag
     * reports.
     */
    public static class FollowTag<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetTagResponse> {
        public interface SuccessHandler {
            void handleFollowTagSuccess(BnetTagResponse data, FollowTag loader);
        }

        public interface FailureHandler {
            void handleFollowTagFailure(FollowTag loader);
        }

        /**
         * The tag string is forwarded exactly as given. Nothing here trims, lowercases or
         * validates it.
         */
        public final String m_tag;

        public FollowTag(Context context, String tag) {
            super(context);
            m_tag = tag;
        }

        @Override
        protected PlatformDataToken<BnetTagResponse> startConnection(Context context) {
            // Passes m_tag first, then the loader, context and a new connection config.
            return BnetServiceActivity.FollowTag(m_tag, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetTagResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            // A model that serves both tag loaders must implement both SuccessHandler interfaces,
            // because each loader checks only its own.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleFollowTagSuccess(data, FollowTag.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleFollowTagFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTagResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Shares its response type with FollowTag, but each loader calls a different handler method,
     * so a model can tell which action completed.
     */
    public static class UnfollowTag<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetTagResponse> {
        public interface SuccessHandler {
            void handleUnfollowTagSuccess(BnetTagResponse data, UnfollowTag loader);
        }

        public interface FailureHandler {
            void handleUnfollowTagFailure(UnfollowTag loader);
        }

        /**
         * The tag to unfollow, forwarded unchanged as the first service argument.
         */
        public final String m_tag;

        public UnfollowTag(Context context, String tag) {
            super(context);
            m_tag = tag;
        }

        @Override
        protected PlatformDataToken<BnetTagResponse> startConnection(Context context) {
            // Mirrors FollowTag.startConnection but calls BnetServiceActivity.UnfollowTag.
            return BnetServiceActivity.UnfollowTag(m_tag, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetTagResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleUnfollowTagSuccess(data, UnfollowTag.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // If the model does not implement FailureHandler, a failed unfollow leaves only the
            // superclass hook's handling.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleUnfollowTagFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTagResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Takes three request values that are kept together so the handler can see exactly which user,
     * page and format the response answers.
     */
    public static class GetForumActivityForUserV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetActivityMessageSearchResponse> {
        public interface SuccessHandler {
            void handleGetForumActivityForUserV2Success(BnetActivityMessageSearchResponse data, GetForumActivityForUserV2 loader);
        }

        public interface FailureHandler {
            void handleGetForumActivityForUserV2Failure(GetForumActivityForUserV2 loader);
        }

        /**
         * The id of the user whose activity is requested.
         */
        public final String m_id;
        /**
         * A boxed page number that may be null and is forwarded unchanged.
         */
        public final Integer m_currentpage;
        /**
         * The output format, forwarded unchanged; this class does not choose a default when it is
         * null.
         */
        public final BnetActivityOutputFormat m_format;

        public GetForumActivityForUserV2(Context context, String id, Integer currentpage, BnetActivityOutputFormat format) {
            super(context);
            m_id = id;
            m_currentpage = currentpage;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetActivityMessageSearchResponse> startConnection(Context context) {
            // The order (id, page, format) must match the service method. The String and Integer
            // positions have different types, so swapping those two would not compile.
            return BnetServiceActivity.GetForumActivityForUserV2(m_id, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetActivityMessageSearchResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetForumActivityForUserV2Success(data, GetForumActivityForUserV2.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetForumActivityForUserV2Failure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetActivityMessageSearchResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Takes the same arguments and returns the same response type as GetForumActivityForUserV2.
     * The two are told apart only by which handler method is called.
     */
    public static class GetLikeAndShareActivityForUserV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetActivityMessageSearchResponse> {
        public interface SuccessHandler {
            void handleGetLikeAndShareActivityForUserV2Success(BnetActivityMessageSearchResponse data, GetLikeAndShareActivityForUserV2 loader);
        }

        public interface FailureHandler {
            void handleGetLikeAndShareActivityForUserV2Failure(GetLikeAndShareActivityForUserV2 loader);
        }

        public final String m_id;
        public final Integer m_currentpage;
        public final BnetActivityOutputFormat m_format;

        /**
         * Stores all three values without checking them; each is read only in startConnection and
         * by handlers.
         */
        public GetLikeAndShareActivityForUserV2(Context context, String id, Integer currentpage, BnetActivityOutputFormat format) {
            super(context);
            m_id = id;
            m_currentpage = currentpage;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetActivityMessageSearchResponse> startConnection(Context context) {
            // Forwards the same three values in the same order as the forum activity loader, but
            // to a different service method.
            return BnetServiceActivity.GetLikeAndShareActivityForUserV2(m_id, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetActivityMessageSearchResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetLikeAndShareActivityForUserV2Success(data, GetLikeAndShareActivityForUserV2.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetLikeAndShareActivityForUserV2Failure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetActivityMessageSearchResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Loads one page of friends for one credential type. Each combination of type and page needs
     * its own instance.
     */
    public static class GetFriendsPaged<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultFriend> {
        public interface SuccessHandler {
            void handleGetFriendsPagedSuccess(BnetSearchResultFriend data, GetFriendsPaged loader);
        }

        public interface FailureHandler {
            void handleGetFriendsPagedFailure(GetFriendsPaged loader);
        }

        /**
         * The credential type sent with the request. It is readable by handlers so they can group
         * results by type.
         */
        public final BnetTorrinoCredentialType m_credentialType;
        public final Integer m_currentPage;

        public GetFriendsPaged(Context context, BnetTorrinoCredentialType credentialType, Integer currentPage) {
            super(context);
            m_credentialType = credentialType;
            m_currentPage = currentPage;
        }

        @Override
        protected PlatformDataToken<BnetSearchResultFriend> startConnection(Context context) {
            // The credential type comes before the page number in this call.
            return BnetServiceActivity.GetFriendsPaged(m_credentialType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultFriend data) {
            super.onLoadWithDataSuccess(context, model, data);
            // The type check applies to every successful page, so a model that lacks
            // SuccessHandler fails on the first page it receives.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetFriendsPagedSuccess(data, GetFriendsPaged.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetFriendsPagedFailure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultFriend data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
    /**
     * Loads one page of followed entities, limited to a single BnetEntityType per request.
     */
    public static class GetEntitiesFollowedByCurrentUserV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultLegacyFollowingResponse> {
        public interface SuccessHandler {
            void handleGetEntitiesFollowedByCurrentUserV2Success(BnetSearchResultLegacyFollowingResponse data, GetEntitiesFollowedByCurrentUserV2 loader);
        }

        public interface FailureHandler {
            void handleGetEntitiesFollowedByCurrentUserV2Failure(GetEntitiesFollowedByCurrentUserV2 loader);
        }

        /**
         * The entity type filter, forwarded as the first service argument.
         */
        public final BnetEntityType m_entityType;
        /**
         * The page number, boxed, so null is forwarded as is.
         */
        public final Integer m_currentPage;

        public GetEntitiesFollowedByCurrentUserV2(Context context, BnetEntityType entityType, Integer currentPage) {
            super(context);
            m_entityType = entityType;
            m_currentPage = currentPage;
        }

        @Override
        protected PlatformDataToken<BnetSearchResultLegacyFollowingResponse> startConnection(Context context) {
            // Passes the entity type, page, loader, context and a new config, in that order.
            return BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(m_entityType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultLegacyFollowingResponse data) {
            super.onLoadWithDataSuccess(context, model, data);
            // As in every loader here, the exception is thrown after the superclass hook has
            // already run.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetEntitiesFollowedByCurrentUserV2Success(data, GetEntitiesFollowedByCurrentUserV2.this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorStatus) {
            super.onLoadWithDataFailure(context, model, errorCode, errorStatus);
            // The failure handler receives the loader, so it can read m_entityType and
            // m_currentPage to see which request failed.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetEntitiesFollowedByCurrentUserV2Failure(this);
            }
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultLegacyFollowingResponse data) {
            // subclasses can override this method to run work in a background thread
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String szErrorStatus) {
            // subclasses can override this method to run work in a background thread
        }

    }
}
