/*
 * Wraps Bungie.net follow, friend and activity-feed calls of BnetServiceActivity, one nested
 * request class per call, each holding that call's parameters and handing its outcome to
 * listeners. Every class follows the same path: the constructor stores the arguments in final
 * String fields, and the public verb method adds a listener and then calls the inherited start.
 * onStart passes the stored fields, the request itself, the Context and the value of
 * createConnectionConfig to the matching BnetServiceActivity static method and returns its
 * ConnectionDataToken. handleLoadSuccess casts the untyped response to the payload type of that
 * class's Listener and calls every listener in the inherited m_listeners. handleLoadFailure
 * forwards the error type, platform error code and message unchanged.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener.ErrorType;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetActivityMessageSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetAggregatedActivitySearchResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetFollowerResponseSearchResult;
import com.valdelor.bungiemobile.platform.codegen.BnetFriendSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyFollowingResponseSearchResult;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyFriendSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceActivity;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultLegacyFollowingResponse;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

/**
 * Request classes that use BnetServiceActivity to start a request and deliver its result
 * to the registered listeners.
 */
public class BnetServiceRequestActivity {
    /**
     * Fetches one page of friends for a credential type. The first type argument is Object, so the
     * response reaches handleLoadSuccess untyped and is cast there.
     */
    public static class GetFriendsPaged extends BnetServiceRequest<Object, GetFriendsPaged.Listener> {
        /**
         * A listener implements both callbacks. The source argument is the request that fired, so
         * one listener object subscribed to several GetFriendsPaged requests can tell which one
         * answered.
         */
        public interface Listener {
            void onGetFriendsPagedSuccess(GetFriendsPaged source, BnetFriendSearchResult returnObject);
            void onGetFriendsPagedFailure(GetFriendsPaged source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Both values are stored as given, with no parsing, trimming or null check. A page number
         * therefore travels as text, for example "0" or "2", and a null is forwarded to
         * BnetServiceActivity unchanged.
         */
        public GetFriendsPaged(String credentialType, String currentPage) {
            m_credentialType = credentialType;
            m_currentPage = currentPage;
        }

        /**
         * The listener is added before start is called. If start ever delivered a result before
         * returning, swapping these two lines would leave this listener out of that delivery.
         */
        public void getFriendsPaged(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The arguments are positional: credential type first, then page. Both are Strings, so
            // swapping them would still compile but would send each value in the other's place.
            return BnetServiceActivity.GetFriendsPaged(m_credentialType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // If the response is not a BnetFriendSearchResult, the cast throws ClassCastException
            // before any listener runs. A null response passes the cast and reaches every listener
            // as null.
            BnetFriendSearchResult returnObject = (BnetFriendSearchResult)response;
            // Each registered listener receives the same result object, in the order m_listeners
            // iterates. With no listeners registered, the result goes nowhere.
            for (Listener listener : m_listeners) {
                listener.onGetFriendsPagedSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Nothing is translated or filtered, so each listener sees exactly the ErrorType,
            // BnetPlatformErrorCodes value and message that reached this hook.
            for (Listener listener : m_listeners) {
                listener.onGetFriendsPagedFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public and final. Both fields are fixed at construction, so onStart always sends the
         * values given to the constructor and never values changed later.
         */
        public final String m_credentialType;
        public final String m_currentPage;
    }

    /**
     * Like GetFriendsPaged but with no page argument. It yields the same BnetFriendSearchResult
     * type, so code that handles the paged payload can also handle this one.
     */
    public static class GetFriendsAllNoPresence extends BnetServiceRequest<Object, GetFriendsAllNoPresence.Listener> {
        public interface Listener {
            void onGetFriendsAllNoPresenceSuccess(GetFriendsAllNoPresence source, BnetFriendSearchResult returnObject);
            void onGetFriendsAllNoPresenceFailure(GetFriendsAllNoPresence source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The credential type is the only input, and it is kept exactly as passed.
         */
        public GetFriendsAllNoPresence(String credentialType) {
            m_credentialType = credentialType;
        }

        /**
         * The Context passed here goes to start, and through onStart on to BnetServiceActivity.
         */
        public void getFriendsAllNoPresence(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the credential type comes before the request, Context and connection config.
            // Compare the paged call, which also passes a page.
            return BnetServiceActivity.GetFriendsAllNoPresence(m_credentialType, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Casting to BnetFriendSearchResult fails with ClassCastException on any other runtime
            // type. A null passes through to the listeners.
            BnetFriendSearchResult returnObject = (BnetFriendSearchResult)response;
            // Every listener gets the same instance, so a listener that changes the result changes
            // it for the listeners called after it.
            for (Listener listener : m_listeners) {
                listener.onGetFriendsAllNoPresenceSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure details go to each listener unchanged, in the same order as success
            // callbacks.
            for (Listener listener : m_listeners) {
                listener.onGetFriendsAllNoPresenceFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Final and public, so callers can read which credential type a finished request used, for
         * example inside a callback through source.
         */
        public final String m_credentialType;
    }

    /**
     * Has no parameters, so it relies on Java's implicit no-argument constructor. Its payload is
     * BnetLegacyFriendSearchResponse, not the BnetFriendSearchResult of the two friend requests
     * above.
     */
    public static class GetFriends extends BnetServiceRequest<Object, GetFriends.Listener> {
        public interface Listener {
            void onGetFriendsSuccess(GetFriends source, BnetLegacyFriendSearchResponse returnObject);
            void onGetFriendsFailure(GetFriends source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The same instance can be started again through this method, and each call adds the given
         * listener before starting.
         */
        public void getFriends(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the request, the Context and the connection config are passed, because there
            // are no stored parameters.
            return BnetServiceActivity.GetFriends(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A response of a type other than BnetLegacyFriendSearchResponse makes this cast throw
            // before any listener is reached.
            BnetLegacyFriendSearchResponse returnObject = (BnetLegacyFriendSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetFriendsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // An empty listener list means the failure is not reported anywhere.
            for (Listener listener : m_listeners) {
                listener.onGetFriendsFailure(this, errorType, errorCode, errorMessage);
            }
        }

    }

    /**
     * Unfollows a tag given as a string. The result is a BnetTagResponse, the same payload type
     * FollowTag uses, and the two classes differ only in the BnetServiceActivity method onStart
     * calls.
     */
    public static class UnfollowTag extends BnetServiceRequest<Object, UnfollowTag.Listener> {
        public interface Listener {
            /**
             * The success payload is the BnetTagResponse cast from the raw response.
             */
            void onUnfollowTagSuccess(UnfollowTag source, BnetTagResponse returnObject);
            void onUnfollowTagFailure(UnfollowTag source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The tag is stored exactly as passed; this class neither checks it nor normalises its
         * case or prefix.
         */
        public UnfollowTag(String tag) {
            m_tag = tag;
        }

        /**
         * Adds the listener, then starts. A listener added by one call stays registered for later
         * starts of the same instance unless the base class removes it.
         */
        public void unfollowTag(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards m_tag first, then the request, Context and connection config.
            return BnetServiceActivity.UnfollowTag(m_tag, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response passes the cast, so listeners must allow for a null BnetTagResponse.
            BnetTagResponse returnObject = (BnetTagResponse)response;
            for (Listener listener : m_listeners) {
                listener.onUnfollowTagSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener is told of the failure with this request as the source.
            for (Listener listener : m_listeners) {
                listener.onUnfollowTagFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed at construction, so one UnfollowTag instance always targets one tag.
         */
        public final String m_tag;
    }

    /**
     * Counterpart of UnfollowTag. It takes the same single tag string and yields a
     * BnetTagResponse.
     */
    public static class FollowTag extends BnetServiceRequest<Object, FollowTag.Listener> {
        public interface Listener {
            void onFollowTagSuccess(FollowTag source, BnetTagResponse returnObject);
            void onFollowTagFailure(FollowTag source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stores the tag verbatim for onStart.
         */
        public FollowTag(String tag) {
            m_tag = tag;
        }

        public void followTag(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Calls BnetServiceActivity.FollowTag. Pointing this at UnfollowTag would reverse the
            // action while the listener types stayed valid.
            return BnetServiceActivity.FollowTag(m_tag, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A ClassCastException here stops delivery before the first listener.
            BnetTagResponse returnObject = (BnetTagResponse)response;
            for (Listener listener : m_listeners) {
                listener.onFollowTagSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors are passed through without change.
            for (Listener listener : m_listeners) {
                listener.onFollowTagFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Set once and read by onStart.
         */
        public final String m_tag;
    }

    /**
     * Lists a page of followers of a tag, with page size and page index chosen by the caller.
     */
    public static class GetFollowersOfTag extends BnetServiceRequest<Object, GetFollowersOfTag.Listener> {
        public interface Listener {
            /**
             * Delivers a BnetFollowerResponseSearchResult, the same payload type the group and
             * user follower requests use.
             */
            void onGetFollowersOfTagSuccess(GetFollowersOfTag source, BnetFollowerResponseSearchResult returnObject);
            void onGetFollowersOfTagFailure(GetFollowersOfTag source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is tag, items per page, current page, and onStart passes them in that same
         * order. All three are Strings, so a mix-up such as passing the page first compiles
         * without warning.
         */
        public GetFollowersOfTag(String tag, String itemsperpage, String currentpage) {
            m_tag = tag;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
        }

        /**
         * Registers and starts in one step; the listener must be non-null if the callbacks are to
         * be called on it without a NullPointerException.
         */
        public void getFollowersOfTag(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The three stored strings go out in constructor order, ahead of the request, Context
            // and connection config.
            return BnetServiceActivity.GetFollowersOfTag(m_tag, m_itemsperpage, m_currentpage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast expects a BnetFollowerResponseSearchResult; any other type throws before
            // the loop.
            BnetFollowerResponseSearchResult returnObject = (BnetFollowerResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfTagSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener receives the failure triple as given.
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfTagFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public final fields, so a callback can read which tag and page a result belongs to
         * through source, for example m_currentpage "1" with m_itemsperpage "25".
         */
        public final String m_tag;
        public final String m_itemsperpage;
        public final String m_currentpage;
    }

    /**
     * Fetches activity messages for a group identified by a string id, with a format argument
     * passed through as given.
     */
    public static class GetGroupActivities extends BnetServiceRequest<Object, GetGroupActivities.Listener> {
        public interface Listener {
            void onGetGroupActivitiesSuccess(GetGroupActivities source, BnetActivityMessageSearchResponse returnObject);
            void onGetGroupActivitiesFailure(GetGroupActivities source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The id comes first, then format, and onStart keeps that order.
         */
        public GetGroupActivities(String id, String format) {
            m_id = id;
            m_format = format;
        }

        /**
         * Adds the listener, then calls start with the given Context.
         */
        public void getGroupActivities(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes m_id and m_format positionally; both are Strings, so the order is not checked
            // by the compiler.
            return BnetServiceActivity.GetGroupActivities(m_id, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The payload type, BnetActivityMessageSearchResponse, is shared with the forum and
            // like-and-share activity requests below.
            BnetActivityMessageSearchResponse returnObject = (BnetActivityMessageSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetGroupActivitiesSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure goes to every listener, with this request as the source.
            for (Listener listener : m_listeners) {
                listener.onGetGroupActivitiesFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Kept so that onStart can read them; neither changes after construction.
         */
        public final String m_id;
        public final String m_format;
    }

    /**
     * Unfollows the group with the given id. The result is cast to BnetGroupResponse, the same
     * type FollowGroup delivers.
     */
    public static class UnfollowGroup extends BnetServiceRequest<Object, UnfollowGroup.Listener> {
        public interface Listener {
            void onUnfollowGroupSuccess(UnfollowGroup source, BnetGroupResponse returnObject);
            void onUnfollowGroupFailure(UnfollowGroup source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The id is a String and is not parsed here, so a non-numeric value is only rejected, if
         * at all, further along.
         */
        public UnfollowGroup(String id) {
            m_id = id;
        }

        public void unfollowGroup(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Calls the unfollow method; FollowGroup calls the follow method with identical
            // arguments.
            return BnetServiceActivity.UnfollowGroup(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response is passed on as a null BnetGroupResponse.
            BnetGroupResponse returnObject = (BnetGroupResponse)response;
            for (Listener listener : m_listeners) {
                listener.onUnfollowGroupSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Delivers the error to each listener in turn.
            for (Listener listener : m_listeners) {
                listener.onUnfollowGroupFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * One group per instance, fixed at construction.
         */
        public final String m_id;
    }

    /**
     * Follows the group with the given id and delivers a BnetGroupResponse.
     */
    public static class FollowGroup extends BnetServiceRequest<Object, FollowGroup.Listener> {
        public interface Listener {
            void onFollowGroupSuccess(FollowGroup source, BnetGroupResponse returnObject);
            void onFollowGroupFailure(FollowGroup source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stores the id for the single forwarded argument.
         */
        public FollowGroup(String id) {
            m_id = id;
        }

        public void followGroup(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards m_id, this request, the Context and a connection config.
            return BnetServiceActivity.FollowGroup(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast throws on any type other than BnetGroupResponse.
            BnetGroupResponse returnObject = (BnetGroupResponse)response;
            for (Listener listener : m_listeners) {
                listener.onFollowGroupSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors reach listeners unchanged.
            for (Listener listener : m_listeners) {
                listener.onFollowGroupFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Read only by onStart.
         */
        public final String m_id;
    }

    /**
     * Lists a page of a group's followers, with the same parameter shape as GetFollowersOfTag.
     */
    public static class GetFollowersOfGroup extends BnetServiceRequest<Object, GetFollowersOfGroup.Listener> {
        public interface Listener {
            void onGetFollowersOfGroupSuccess(GetFollowersOfGroup source, BnetFollowerResponseSearchResult returnObject);
            void onGetFollowersOfGroupFailure(GetFollowersOfGroup source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is group id, items per page, current page, matching the order used in onStart.
         */
        public GetFollowersOfGroup(String id, String itemsperpage, String currentpage) {
            m_id = id;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
        }

        public void getFollowersOfGroup(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // All three strings are forwarded in constructor order.
            return BnetServiceActivity.GetFollowersOfGroup(m_id, m_itemsperpage, m_currentpage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields the same follower result type as the tag and user follower requests.
            BnetFollowerResponseSearchResult returnObject = (BnetFollowerResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfGroupSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener gets the failure with this request as the source.
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfGroupFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public finals that identify the group and page.
         */
        public final String m_id;
        public final String m_itemsperpage;
        public final String m_currentpage;
    }

    /**
     * Fetches forum activity for a user. This variant takes no items-per-page argument; compare
     * GetForumActivityForUser, which does.
     */
    public static class GetForumActivityForUserV2 extends BnetServiceRequest<Object, GetForumActivityForUserV2.Listener> {
        public interface Listener {
            void onGetForumActivityForUserV2Success(GetForumActivityForUserV2 source, BnetActivityMessageSearchResponse returnObject);
            void onGetForumActivityForUserV2Failure(GetForumActivityForUserV2 source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The parameters are id, current page, format. Code switching from GetForumActivityForUser
         * must drop the second argument, not the third, or the page value would land in the format
         * slot.
         */
        public GetForumActivityForUserV2(String id, String currentpage, String format) {
            m_id = id;
            m_currentpage = currentpage;
            m_format = format;
        }

        /**
         * Registers the listener and starts the request.
         */
        public void getForumActivityForUserV2(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards three strings, with no page size, to the V2 method of BnetServiceActivity.
            return BnetServiceActivity.GetForumActivityForUserV2(m_id, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Delivers the same BnetActivityMessageSearchResponse type as the non-V2 request.
            BnetActivityMessageSearchResponse returnObject = (BnetActivityMessageSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetForumActivityForUserV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure is forwarded unchanged.
            for (Listener listener : m_listeners) {
                listener.onGetForumActivityForUserV2Failure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * The V2 request's three stored inputs, fixed at construction.
         */
        public final String m_id;
        public final String m_currentpage;
        public final String m_format;
    }

    /**
     * Four-parameter forum activity request: id, items per page, current page, format.
     */
    public static class GetForumActivityForUser extends BnetServiceRequest<Object, GetForumActivityForUser.Listener> {
        public interface Listener {
            void onGetForumActivityForUserSuccess(GetForumActivityForUser source, BnetActivityMessageSearchResponse returnObject);
            void onGetForumActivityForUserFailure(GetForumActivityForUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stored in the order received; onStart sends them in the same order.
         */
        public GetForumActivityForUser(String id, String itemsperpage, String currentpage, String format) {
            m_id = id;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
            m_format = format;
        }

        public void getForumActivityForUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes all four strings positionally before the request, Context and connection
            // config.
            return BnetServiceActivity.GetForumActivityForUser(m_id, m_itemsperpage, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A wrong runtime type throws here before any listener runs.
            BnetActivityMessageSearchResponse returnObject = (BnetActivityMessageSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetForumActivityForUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors go to every listener.
            for (Listener listener : m_listeners) {
                listener.onGetForumActivityForUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public final inputs for this request.
         */
        public final String m_id;
        public final String m_itemsperpage;
        public final String m_currentpage;
        public final String m_format;
    }

    /**
     * Like-and-share activity for a user, without a page-size argument, in the same form as
     * GetForumActivityForUserV2.
     */
    public static class GetLikeAndShareActivityForUserV2 extends BnetServiceRequest<Object, GetLikeAndShareActivityForUserV2.Listener> {
        public interface Listener {
            void onGetLikeAndShareActivityForUserV2Success(GetLikeAndShareActivityForUserV2 source, BnetActivityMessageSearchResponse returnObject);
            void onGetLikeAndShareActivityForUserV2Failure(GetLikeAndShareActivityForUserV2 source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is id, current page, format.
         */
        public GetLikeAndShareActivityForUserV2(String id, String currentpage, String format) {
            m_id = id;
            m_currentpage = currentpage;
            m_format = format;
        }

        public void getLikeAndShareActivityForUserV2(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Calls the V2 like-and-share method with the three stored strings.
            return BnetServiceActivity.GetLikeAndShareActivityForUserV2(m_id, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The payload shares its type with the other activity requests, so one listener
            // implementation can render all of them.
            BnetActivityMessageSearchResponse returnObject = (BnetActivityMessageSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetLikeAndShareActivityForUserV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener is notified of the failure.
            for (Listener listener : m_listeners) {
                listener.onGetLikeAndShareActivityForUserV2Failure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed at construction.
         */
        public final String m_id;
        public final String m_currentpage;
        public final String m_format;
    }

    /**
     * Four-parameter like-and-share activity request, in the same form as GetForumActivityForUser.
     */
    public static class GetLikeAndShareActivityForUser extends BnetServiceRequest<Object, GetLikeAndShareActivityForUser.Listener> {
        public interface Listener {
            void onGetLikeAndShareActivityForUserSuccess(GetLikeAndShareActivityForUser source, BnetActivityMessageSearchResponse returnObject);
            void onGetLikeAndShareActivityForUserFailure(GetLikeAndShareActivityForUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * id, items per page, current page, format, stored unchanged.
         */
        public GetLikeAndShareActivityForUser(String id, String itemsperpage, String currentpage, String format) {
            m_id = id;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
            m_format = format;
        }


        public void getLikeAndShareActivityForUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards all four strings in constructor order.
            return BnetServiceActivity.GetLikeAndShareActivityForUser(m_id, m_itemsperpage, m_currentpage, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response passes the cast; a response of another type throws before the loop.
            BnetActivityMessageSearchResponse returnObject = (BnetActivityMessageSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetLikeAndShareActivityForUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure goes to every registered listener.
            for (Listener listener : m_listeners) {
                listener.onGetLikeAndShareActivityForUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Read by onStart only.
         */
        public final String m_id;
        public final String m_itemsperpage;
        public final String m_currentpage;
        public final String m_format;
    }

    /**
     * Unfollows a user by id. The success payload is a BnetGeneralUser, not a follow-status type.
     */
    public static class UnfollowUser extends BnetServiceRequest<Object, UnfollowUser.Listener> {
        public interface Listener {
            void onUnfollowUserSuccess(UnfollowUser source, BnetGeneralUser returnObject);
            void onUnfollowUserFailure(UnfollowUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The id is kept as a String, with no checks.
         */
        public UnfollowUser(String id) {
            m_id = id;
        }

        public void unfollowUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Calls the unfollow method; FollowUser differs only in calling the follow method.
            return BnetServiceActivity.UnfollowUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast expects BnetGeneralUser.
            BnetGeneralUser returnObject = (BnetGeneralUser)response;
            for (Listener listener : m_listeners) {
                listener.onUnfollowUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors are passed through to each listener.
            for (Listener listener : m_listeners) {
                listener.onUnfollowUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * One target user per instance.
         */
        public final String m_id;
    }

    /**
     * Follows a user by id and delivers a BnetGeneralUser.
     */
    public static class FollowUser extends BnetServiceRequest<Object, FollowUser.Listener> {
        public interface Listener {
            void onFollowUserSuccess(FollowUser source, BnetGeneralUser returnObject);
            void onFollowUserFailure(FollowUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stores the id.
         */
        public FollowUser(String id) {
            m_id = id;
        }

        public void followUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards m_id, the request, the Context and a connection config.
            return BnetServiceActivity.FollowUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A ClassCastException here means the response type did not match BnetGeneralUser.
            BnetGeneralUser returnObject = (BnetGeneralUser)response;
            for (Listener listener : m_listeners) {
                listener.onFollowUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure reaches every listener unchanged.
            for (Listener listener : m_listeners) {
                listener.onFollowUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed target user id.
         */
        public final String m_id;
    }

    /**
     * Lists a page of a user's followers, with the same parameter shape as the tag and group
     * follower requests.
     */
    public static class GetFollowersOfUser extends BnetServiceRequest<Object, GetFollowersOfUser.Listener> {
        public interface Listener {
            void onGetFollowersOfUserSuccess(GetFollowersOfUser source, BnetFollowerResponseSearchResult returnObject);
            void onGetFollowersOfUserFailure(GetFollowersOfUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is user id, items per page, current page.
         */
        public GetFollowersOfUser(String id, String itemsperpage, String currentpage) {
            m_id = id;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
        }

        public void getFollowersOfUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards the three strings in constructor order.
            return BnetServiceActivity.GetFollowersOfUser(m_id, m_itemsperpage, m_currentpage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Delivers a BnetFollowerResponseSearchResult.
            BnetFollowerResponseSearchResult returnObject = (BnetFollowerResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener receives the failure.
            for (Listener listener : m_listeners) {
                listener.onGetFollowersOfUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public finals that identify the user and page.
         */
        public final String m_id;
        public final String m_itemsperpage;
        public final String m_currentpage;
    }

    /**
     * Pages through the groups followed by the user with the given membership id.
     * GetGroupsFollowedPagedByCurrentUser is the same call without a membership id.
     */
    public static class GetGroupsFollowedPagedByUser extends BnetServiceRequest<Object, GetGroupsFollowedPagedByUser.Listener> {
        public interface Listener {
            void onGetGroupsFollowedPagedByUserSuccess(GetGroupsFollowedPagedByUser source, BnetGroupSearchResponse returnObject);
            void onGetGroupsFollowedPagedByUserFailure(GetGroupsFollowedPagedByUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The membership id comes first, then the page.
         */
        public GetGroupsFollowedPagedByUser(String membershipId, String currentPage) {
            m_membershipId = membershipId;
            m_currentPage = currentPage;
        }

        public void getGroupsFollowedPagedByUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes membership id and page positionally.
            return BnetServiceActivity.GetGroupsFollowedPagedByUser(m_membershipId, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields a BnetGroupSearchResponse, as do the other three followed-groups requests.
            BnetGroupSearchResponse returnObject = (BnetGroupSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedPagedByUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure is forwarded unchanged.
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedPagedByUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed at construction.
         */
        public final String m_membershipId;
        public final String m_currentPage;
    }

    /**
     * Pages through followed groups without a membership id; only the page number is supplied.
     */
    public static class GetGroupsFollowedPagedByCurrentUser extends BnetServiceRequest<Object, GetGroupsFollowedPagedByCurrentUser.Listener> {
        public interface Listener {
            void onGetGroupsFollowedPagedByCurrentUserSuccess(GetGroupsFollowedPagedByCurrentUser source, BnetGroupSearchResponse returnObject);
            void onGetGroupsFollowedPagedByCurrentUserFailure(GetGroupsFollowedPagedByCurrentUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The only input is the page, stored as text.
         */
        public GetGroupsFollowedPagedByCurrentUser(String currentPage) {
            m_currentPage = currentPage;
        }

        public void getGroupsFollowedPagedByCurrentUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends only m_currentPage ahead of the request, Context and connection config.
            return BnetServiceActivity.GetGroupsFollowedPagedByCurrentUser(m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast expects BnetGroupSearchResponse.
            BnetGroupSearchResponse returnObject = (BnetGroupSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedPagedByCurrentUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener is told of the failure.
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedPagedByCurrentUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * The page this instance always requests.
         */
        public final String m_currentPage;
    }

    /**
     * Lists a page of entities of a given type that a membership id follows.
     */
    public static class GetEntitiesFollowedByUserV2 extends BnetServiceRequest<Object, GetEntitiesFollowedByUserV2.Listener> {
        public interface Listener {
            void onGetEntitiesFollowedByUserV2Success(GetEntitiesFollowedByUserV2 source, BnetLegacyFollowingResponseSearchResult returnObject);
            void onGetEntitiesFollowedByUserV2Failure(GetEntitiesFollowedByUserV2 source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is membership id, entity type, current page, and onStart uses the same order.
         */
        public GetEntitiesFollowedByUserV2(String membershipId, String entityType, String currentPage) {
            m_membershipId = membershipId;
            m_entityType = entityType;
            m_currentPage = currentPage;
        }

        public void getEntitiesFollowedByUserV2(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // All three strings go out positionally; entityType is passed through as given.
            return BnetServiceActivity.GetEntitiesFollowedByUserV2(m_membershipId, m_entityType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Delivers BnetLegacyFollowingResponseSearchResult, unlike
            // GetEntitiesFollowedByCurrentUser, which delivers
            // BnetSearchResultLegacyFollowingResponse.
            BnetLegacyFollowingResponseSearchResult returnObject = (BnetLegacyFollowingResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByUserV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors are forwarded to every listener.
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByUserV2Failure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public final inputs.
         */
        public final String m_membershipId;
        public final String m_entityType;
        public final String m_currentPage;
    }

    /**
     * Same call as GetEntitiesFollowedByUserV2 without the membership id.
     */
    public static class GetEntitiesFollowedByCurrentUserV2 extends BnetServiceRequest<Object, GetEntitiesFollowedByCurrentUserV2.Listener> {
        public interface Listener {
            void onGetEntitiesFollowedByCurrentUserV2Success(GetEntitiesFollowedByCurrentUserV2 source, BnetLegacyFollowingResponseSearchResult returnObject);
            void onGetEntitiesFollowedByCurrentUserV2Failure(GetEntitiesFollowedByCurrentUserV2 source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stores the entity type, then the page.
         */
        public GetEntitiesFollowedByCurrentUserV2(String entityType, String currentPage) {
            m_entityType = entityType;
            m_currentPage = currentPage;
        }

        public void getEntitiesFollowedByCurrentUserV2(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards the entity type and page only.
            return BnetServiceActivity.GetEntitiesFollowedByCurrentUserV2(m_entityType, m_currentPage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Same payload type as the V2 membership-id request.
            BnetLegacyFollowingResponseSearchResult returnObject = (BnetLegacyFollowingResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByCurrentUserV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure goes to each listener.
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByCurrentUserV2Failure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed at construction.
         */
        public final String m_entityType;
        public final String m_currentPage;
    }

    /**
     * Non-paged listing of entities followed by the user with the given id. Its payload type is
     * the same as the V2 requests but differs from GetEntitiesFollowedByCurrentUser's.
     */
    public static class GetEntitiesFollowedByUser extends BnetServiceRequest<Object, GetEntitiesFollowedByUser.Listener> {
        public interface Listener {
            void onGetEntitiesFollowedByUserSuccess(GetEntitiesFollowedByUser source, BnetLegacyFollowingResponseSearchResult returnObject);
            void onGetEntitiesFollowedByUserFailure(GetEntitiesFollowedByUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The single id is stored as given.
         */
        public GetEntitiesFollowedByUser(String id) {
            m_id = id;
        }

        public void getEntitiesFollowedByUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards m_id alone before the request, Context and connection config.
            return BnetServiceActivity.GetEntitiesFollowedByUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A null response reaches listeners as null.
            BnetLegacyFollowingResponseSearchResult returnObject = (BnetLegacyFollowingResponseSearchResult)response;
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Errors reach listeners unchanged.
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * One user per instance.
         */
        public final String m_id;
    }

    /**
     * Non-paged listing of the groups followed by the user with the given id.
     */
    public static class GetGroupsFollowedByUser extends BnetServiceRequest<Object, GetGroupsFollowedByUser.Listener> {
        public interface Listener {
            void onGetGroupsFollowedByUserSuccess(GetGroupsFollowedByUser source, BnetGroupSearchResponse returnObject);
            void onGetGroupsFollowedByUserFailure(GetGroupsFollowedByUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * Stores the user id.
         */
        public GetGroupsFollowedByUser(String id) {
            m_id = id;
        }

        public void getGroupsFollowedByUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards the id to BnetServiceActivity.
            return BnetServiceActivity.GetGroupsFollowedByUser(m_id, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields BnetGroupSearchResponse, like the paged followed-groups requests.
            BnetGroupSearchResponse returnObject = (BnetGroupSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedByUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener is notified.
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedByUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Fixed at construction.
         */
        public final String m_id;
    }

    /**
     * Takes no inputs; the call needs no user id and no page.
     */
    public static class GetGroupsFollowedByCurrentUser extends BnetServiceRequest<Object, GetGroupsFollowedByCurrentUser.Listener> {
        public interface Listener {
            void onGetGroupsFollowedByCurrentUserSuccess(GetGroupsFollowedByCurrentUser source, BnetGroupSearchResponse returnObject);
            void onGetGroupsFollowedByCurrentUserFailure(GetGroupsFollowedByCurrentUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The explicit empty constructor sets nothing, because there is no state to store.
         */
        public GetGroupsFollowedByCurrentUser() {
        }

        public void getGroupsFollowedByCurrentUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the request, the Context and the connection config are passed.
            return BnetServiceActivity.GetGroupsFollowedByCurrentUser(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The cast expects BnetGroupSearchResponse.
            BnetGroupSearchResponse returnObject = (BnetGroupSearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedByCurrentUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure is forwarded to every listener.
            for (Listener listener : m_listeners) {
                listener.onGetGroupsFollowedByCurrentUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

    }

    /**
     * This is the no-argument counterpart of GetEntitiesFollowedByUser; it delivers the
     * BnetSearchResultLegacyFollowingResponse that BnetServiceActivity.GetEntitiesFollowedByCurrentUser decodes.
     */
    public static class GetEntitiesFollowedByCurrentUser extends BnetServiceRequest<Object, GetEntitiesFollowedByCurrentUser.Listener> {
        /**
         * A listener written for GetEntitiesFollowedByUser cannot be reused here without changes,
         * because the success payload type differs.
         */
        public interface Listener {
            void onGetEntitiesFollowedByCurrentUserSuccess(GetEntitiesFollowedByCurrentUser source, BnetSearchResultLegacyFollowingResponse returnObject);
            void onGetEntitiesFollowedByCurrentUserFailure(GetEntitiesFollowedByCurrentUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * There is no state to initialise.
         */
        public GetEntitiesFollowedByCurrentUser() {
        }

        /**
         * Adds the listener, then starts.
         */
        public void getEntitiesFollowedByCurrentUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Calls BnetServiceActivity with no stored arguments.
            return BnetServiceActivity.GetEntitiesFollowedByCurrentUser(this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Casting to BnetLegacyFollowingResponseSearchResult instead would throw whenever the
            // response has this class's payload type.
            BnetSearchResultLegacyFollowingResponse returnObject = (BnetSearchResultLegacyFollowingResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByCurrentUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Each listener gets the error unchanged.
            for (Listener listener : m_listeners) {
                listener.onGetEntitiesFollowedByCurrentUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

    }

    /**
     * Fetches aggregated activity with a type filter and a format, both passed through as given;
     * no user id is taken.
     */
    public static class GetAggregatedActivitiesForCurrentUser extends BnetServiceRequest<Object, GetAggregatedActivitiesForCurrentUser.Listener> {
        public interface Listener {
            /**
             * Delivers BnetAggregatedActivitySearchResponse, a type no other request in this class
             * uses.
             */
            void onGetAggregatedActivitiesForCurrentUserSuccess(GetAggregatedActivitiesForCurrentUser source, BnetAggregatedActivitySearchResponse returnObject);
            void onGetAggregatedActivitiesForCurrentUserFailure(GetAggregatedActivitiesForCurrentUser source, ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage);
        }

        /**
         * The order is typefilter, then format, and onStart preserves it.
         */
        public GetAggregatedActivitiesForCurrentUser(String typefilter, String format) {
            m_typefilter = typefilter;
            m_format = format;
        }

        /**
         * Registers the listener and starts the request.
         */
        public void getAggregatedActivitiesForCurrentUser(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Both strings are forwarded positionally; swapping them would compile but send each
            // value in the other's place.
            return BnetServiceActivity.GetAggregatedActivitiesForCurrentUser(m_typefilter, m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A response of another type throws here before any listener is called.
            BnetAggregatedActivitySearchResponse returnObject = (BnetAggregatedActivitySearchResponse)response;
            for (Listener listener : m_listeners) {
                listener.onGetAggregatedActivitiesForCurrentUserSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Failure is delivered to every registered listener.
            for (Listener listener : m_listeners) {
                listener.onGetAggregatedActivitiesForCurrentUserFailure(this, errorType, errorCode, errorMessage);
            }
        }

        /**
         * Public final inputs, fixed for the life of the request.
         */
        public final String m_typefilter;
        public final String m_format;
    }

}
