/*
 * Wraps each user-related platform call in its own request class so that a caller can start the
 * call and get typed success or failure callbacks. Every nested class works the same way. Its
 * public method adds a listener and calls start. Its onStart override passes the stored arguments,
 * this request, the context and a connection config to the matching BnetServiceUser method and
 * returns that token. Its two handle overrides pass the result or error to every listener in
 * m_listeners. Constructors store the arguments once in final fields, and classes that need no
 * arguments use the default constructor.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetTorrinoMembershipType;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.notifications.BnetNotificationUpdateRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetUserEditRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetNotificationSetting;
import com.valdelor.bungiemobile.platform.codegen.contracts.config.BnetUserTheme;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetTorrinoAccount;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;
import java.util.Map;

/**
 * Holds only static nested classes and keeps no state of its own, so each request can be created
 * without an instance of this outer class.
 */
public class BnetServiceRequestUser {
    /**
     * Takes no arguments, so the BnetServiceUser call receives only this request, the context and
     * the config, and which user comes back is not decided in this class.
     */
    public static class GetCurrentUser extends BnetServiceRequest<BnetUserDetail, GetCurrentUser.Listener> {
        public void getCurrentUser(Listener listener, Context context) {
            // The listener is added before start so that it is already in m_listeners when the
            // handle methods iterate over it. Calling this method again adds a second listener and
            // calls start again, and what start does then is up to BnetServiceRequest.
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetUserDetail> onStart(Context context) {
            // Passes this request to BnetServiceUser together with the context and the config
            // returned by createConnectionConfig, and returns the resulting PlatformDataToken
            // unchanged.
            return BnetServiceUser.GetCurrentUser(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetUserDetail response) {
            // Every registered listener is called, in m_listeners order, with the same response
            // object, so a listener that changes the response changes what later listeners see.
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // The error type, platform error code and message are passed on untouched; nothing
            // here retries the call or filters which listeners hear about the failure.
            for (Listener listener : m_listeners) {
                listener.onGetCurrentUserFailure(this, errorType, errorCode, errorMsg);
            }
        }

        /**
         * Both callbacks receive the request itself, so one listener shared by several
         * GetCurrentUser instances can tell which of them finished.
         */
        public interface Listener {
            void onGetCurrentUserSuccess(GetCurrentUser request, BnetUserDetail response);
            void onGetCurrentUserFailure(GetCurrentUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }
    public static class GetTorrinoAccount extends BnetServiceRequest<BnetTorrinoAccount, GetTorrinoAccount.Listener> {
        /**
         * The membership id and type are stored exactly as given, with no null or format check, so
         * any value reaches BnetServiceUser.GetTorrinoAccount unchanged.
         */
        public GetTorrinoAccount(String membershipId, BnetTorrinoMembershipType membershipType) { m_membershipId = membershipId; m_membershipType = membershipType; }
        public void getTorrinoAccount(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetTorrinoAccount> onStart(Context context) {
            // The id goes first and the type second, the same order as the constructor parameters.
            return BnetServiceUser.GetTorrinoAccount(m_membershipId, m_membershipType, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetTorrinoAccount response) {
            for (Listener listener : m_listeners) {
                // The listener can read m_membershipId from the request it receives to match the
                // account to the id it asked for.
                listener.onGetTorrinoAccountSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                // Failures carry the request too, so a listener can report which membership id
                // could not be loaded.
                listener.onGetTorrinoAccountFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetTorrinoAccountSuccess(GetTorrinoAccount request, BnetTorrinoAccount response);
            void onGetTorrinoAccountFailure(GetTorrinoAccount request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        /**
         * Public and final, so the values cannot change between construction and onStart, and
         * listeners can read them back from the request passed to their callbacks.
         */
        public final String m_membershipId;
        public final BnetTorrinoMembershipType m_membershipType;

    }
    public static class SearchUsersPagedV2 extends BnetServiceRequest<BnetSearchResultGeneralUser, SearchUsersPagedV2.Listener> {
        /**
         * The page and page size are boxed Integers and may be null. For example, new
         * SearchUsersPagedV2("abc", 2, 25) sends "abc", 2 and 25 to
         * BnetServiceUser.SearchUsersPagedV2 in that order.
         */
        public SearchUsersPagedV2(String searchString, Integer currentPage, Integer itemsPerPage) { m_searchString = searchString; m_currentPage = currentPage; m_itemsPerPage = itemsPerPage; }
        public void searchUsersPagedV2(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetSearchResultGeneralUser> onStart(Context context) {
            // The three search arguments go first, in constructor order, followed by this request,
            // the context and the config.
            return BnetServiceUser.SearchUsersPagedV2(m_searchString, m_currentPage, m_itemsPerPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetSearchResultGeneralUser response) {
            for (Listener listener : m_listeners) {
                // A listener running several page requests can read m_currentPage from the request
                // to tell which page this response belongs to.
                listener.onSearchUsersPagedV2Success(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                // The failed request still carries its search string and page, so a listener can
                // start a new request with the same values.
                listener.onSearchUsersPagedV2Failure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onSearchUsersPagedV2Success(SearchUsersPagedV2 request, BnetSearchResultGeneralUser response);
            void onSearchUsersPagedV2Failure(SearchUsersPagedV2 request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        /**
         * Fixed for the life of the request, so fetching another page means building a new
         * SearchUsersPagedV2 instance.
         */
        public final String m_searchString;
        public final Integer m_currentPage;
        public final Integer m_itemsPerPage;

    }
    /**
     * The response is a Map from String keys to BnetTorrinoMembershipType values and is passed to
     * listeners exactly as received.
     */
    public static class GetUserMembershipIds extends BnetServiceRequest<Map<String, BnetTorrinoMembershipType>, GetUserMembershipIds.Listener> {
        /**
         * The Boolean flag may be null; it is stored and forwarded without a default value being
         * applied.
         */
        public GetUserMembershipIds(Boolean excludebungienet) { m_excludebungienet = excludebungienet; }
        public void getUserMembershipIds(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Map<String, BnetTorrinoMembershipType>> onStart(Context context) {
            // The flag is the only argument placed before this request, the context and the
            // config.
            return BnetServiceUser.GetUserMembershipIds(m_excludebungienet, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Map<String, BnetTorrinoMembershipType> response) {
            for (Listener listener : m_listeners) {
                // Listeners get the map itself, not a copy made here, so a listener that changes
                // it affects the listeners called after it.
                listener.onGetUserMembershipIdsSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetUserMembershipIdsFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetUserMembershipIdsSuccess(GetUserMembershipIds request, Map<String, BnetTorrinoMembershipType> response);
            void onGetUserMembershipIdsFailure(GetUserMembershipIds request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final Boolean m_excludebungienet;

    }
    /**
     * The success result is a Boolean passed through as received; nothing here checks its value,
     * so a success callback does not by itself mean the value is true.
     */
    public static class SetAcknowledged extends BnetServiceRequest<Boolean, SetAcknowledged.Listener> {
        /**
         * The acknowledgement id is stored as given and sent unchanged to
         * BnetServiceUser.SetAcknowledged.
         */
        public SetAcknowledged(String ackId) { m_ackId = ackId; }
        public void setAcknowledged(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Boolean> onStart(Context context) {
            return BnetServiceUser.SetAcknowledged(m_ackId, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Boolean response) {
            for (Listener listener : m_listeners) {
                // Listeners that care about the outcome should test response themselves, since it
                // can be false or null on this path.
                listener.onSetAcknowledgedSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onSetAcknowledgedFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onSetAcknowledgedSuccess(SetAcknowledged request, Boolean response);
            void onSetAcknowledgedFailure(SetAcknowledged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_ackId;

    }
    /**
     * Sends the stored edit body, and the Integer returned on success is handed to listeners
     * without being interpreted.
     */
    public static class UpdateUser extends BnetServiceRequest<Integer, UpdateUser.Listener> {
        /**
         * The constructor keeps the reference it was given rather than a copy, so any edits the
         * caller makes to that object stay visible through m_postBody.
         */
        public UpdateUser(BnetUserEditRequest postBody) { m_postBody = postBody; }
        public void updateUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Integer> onStart(Context context) {
            // The whole body is the only argument before this request, the context and the config.
            return BnetServiceUser.UpdateUser(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Integer response) {
            for (Listener listener : m_listeners) {
                // The Integer response is passed on unchanged, and nothing here compares it with
                // any expected value.
                listener.onUpdateUserSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onUpdateUserFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onUpdateUserSuccess(UpdateUser request, Integer response);
            void onUpdateUserFailure(UpdateUser request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        /**
         * Public so that a listener can inspect which edit this response belongs to.
         */
        public final BnetUserEditRequest m_postBody;
    }
    /**
     * Has the same shape as UpdateUser, but its body is a BnetNotificationUpdateRequest and its
     * result is likewise an uninterpreted Integer.
     */
    public static class UpdateNotificationSetting extends BnetServiceRequest<Integer, UpdateNotificationSetting.Listener> {
        /**
         * As with UpdateUser, the body is kept by reference and is not checked for null.
         */
        public UpdateNotificationSetting(BnetNotificationUpdateRequest postBody) { m_postBody = postBody; }
        public void updateNotificationSetting(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Integer> onStart(Context context) {
            // The call goes to BnetServiceUser.UpdateNotificationSetting, which is a separate
            // method from the UpdateUser call even though the argument pattern is the same.
            return BnetServiceUser.UpdateNotificationSetting(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Integer response) {
            for (Listener listener : m_listeners) {
                listener.onUpdateNotificationSettingSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                // Listeners can read m_postBody from the request to see which setting change
                // failed.
                listener.onUpdateNotificationSettingFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onUpdateNotificationSettingSuccess(UpdateNotificationSetting request, Integer response);
            void onUpdateNotificationSettingFailure(UpdateNotificationSetting request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final BnetNotificationUpdateRequest m_postBody;
    }
    /**
     * Takes a single query string and delivers the results as a List of BnetGeneralUser, with no
     * paging arguments, unlike SearchUsersPagedV2.
     */
    public static class SearchUsers extends BnetServiceRequest<List<BnetGeneralUser>, SearchUsers.Listener> {
        /**
         * The query is stored as given, so an empty or null string is passed to
         * BnetServiceUser.SearchUsers unchanged.
         */
        public SearchUsers(String q) { m_q = q; }
        public void searchUsers(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetGeneralUser>> onStart(Context context) {
            return BnetServiceUser.SearchUsers(m_q, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetGeneralUser> response) {
            for (Listener listener : m_listeners) {
                // The list goes to every listener as the same object, and no empty-list case is
                // handled separately here.
                listener.onSearchUsersSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onSearchUsersFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onSearchUsersSuccess(SearchUsers request, List<BnetGeneralUser> response);
            void onSearchUsersFailure(SearchUsers request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        /**
         * Holds the query so that listeners can match results to the text that was searched.
         */
        public final String m_q;
    }
    /**
     * Has no constructor arguments, so repeated instances differ only in the listeners added to
     * them.
     */
    public static class GetNotificationSettings extends BnetServiceRequest<List<BnetNotificationSetting>, GetNotificationSettings.Listener> {
        public void getNotificationSettings(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetNotificationSetting>> onStart(Context context) {
            // Only this request, the context and the config are passed to BnetServiceUser.
            return BnetServiceUser.GetNotificationSettings(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetNotificationSetting> response) {
            for (Listener listener : m_listeners) {
                // The settings list is handed over without filtering or sorting.
                listener.onGetNotificationSettingsSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetNotificationSettingsFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetNotificationSettingsSuccess(GetNotificationSettings request, List<BnetNotificationSetting> response);
            void onGetNotificationSettingsFailure(GetNotificationSettings request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }
    /**
     * The response maps Integer keys to String values and reaches listeners exactly as
     * BnetServiceUser delivers it.
     */
    public static class GetAvailableAvatars extends BnetServiceRequest<Map<Integer, String>, GetAvailableAvatars.Listener> {
        public void getAvailableAvatars(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Map<Integer, String>> onStart(Context context) {
            // Has no arguments of its own, so it has the same call shape as
            // GetNotificationSettings.
            return BnetServiceUser.GetAvailableAvatars(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Map<Integer, String> response) {
            for (Listener listener : m_listeners) {
                // Every listener receives the same map instance.
                listener.onGetAvailableAvatarsSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetAvailableAvatarsFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetAvailableAvatarsSuccess(GetAvailableAvatars request, Map<Integer, String> response);
            void onGetAvailableAvatarsFailure(GetAvailableAvatars request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }
    /**
     * The last request here also takes no arguments and delivers a List of BnetUserTheme to its
     * listeners.
     */
    public static class GetAvailableThemes extends BnetServiceRequest<List<BnetUserTheme>, GetAvailableThemes.Listener> {
        public void getAvailableThemes(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetUserTheme>> onStart(Context context) {
            // Returns the token from BnetServiceUser.GetAvailableThemes unchanged.
            return BnetServiceUser.GetAvailableThemes(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetUserTheme> response) {
            for (Listener listener : m_listeners) {
                // The theme list is passed on as received.
                listener.onGetAvailableThemesSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                // As in every other request here, failure details go to all registered listeners,
                // and handling the error is left to them.
                listener.onGetAvailableThemesFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetAvailableThemesSuccess(GetAvailableThemes request, List<BnetUserTheme> response);
            void onGetAvailableThemesFailure(GetAvailableThemes request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }
}
