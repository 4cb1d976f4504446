package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceGroup;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetGroupTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupApplicationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupCreateAction;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetGroupQuery;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberSortBy;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupMemberType;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationSearchResultInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberApplication;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGroupMemberDetail;

import java.util.List;
import java.util.Map;

/**
 *  Group service
 */
public class BnetServiceLoaderGroup {
    /**
     * <p>
     * Returns information about a group based on a given groupId.
     * </p>
     */
    public static class GetGroup<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param groupId       - A group id for the group that we wish to look up.
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         *                        Related enums: None
         *                        Request object: None
         */
        public GetGroup(Context context, String groupId, Boolean populatefriends) {
            super(context);

            m_groupId = groupId;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupResponse> startConnection(Context context){
            // Each start passes this loader and a freshly created connection config to the service
            // call. It reads the parameters as they were fixed in the constructor.
            return BnetServiceGroup.GetGroup(m_groupId, m_populatefriends, this, context, createConnectionConfig());
        }

        /**
         * The background hooks are empty, so nothing extra runs before the result is handed to the
         * model. Override them in a subclass to post-process the response.
         */
        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupResponse data) {
            // super runs before the handler check, so whatever it does happens even when the check
            // below then throws.
            super.onLoadWithDataSuccess(context, model, data);

            // The success handler is mandatory. If the model does not implement SuccessHandler,
            // delivery throws IllegalArgumentException after super has already run. A model that
            // takes the result another way needs a subclass that overrides this method.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetGroupSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            // super runs first, whether or not the model implements FailureHandler.
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            // The failure handler is optional. A model without FailureHandler gets no callback
            // here. Only the loader is passed on, so the error code and message go no further than
            // super unless a subclass overrides this method.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetGroupFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetGroupSuccess(BnetGroupResponse data, GetGroup loader);
        }

        public interface FailureHandler {
            void handleGetGroupFailure(GetGroup loader);
        }

        /**
         * The fields are public and final so a handler, which receives only the loader and the
         * data, can read back which group and flag the result belongs to.
         */
        public final String m_groupId;
        /**
         * A boxed Boolean, so null is accepted and forwarded to the service call unchanged.
         */
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Searches for groups matching the given query.
     * </p>
     */
    public static class GroupSearch<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupSearchResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param postBody      - POST body. A GroupQuery object with filters and pagination information.
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         *                        Related enums: None
         *                        Request object: BnetGroupQuery
         */
        public GroupSearch(Context context, BnetGroupQuery postBody, Boolean populatefriends) {
            super(context);

            m_postBody = postBody;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> startConnection(Context context){
            // The query object is sent as the POST body. It is held by reference, so changes made
            // to it after construction are visible when the connection starts.
            return BnetServiceGroup.GroupSearch(m_postBody, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupSearchResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupSearchResponse data) {
            // super runs before the check, so its effects happen even when the check throws.
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException.
            // GroupSearch and GetRecommendedGroups return the same response type, so a model
            // serving both needs both SuccessHandler interfaces.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGroupSearchSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGroupSearchFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGroupSearchSuccess(BnetGroupSearchResponse data, GroupSearch loader);
        }

        public interface FailureHandler {
            void handleGroupSearchFailure(GroupSearch loader);
        }

        public final BnetGroupQuery m_postBody;
        /**
         * A null flag is stored and forwarded unchanged. The stored query and flag let a handler
         * match a response to its request.
         */
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Returns recommended groups for the given query.
     * </p>
     */
    public static class GetRecommendedGroups<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupSearchResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param postBody      - POST body. A GroupQuery object with filters and pagination information.
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         *                        Related enums: None
         *                        Request object: BnetGroupQuery
         */
        public GetRecommendedGroups(Context context, BnetGroupQuery postBody, Boolean populatefriends) {
            super(context);

            m_postBody = postBody;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> startConnection(Context context){
            // This sends the same query type and flag as GroupSearch but calls a different service
            // method. Only the loader class tells the two requests apart.
            return BnetServiceGroup.GetRecommendedGroups(m_postBody, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupSearchResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupSearchResponse data) {
            // super runs before the check, as in the other loaders.
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetRecommendedGroupsSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetRecommendedGroupsFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetRecommendedGroupsSuccess(BnetGroupSearchResponse data, GetRecommendedGroups loader);
        }

        public interface FailureHandler {
            void handleGetRecommendedGroupsFailure(GetRecommendedGroups loader);
        }

        public final BnetGroupQuery m_postBody;
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Returns a list of groups that the given member has joined.
     * </p>
     */
    public static class GetJoinedGroupsForMemberV3<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupSearchResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param membershipid  - The user's membership ID that you want to use to find their joined groups. (string)
         * @param currentpage   - Page number for the response. Optional.
         *                      Related enums: None
         *                      Request object: None
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         */
        public GetJoinedGroupsForMemberV3(Context context, String membershipid, Integer currentpage, Boolean populatefriends) {
            super(context);

            m_membershipId = membershipid;
            m_currentPage = currentpage;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> startConnection(Context context){
            // The member id is sent together with the page and the friends flag in this order. The
            // constructor stores the lowercase-named parameter membershipid into m_membershipId.
            return BnetServiceGroup.GetJoinedGroupsForMemberV3(m_membershipId, m_currentPage, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupSearchResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupSearchResponse data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // result type is the same search response used by GroupSearch, so the interface, not
            // the data type, identifies which request it came from.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetJoinedGroupsForMemberV3Success(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetJoinedGroupsForMemberV3Failure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetJoinedGroupsForMemberV3Success(BnetGroupSearchResponse data, GetJoinedGroupsForMemberV3 loader);
        }

        public interface FailureHandler {
            void handleGetJoinedGroupsForMemberV3Failure(GetJoinedGroupsForMemberV3 loader);
        }

        public final String m_membershipId;
        /**
         * The handler can read m_currentPage to match a response to the page that was requested. A
         * null page is stored and forwarded as given.
         */
        public final Integer m_currentPage;
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Get all groups (clan and non-clan) that the current user is in.
     * </p>
     */
    public static class GetAllGroupsForCurrentMember<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupSearchResponse> {

        public GetAllGroupsForCurrentMember(Context context, Boolean clanonly, Boolean populatefriends) {
            super(context);

            m_clanonly = clanonly;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupSearchResponse> startConnection(Context context){
            return BnetServiceGroup.GetAllGroupsForCurrentMember(m_clanonly, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupSearchResponse data) {}

        public final Boolean m_clanonly;
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Attempts to join the calling Torrino.net user to the group specified.
     * </p>
     */
    public static class RequestGroupMembership<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param groupId       - A group id for the group that we wish to join.
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         *                        Related enums: None
         *                        Request object: None
         */
        public RequestGroupMembership(Context context, String groupId, Boolean populatefriends) {
            super(context);

            m_groupId = groupId;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupResponse> startConnection(Context context){
            // This is the same call shape as GetGroup, but this request asks to join the group
            // rather than read it.
            return BnetServiceGroup.RequestGroupMembership(m_groupId, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupResponse data) {
            // super runs before the check, as in the other loaders.
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. It
            // receives a full group response.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleRequestGroupMembershipSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleRequestGroupMembershipFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleRequestGroupMembershipSuccess(BnetGroupResponse data, RequestGroupMembership loader);
        }

        public interface FailureHandler {
            void handleRequestGroupMembershipFailure(RequestGroupMembership loader);
        }

        public final String m_groupId;
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Attempts to remove the calling user's membership to the specified group.
     * </p>
     */
    public static class RescindGroupMembership<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGroupResponse> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param groupId       - A group id for the group that we wish to rescind.
         * @param populatefriends - if True, the friends list of members in the response will include details about the user's Torrino friends in the group. This is an optional parameter.
         *                        Related enums: None
         *                        Request object: None
         */
        public RescindGroupMembership(Context context, String groupId, Boolean populatefriends) {
            super(context);

            m_groupId = groupId;
            m_populatefriends = populatefriends;
        }

        @Override
        protected PlatformDataToken<BnetGroupResponse> startConnection(Context context){
            // This is the same call shape as RequestGroupMembership. Only the service method
            // differs, so choosing the wrong loader class sends the opposite request.
            return BnetServiceGroup.RescindGroupMembership(m_groupId, m_populatefriends, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGroupResponse data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGroupResponse data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleRescindGroupMembershipSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleRescindGroupMembershipFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleRescindGroupMembershipSuccess(BnetGroupResponse data, RescindGroupMembership loader);
        }

        public interface FailureHandler {
            void handleRescindGroupMembershipFailure(RescindGroupMembership loader);
        }

        public final String m_groupId;
        public final Boolean m_populatefriends;
    }

    /**
     * <p>
     * Creates a new group.
     * </p>
     */
    public static class CreateGroup<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, String> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param postBody      - POST body. A GroupCreateAction object with properties for the new group.
         *                      Related enums: None
         *                      Request object: BnetGroupCreateAction
         */
        public CreateGroup(Context context, BnetGroupCreateAction postBody) {
            super(context);

            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<String> startConnection(Context context){
            // This loader has no friends flag. The create action is the only input.
            return BnetServiceGroup.CreateGroup(m_postBody, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, String data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, String data) {
            // super runs before the check, as in the other loaders.
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // result is a plain String rather than a group response, and it is handed over as
            // received.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleCreateGroupSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleCreateGroupFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleCreateGroupSuccess(String data, CreateGroup loader);
        }

        public interface FailureHandler {
            void handleCreateGroupFailure(CreateGroup loader);
        }

        /**
         * This is the only input, kept by reference until the connection starts.
         */
        public final BnetGroupCreateAction m_postBody;
    }

    /**
     * <p>
     * Attempts to join, or apply to join, the specified clan.
     * </p>
     */
    public static class JoinClanForGroup<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        /**
         * @param context        - The Context the associated Loader will be created in.
         * @param postBody       - POST body. GroupApplicationRequest.
         *                       Related enums: None
         *                       Request object: BnetGroupApplicationRequest
         * @param groupId        - The group for which the application is being submitted. (string)
         * @param membershipType - One of the MembershipType values.
         */
        public JoinClanForGroup(Context context, BnetGroupApplicationRequest postBody, String groupId, BnetTorrinoMembershipType membershipType) {
            super(context);

            m_postBody = postBody;
            m_groupId = groupId;
            m_membershipType = membershipType;
        }

        @Override
        protected PlatformDataToken<Integer> startConnection(Context context){
            // The application body, the group id and the membership type are passed separately, in
            // this order. The group id is a String and is not read from the body.
            return BnetServiceGroup.JoinClanForGroup(m_postBody, m_groupId, m_membershipType, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer data) {
            // super runs before the check, as in the other loaders.
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // result is a boxed Integer, and it is passed on as received, null included.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleJoinClanForGroupSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleJoinClanForGroupFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleJoinClanForGroupSuccess(Integer data, JoinClanForGroup loader);
        }

        public interface FailureHandler {
            void handleJoinClanForGroupFailure(JoinClanForGroup loader);
        }

        /**
         * All three inputs stay readable from the loader inside either handler.
         */
        public final BnetGroupApplicationRequest m_postBody;
        public final String m_groupId;
        public final BnetTorrinoMembershipType m_membershipType;
    }

    /**
     * <p>
     * Attempts to remove the calling user's membership to the specified clan.
     * </p>
     */
    public static class LeaveClanForGroup<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {

        /**
         * @param context        - The Context the associated Loader will be created in.
         * @param groupId        - A group id for the group that we wish to leave.
         *                       Related enums: None
         *                       Request object: None
         * @param membershipType - One of the MembershipType values.
         */
        public LeaveClanForGroup(Context context, String groupId, BnetTorrinoMembershipType membershipType) {
            super(context);

            m_groupId = groupId;
            m_membershipType = membershipType;
        }

        @Override
        protected PlatformDataToken<Integer> startConnection(Context context){
            // This call has no POST body. Only the group id and membership type are sent.
            return BnetServiceGroup.LeaveClanForGroup(m_groupId, m_membershipType, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. As
            // with joining, the result is a boxed Integer.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleLeaveClanForGroupSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleLeaveClanForGroupFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleLeaveClanForGroupSuccess(Integer data, LeaveClanForGroup loader);
        }

        public interface FailureHandler {
            void handleLeaveClanForGroupFailure(LeaveClanForGroup loader);
        }

        public final String m_groupId;
        public final BnetTorrinoMembershipType m_membershipType;
    }

    /**
     * <p>
     * Get the pending memberships of the specified clan.
     * </p>
     */
    public static class GetPendingClanMemberships<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetInvitationSearchResultInvitation> {

        /**
         * @param context            - The Context the associated Loader will be created in.
         * @param groupId            - Group ID of the clan to pull pending members from.
         *                           Related enums: None
         *                           Request object: None
         * @param clanPlatformType   - One of the TorrinoMembershipType values.
         * @param currentPage - Page number for the response.
         */
        public GetPendingClanMemberships(Context context, String groupId, BnetTorrinoMembershipType clanPlatformType, Integer currentPage) {
            super(context);

            m_groupId = groupId;
            m_clanPlatformType = clanPlatformType;
            m_currentPage = currentPage;
        }

        @Override
        protected PlatformDataToken<BnetInvitationSearchResultInvitation> startConnection(Context context){
            // The parameter order is group id, platform type, then page. The platform type is
            // stored as m_clanPlatformType, a different field name from the membership type used
            // by the join and leave loaders.
            return BnetServiceGroup.GetPendingClanMemberships(m_groupId, m_clanPlatformType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetInvitationSearchResultInvitation data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetInvitationSearchResultInvitation data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // result is an invitation search result, unlike GetPendingMembershipsV2, which returns
            // applications.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetPendingClanMembershipsSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetPendingClanMembershipsFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetPendingClanMembershipsSuccess(BnetInvitationSearchResultInvitation data, GetPendingClanMemberships loader);
        }

        public interface FailureHandler {
            void handleGetPendingClanMembershipsFailure(GetPendingClanMemberships loader);
        }

        /**
         * The handler can read these to know which clan, platform and page a result answers.
         */
        public final String m_groupId;
        public final BnetTorrinoMembershipType m_clanPlatformType;
        public final Integer m_currentPage;
    }

    /**
     * <p>
     * Returns the pending membership applications for the specified group.
     * </p>
     */
    public static class GetPendingMembershipsV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultGroupMemberApplication> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         * @param groupId       - ID of the group to get membership data for.
         *                      Related enums: None
         *                      Request object: None
         * @param currentPage - The page of results when using paged queries.
         */
        public GetPendingMembershipsV2(Context context, String groupId, Integer currentPage) {
            super(context);

            m_groupId = groupId;
            m_currentPage = currentPage;
        }

        @Override
        protected PlatformDataToken<BnetSearchResultGroupMemberApplication> startConnection(Context context){
            // This sends only the group id and page, with no platform type, unlike
            // GetPendingClanMemberships.
            return BnetServiceGroup.GetPendingMembershipsV2(m_groupId, m_currentPage, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultGroupMemberApplication data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultGroupMemberApplication data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetPendingMembershipsV2Success(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetPendingMembershipsV2Failure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetPendingMembershipsV2Success(BnetSearchResultGroupMemberApplication data, GetPendingMembershipsV2 loader);
        }

        public interface FailureHandler {
            void handleGetPendingMembershipsV2Failure(GetPendingMembershipsV2 loader);
        }

        /**
         * The handler can read these to know which group and page a result answers.
         */
        public final String m_groupId;
        public final Integer m_currentPage;
    }

    /**
     * <p>
     * Get all possible group themes.
     * </p>
     */
    public static class GetAvailableThemes<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetGroupTheme>> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         *                      Related enums: None
         *                      Request object: None
         */
        public GetAvailableThemes(Context context) {
            // No parameters are stored, so every instance sends the same request. The handler can
            // only tell calls apart by the loader instance.
            super(context);
        }

        @Override
        protected PlatformDataToken<List<BnetGroupTheme>> startConnection(Context context){
            // Only the loader, context and connection config are passed. The call takes no request
            // arguments.
            return BnetServiceGroup.GetAvailableThemes(this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetGroupTheme> data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetGroupTheme> data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // list is handed over as received, including when it is empty.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetAvailableThemesSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetAvailableThemesFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetAvailableThemesSuccess(List<BnetGroupTheme> data, GetAvailableThemes loader);
        }

        public interface FailureHandler {
            void handleGetAvailableThemesFailure(GetAvailableThemes loader);
        }
    }

    /**
     * <p>
     * Get all possible group avatar images/colors.
     * </p>
     */
    public static class GetAvailableAvatars<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Map<Integer, String>> {

        /**
         * @param context       - The Context the associated Loader will be created in.
         *                      Related enums: None
         *                      Request object: None
         */
        public GetAvailableAvatars(Context context) {
            // As with the themes loader, nothing is stored and every instance sends the same
            // request.
            super(context);
        }

        @Override
        protected PlatformDataToken<Map<Integer, String>> startConnection(Context context){
            return BnetServiceGroup.GetAvailableAvatars(this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, Map<Integer, String> data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Map<Integer, String> data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler must be implemented, or delivery throws IllegalArgumentException. The
            // map is passed on as received, with Integer keys and String values.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetAvailableAvatarsSuccess(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetAvailableAvatarsFailure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetAvailableAvatarsSuccess(Map<Integer, String> data, GetAvailableAvatars loader);
        }

        public interface FailureHandler {
            void handleGetAvailableAvatarsFailure(GetAvailableAvatars loader);
        }
    }

    /**
     * <p>
     * Returns a list of all users with a given group
     * </p>
     */
    public static class GetMembersOfGroupV3<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultGroupMemberDetail> {

        /**
         * @param context        - The Context the associated Loader will be created in.
         * @param groupId        - ID of the group to get data on. (string)
         *                       Related enums: None
         *                       Request object: None
         * @param itemsPerPage   - Optional Number of items per page.
         * @param currentPage    - When using paged queries, the page number to return.
         * @param memberType     - Optional Filter by a member type.
         * @param platformType   - Optional Filter by a platform type.
         * @param sort           - Optional How to sort the member records.
         * @param nameSearch - Optional Filter name like.
         */
        public GetMembersOfGroupV3(Context context, String groupId, Integer itemsPerPage, Integer currentPage, BnetGroupMemberType memberType, BnetTorrinoMembershipType platformType, BnetGroupMemberSortBy sort, String nameSearch) {
            // The same order holds here: items per page comes before the current page. The
            // Integer, Integer and String arguments give no type check against a mix-up.
            super(context);

            m_groupId = groupId;
            m_itemsPerPage = itemsPerPage;
            m_currentPage = currentPage;
            m_memberType = memberType;
            m_platformType = platformType;
            m_sort = sort;
            m_nameSearch = nameSearch;
        }

        @Override
        protected PlatformDataToken<BnetSearchResultGroupMemberDetail> startConnection(Context context){
            // Seven request parameters are forwarded positionally. itemsPerPage and currentPage
            // are both Integer and sit side by side, so swapping them still compiles but requests
            // a different page size and page number, for example 2 and 50 instead of 50 and 2.
            return BnetServiceGroup.GetMembersOfGroupV3(m_groupId, m_itemsPerPage, m_currentPage, m_memberType, m_platformType, m_sort, m_nameSearch, this, context, createConnectionConfig());
        }

        @Override protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultGroupMemberDetail data) {}
        @Override protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {}

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultGroupMemberDetail data) {
            super.onLoadWithDataSuccess(context, model, data);

            // The handler here must also be implemented, or delivery throws
            // IllegalArgumentException. The loader passed with the data carries every filter, so
            // one handler can tell apart results for different pages, member types or name
            // searches.
            if (!(model instanceof SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
            ((SuccessHandler)model).handleGetMembersOfGroupV3Success(data, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCodeEnum, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCodeEnum, errorMessage);

            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetMembersOfGroupV3Failure(this);
            }
        }

        public interface SuccessHandler {
            void handleGetMembersOfGroupV3Success(BnetSearchResultGroupMemberDetail data, GetMembersOfGroupV3 loader);
        }

        public interface FailureHandler {
            void handleGetMembersOfGroupV3Failure(GetMembersOfGroupV3 loader);
        }

        /**
         * All filters stay readable after the load. Any of the boxed or object fields may be null,
         * and each is forwarded as given.
         */
        public final String m_groupId;
        public final Integer m_itemsPerPage;
        public final Integer m_currentPage;
        public final BnetGroupMemberType m_memberType;
        public final BnetTorrinoMembershipType m_platformType;
        public final BnetGroupMemberSortBy m_sort;
        public final String m_nameSearch;
    }
}
