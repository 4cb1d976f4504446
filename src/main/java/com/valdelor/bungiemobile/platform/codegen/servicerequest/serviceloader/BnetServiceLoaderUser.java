package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetDestinyEmblemSourceRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;
import java.util.Map;

/**
 * Loaders for the User service calls.
 */
@SuppressWarnings("unused")
public class BnetServiceLoaderUser {
    /**
    * Get details about the currently authenticated user.
    */
    public static class GetCurrentUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetUserDetail> {

        /**
         * Instantiate a loader to get details about the currently authenticated user.
         */
        public GetCurrentUser(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<BnetUserDetail> startConnection(Context context) {
            // createConnectionConfig() is called on every start rather than kept in a field. Each
            // connection gets whatever config the base class returns at that moment.
            return BnetServiceUser.GetCurrentUser(this, context, createConnectionConfig());
        }

        /**
         * Left empty. A subclass can override it to work on the raw result off the main thread.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetUserDetail result) {
            // This method is called in the background
        }

        /**
         * Left empty. A subclass can override it to react to the error code and status off the
         * main thread; the optional FailureHandler never receives them.
         */
        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetUserDetail result) {
            // The base class runs first, so its success handling has already happened by the time
            // the handler check below throws or the handler is called.
            super.onLoadWithDataSuccess(context, model, result);

            // The model type M is only bound to TorrinoLoaderModel, so the compiler cannot enforce
            // the success contract. It is checked here at run time instead. A model that does not
            // implement SuccessHandler makes every successful load throw, unless a subclass
            // overrides this method and does not call this version.
            if(!(model instanceof GetCurrentUser.SuccessHandler)) {
                // This is thrown from the success path, after the data has arrived, not when the
                // loader is built. A wrong model type only shows up once a load succeeds.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetCurrentUser.SuccessHandler)model).handleGetCurrentUserSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            // Failure handling is optional. A model without FailureHandler gets no callback, and
            // only the base class handling above runs. The error code and status string are not
            // passed on, so a model that needs them must override this method.
            if(model instanceof GetCurrentUser.FailureHandler) {
                ((GetCurrentUser.FailureHandler)model).handleGetCurrentUserFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            /**
             * Only the loader is passed. Neither the BnetPlatformErrorCodes value nor the status
             * string reaches this handler.
             */
            void handleGetCurrentUserFailure(GetCurrentUser param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            /**
             * The second argument is the loader itself. The handler can use it to tell which
             * request finished when one model runs several loaders of this type.
             */
            void handleGetCurrentUserSuccess(BnetUserDetail param, GetCurrentUser params);
        }

    }

    /**
    * Updates the user profile and can change other basic user-specific properties.<br>
    * Use a POST body of type UserEditRequest.
    */
    public static class UpdateUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        /**
         * Public and final so that handlers, which receive the loader, can see the body that was
         * sent.
         */
        public final BnetUserEditRequest m_postBody;

        /**
         * Instantiate a loader to updates the user profile and can change other basic user-specific properties.<br>
         * @param postBody Use a POST body of type UserEditRequest.
         */
        public UpdateUser(Context context, BnetUserEditRequest postBody) {
            super(context);

            // Stores the caller's request object by reference, with no copy and no null check.
            // Changes made to that object after construction are sent by any later start of this
            // loader.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            // The body is passed through as stored. A null body reaches BnetServiceUser unchanged.
            return BnetServiceUser.UpdateUser(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Integer result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Same run-time contract as the other loaders: a model without
            // UpdateUser.SuccessHandler makes a successful update throw after the base class has
            // already handled it.
            if(!(model instanceof UpdateUser.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((UpdateUser.SuccessHandler)model).handleUpdateUserSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            // A model without UpdateUser.FailureHandler is not told that the update failed.
            if(model instanceof UpdateUser.FailureHandler) {
                ((UpdateUser.FailureHandler)model).handleUpdateUserFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleUpdateUserFailure(UpdateUser param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            /**
             * The Integer result is handed over exactly as the service layer delivered it, with no
             * check for null.
             */
            void handleUpdateUserSuccess(Integer param, UpdateUser params);
        }

    }

    /**
    * Equip a Destiny emblem to a user.<br>
    * Use a POST body of type DestinyEmblemSourceRequest.
    */
    public static class UpdateDestinyEmblemAvatar<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, String> {
        public final BnetDestinyEmblemSourceRequest m_postBody;

        /**
         * Instantiate a loader to equip a Destiny emblem to a user.<br>
         * @param postBody Use a POST body of type DestinyEmblemSourceRequest.
         */
        public UpdateDestinyEmblemAvatar(Context context, BnetDestinyEmblemSourceRequest postBody) {
            super(context);

            // Stores the caller's emblem request by reference. Later changes to it are sent if the
            // loader starts again.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<String> startConnection(Context context) {
            // The emblem request is passed through as stored, including null.
            return BnetServiceUser.UpdateDestinyEmblemAvatar(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, String result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, String result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks UpdateDestinyEmblemAvatar.SuccessHandler
            // and this method is not overridden.
            if(!(model instanceof UpdateDestinyEmblemAvatar.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((UpdateDestinyEmblemAvatar.SuccessHandler)model).handleUpdateDestinyEmblemAvatarSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof UpdateDestinyEmblemAvatar.FailureHandler) {
                ((UpdateDestinyEmblemAvatar.FailureHandler)model).handleUpdateDestinyEmblemAvatarFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleUpdateDestinyEmblemAvatarFailure(UpdateDestinyEmblemAvatar param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            /**
             * The String result is passed on unchanged.
             */
            void handleUpdateDestinyEmblemAvatarSuccess(String param, UpdateDestinyEmblemAvatar params);
        }

    }

    /**
    * Updates the Notification Settings
    */
    public static class UpdateNotificationSetting<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        public final BnetNotificationUpdateRequest m_postBody;

        /**
         * Instantiate a loader to updates the Notification Settings
         */
        public UpdateNotificationSetting(Context context, BnetNotificationUpdateRequest postBody) {
            super(context);

            // Stores the caller's notification request by reference, with no copy or null check.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            return BnetServiceUser.UpdateNotificationSetting(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Integer result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks UpdateNotificationSetting.SuccessHandler
            // and this method is not overridden.
            if(!(model instanceof UpdateNotificationSetting.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((UpdateNotificationSetting.SuccessHandler)model).handleUpdateNotificationSettingSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof UpdateNotificationSetting.FailureHandler) {
                ((UpdateNotificationSetting.FailureHandler)model).handleUpdateNotificationSettingFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleUpdateNotificationSettingFailure(UpdateNotificationSetting param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleUpdateNotificationSettingSuccess(Integer param, UpdateNotificationSetting params);
        }

    }

    /**
    * Get User Profile of Torrino.net user
    */
    public static class GetTorrinoNetUserById<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetGeneralUser> {
        public final String m_id;

        /**
         * Instantiate a loader to get User Profile of Torrino.net user
         */
        public GetTorrinoNetUserById(Context context, String id) {
            super(context);

            // The id is kept as a String and never parsed or validated here. Any format problem
            // only appears in the service response.
            m_id = id;
        }

        @Override
        protected PlatformDataToken<BnetGeneralUser> startConnection(Context context) {
            // m_id is passed through unchanged, including null or empty values.
            return BnetServiceUser.GetTorrinoNetUserById(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetGeneralUser result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetGeneralUser result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetTorrinoNetUserById.SuccessHandler and
            // this method is not overridden.
            if(!(model instanceof GetTorrinoNetUserById.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetTorrinoNetUserById.SuccessHandler)model).handleGetTorrinoNetUserByIdSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof GetTorrinoNetUserById.FailureHandler) {
                ((GetTorrinoNetUserById.FailureHandler)model).handleGetTorrinoNetUserByIdFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetTorrinoNetUserByIdFailure(GetTorrinoNetUserById param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleGetTorrinoNetUserByIdSuccess(BnetGeneralUser param, GetTorrinoNetUserById params);
        }

    }

    /**
    * Search for Users in the Torrino.net system that match the input String.
    */
    public static class SearchUsers<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetGeneralUser>> {
        public final String m_q;

        /**
         * Instantiate a loader to search for Users in the Torrino.net system that match the input String.
         */
        public SearchUsers(Context context, String q) {
            super(context);

            // The search text is stored as given. Empty or null queries are not rejected here.
            m_q = q;
        }

        @Override
        protected PlatformDataToken<List<BnetGeneralUser>> startConnection(Context context) {
            // m_q is passed through unchanged, so the service layer decides how to treat an empty
            // query.
            return BnetServiceUser.SearchUsers(m_q, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetGeneralUser> result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetGeneralUser> result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks SearchUsers.SuccessHandler and this method
            // is not overridden.
            if(!(model instanceof SearchUsers.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((SearchUsers.SuccessHandler)model).handleSearchUsersSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof SearchUsers.FailureHandler) {
                ((SearchUsers.FailureHandler)model).handleSearchUsersFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleSearchUsersFailure(SearchUsers param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            /**
             * The list is handed over as delivered. Whether it can be empty or null is decided by
             * the service layer.
             */
            void handleSearchUsersSuccess(List<BnetGeneralUser> param, SearchUsers params);
        }

    }

    /**
    * Get all available avatar images from BNet.
    */
    public static class GetAvailableAvatars<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Map<Integer, String>> {

        /**
         * Instantiate a loader to get all available avatar images from BNet.
         */
        public GetAvailableAvatars(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<Map<Integer, String>> startConnection(Context context) {
            return BnetServiceUser.GetAvailableAvatars(this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Map<Integer, String> result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Map<Integer, String> result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetAvailableAvatars.SuccessHandler and
            // this method is not overridden.
            if(!(model instanceof GetAvailableAvatars.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetAvailableAvatars.SuccessHandler)model).handleGetAvailableAvatarsSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof GetAvailableAvatars.FailureHandler) {
                ((GetAvailableAvatars.FailureHandler)model).handleGetAvailableAvatarsFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetAvailableAvatarsFailure(GetAvailableAvatars param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            /**
             * The Integer to String map is passed on as delivered. It is not copied or checked
             * here.
             */
            void handleGetAvailableAvatarsSuccess(Map<Integer, String> param, GetAvailableAvatars params);
        }

    }

    /**
    * Get a list of all available user themes from BNet.
    */
    public static class GetAvailableThemes<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetUserTheme>> {

        /**
         * Instantiate a loader to get a list of all available user themes from BNet.
         */
        public GetAvailableThemes(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<List<BnetUserTheme>> startConnection(Context context) {
            return BnetServiceUser.GetAvailableThemes(this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetUserTheme> result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetUserTheme> result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetAvailableThemes.SuccessHandler and this
            // method is not overridden.
            if(!(model instanceof GetAvailableThemes.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetAvailableThemes.SuccessHandler)model).handleGetAvailableThemesSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof GetAvailableThemes.FailureHandler) {
                ((GetAvailableThemes.FailureHandler)model).handleGetAvailableThemesFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetAvailableThemesFailure(GetAvailableThemes param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleGetAvailableThemesSuccess(List<BnetUserTheme> param, GetAvailableThemes params);
        }

    }

    /**
    * Returns the list of notification settings for the current user.
    */
    public static class GetNotificationSettings<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, List<BnetNotificationSetting>> {

        /**
         * Instantiate a loader to return the list of notification settings for the current user.
         */
        public GetNotificationSettings(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<List<BnetNotificationSetting>> startConnection(Context context) {
            return BnetServiceUser.GetNotificationSettings(this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, List<BnetNotificationSetting> result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, List<BnetNotificationSetting> result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetNotificationSettings.SuccessHandler and
            // this method is not overridden.
            if(!(model instanceof GetNotificationSettings.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetNotificationSettings.SuccessHandler)model).handleGetNotificationSettingsSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof GetNotificationSettings.FailureHandler) {
                ((GetNotificationSettings.FailureHandler)model).handleGetNotificationSettingsFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetNotificationSettingsFailure(GetNotificationSettings param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleGetNotificationSettingsSuccess(List<BnetNotificationSetting> param, GetNotificationSettings params);
        }

    }

    /**
    * Gets the torrino account details for the currently logged in user.
    */
    public static class GetCurrentTorrinoAccount<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetTorrinoAccount> {

        /**
         * Instantiate a loader to get the torrino account details for the currently logged in user.
         */
        public GetCurrentTorrinoAccount(Context context) {
            super(context);
        }

        @Override
        protected PlatformDataToken<BnetTorrinoAccount> startConnection(Context context) {
            return BnetServiceUser.GetCurrentTorrinoAccount(this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTorrinoAccount result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetTorrinoAccount result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetCurrentTorrinoAccount.SuccessHandler and
            // this method is not overridden.
            if(!(model instanceof GetCurrentTorrinoAccount.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetCurrentTorrinoAccount.SuccessHandler)model).handleGetCurrentTorrinoAccountSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            if(model instanceof GetCurrentTorrinoAccount.FailureHandler) {
                ((GetCurrentTorrinoAccount.FailureHandler)model).handleGetCurrentTorrinoAccountFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetCurrentTorrinoAccountFailure(GetCurrentTorrinoAccount param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleGetCurrentTorrinoAccountSuccess(BnetTorrinoAccount param, GetCurrentTorrinoAccount params);
        }

    }

    /**
    * Gets the torrino account details for a given membership.
    */
    public static class GetTorrinoAccount<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetTorrinoAccount> {
        public final String m_membershipId;
        /**
         * Paired with m_membershipId. Both fields are public so handlers can see which membership
         * was asked for.
         */
        public final BnetTorrinoMembershipType m_membershipType;

        /**
         * Instantiate a loader to get the torrino account details for a given membership.
         */
        public GetTorrinoAccount(Context context, String membershipId, BnetTorrinoMembershipType membershipType) {
            super(context);

            m_membershipId = membershipId;
            // Neither the id nor the type is checked for null here.
            m_membershipType = membershipType;
        }

        @Override
        protected PlatformDataToken<BnetTorrinoAccount> startConnection(Context context) {
            // The id and type go to the service layer in this order, exactly as stored.
            return BnetServiceUser.GetTorrinoAccount(m_membershipId, m_membershipType, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetTorrinoAccount result) {
            // This method is called in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes error, String status) {
            // This method is called in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetTorrinoAccount result) {
            super.onLoadWithDataSuccess(context, model, result);

            // Successful loads throw if the model lacks GetTorrinoAccount.SuccessHandler and this
            // method is not overridden.
            if(!(model instanceof GetTorrinoAccount.SuccessHandler)) {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }

            ((GetTorrinoAccount.SuccessHandler)model).handleGetTorrinoAccountSuccess(result, this);
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes error, String status) {
            super.onLoadWithDataFailure(context, model, error, status);

            // A model without GetTorrinoAccount.FailureHandler is not told that the lookup failed.
            if(model instanceof GetTorrinoAccount.FailureHandler) {
                ((GetTorrinoAccount.FailureHandler)model).handleGetTorrinoAccountFailure(this);
            }
        }

        /**
         * Optional failure handler.
         */
        public interface FailureHandler {
            void handleGetTorrinoAccountFailure(GetTorrinoAccount param);
        }

        /**
         * Required success handler.
         */
        public interface SuccessHandler {
            void handleGetTorrinoAccountSuccess(BnetTorrinoAccount param, GetTorrinoAccount params);
        }

    }

}
