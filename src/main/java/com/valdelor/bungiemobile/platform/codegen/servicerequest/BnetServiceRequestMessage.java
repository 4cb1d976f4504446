/*
 * Wraps each Messages service call in its own request object built on BnetServiceRequest. Each
 * nested class keeps any call arguments in final fields set by its constructor; its public starter
 * method registers a Listener and then calls start with a Context; its onStart forwards those
 * fields, itself as callback and a connection config to the matching static method of
 * BnetServiceMessage. A completed call comes back through handleLoadSuccess, which casts the
 * untyped response to that call's result type and hands the one object to each registered
 * listener, or through handleLoadFailure, which relays the error type, platform error code and
 * message unchanged. Listener storage and the start machinery belong to the shared base class, and
 * the nested classes share no state with one another. The order of use is to construct an instance
 * and then call its starter method.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.ConnectionDataToken;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.BnetEntityActionResult;
import com.valdelor.bungiemobile.platform.codegen.BnetEntityList;
import com.valdelor.bungiemobile.platform.codegen.BnetGroupInvitationSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseCodeDetail;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyConversationMessageV2;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacyConversationV2;
import com.valdelor.bungiemobile.platform.codegen.BnetLegacySaveMessageRequestV2;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceMessage;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

/**
 * A collection of ServiceRequest implementations for the Messages BnetService.
 */
public class BnetServiceRequestMessage {

    /**
     * ServiceRequest implementation for the GetConversationsV2 request.
     */
    public static class GetConversationsV2 extends BnetServiceRequest<Object, GetConversationsV2.Listener> {
        /**
         * Page to fetch, held as text and handed unchanged to
         * BnetServiceMessage.GetConversationsV2. Nothing in this class parses or range-checks it,
         * so a null, empty or negative value goes out exactly as given.
         */
        public final String m_page;
        /**
         * Page size, likewise passed through as a raw String. Together with m_page it lets a
         * listener shared by several requests see which page and size a result belongs to.
         */
        public final String m_pagesize;

        /**
         * Initializes a new instance of the GetConversationsV2 class with the given parameters.
         */
        public GetConversationsV2(final String page, final String pagesize) {
            // Only stores the arguments, and nothing is sent until getConversationsV2 runs. Both
            // parameters are Strings, so swapping page and pagesize at the call site compiles and
            // silently sends each value in the other's slot.
            m_page = page;
            m_pagesize = pagesize;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationsV2(
                Listener listener,
                Context context) {
            // The listener is added before start is called, so it is already registered by the
            // time a success or failure handler walks m_listeners for this request.
            addListener(listener);
            start(context);
        }

        /**
         * Supplies the actual service call: the stored page and pagesize, this object as the
         * callback argument, the caller's Context and a config from createConnectionConfig(). The
         * ConnectionDataToken that BnetServiceMessage returns is passed back as it is.
         */
        @Override
        protected ConnectionDataToken onStart(Context context) {
            return BnetServiceMessage.GetConversationsV2(
                    m_page,
                    m_pagesize,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The response arrives as Object and is cast to List<BnetLegacyConversationV2>.
            // Because generic types are erased, the cast verifies only that it is a List, so a
            // wrong element type fails later, where a listener reads an element. A null response
            // passes the cast and reaches listeners as null.
            List<BnetLegacyConversationV2> returnObject = (List<BnetLegacyConversationV2>)response;
            // Each registered listener gets the same list instance, so a listener that alters it
            // changes what the listeners after it see. If one listener throws, the loop stops and
            // the remaining listeners are not notified.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // The failure arguments are passed through untouched, so every listener sees the same
            // error type, platform code and message that this handler received.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationsV2 responses.
         */
        public interface Listener {
            /**
             * The request itself is the first argument, which lets one listener serve several
             * GetConversationsV2 instances and tell them apart by their m_page and m_pagesize.
             */
            void onGetConversationsV2Success(GetConversationsV2 request, List<BnetLegacyConversationV2> returnObject);
            /**
             * Called for each registered listener when the load fails. No response object is
             * involved, only the error description.
             */
            void onGetConversationsV2Failure(GetConversationsV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the SaveMessageV2 request.
     */
    public static class SaveMessageV2 extends BnetServiceRequest<Object, SaveMessageV2.Listener> {
        // post body
        public final BnetLegacySaveMessageRequestV2 m_postBody;

        /**
         * Initializes a new instance of the SaveMessageV2 class with the given parameters.
         * @param postBody The request body.
         */
        public SaveMessageV2(final BnetLegacySaveMessageRequestV2 postBody) {
            // Keeps a reference to the caller's body object, not a copy. Any change made to that
            // object after construction is what onStart later hands to
            // BnetServiceMessage.SaveMessageV2.
            m_postBody = postBody;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void saveMessageV2(
                Listener listener,
                Context context) {
            // Registering first and starting second is the same pattern as every other request in
            // this collection. The listener must be in place before any result handler iterates
            // m_listeners.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The post body fills the first position, where the read calls put their query values.
            // The callback, the Context and createConnectionConfig() follow in the same trailing
            // positions used throughout.
            return BnetServiceMessage.SaveMessageV2(
                    m_postBody,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // A save reports its result as a String. Any other runtime type throws
            // ClassCastException at this cast, before any listener is called, while null is
            // delivered as null.
            String returnObject = (String)response;
            // Each listener receives the same String, in the iteration order of m_listeners.
            for(Listener listener : m_listeners) {
                listener.onSaveMessageV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // A failed save notifies listeners with the error description only; the body that was
            // sent stays reachable through the request's m_postBody.
            for(Listener listener : m_listeners) {
                listener.onSaveMessageV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService SaveMessageV2 responses.
         */
        public interface Listener {
            /**
             * The String is handed over exactly as cast, with no trimming or parsing; interpreting
             * it is left to the listener.
             */
            void onSaveMessageV2Success(SaveMessageV2 request, String returnObject);
            void onSaveMessageV2Failure(SaveMessageV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationWithMemberId request.
     */
    public static class GetConversationWithMemberId extends BnetServiceRequest<Object, GetConversationWithMemberId.Listener> {
        /**
         * Membership id sent as the only query value of
         * BnetServiceMessage.GetConversationWithMemberId. It is kept as a String and not validated
         * here.
         */
        public final String m_membershipId;

        /**
         * Initializes a new instance of the GetConversationWithMemberId class with the given parameters.
         */
        public GetConversationWithMemberId(final String membershipId) {
            // Single-argument constructor; a null id is accepted and stored without complaint.
            m_membershipId = membershipId;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationWithMemberId(
                Listener listener,
                Context context) {
            // Like the other starters, this returns nothing. The outcome reaches the caller only
            // through the Listener passed here.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes m_membershipId followed by the fixed trailing arguments: callback, Context
            // and connection config.
            return BnetServiceMessage.GetConversationWithMemberId(
                    m_membershipId,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Unlike the list calls, this one expects a single BnetLegacyConversationV2. A
            // response of another type throws at this cast before any listener runs.
            BnetLegacyConversationV2 returnObject = (BnetLegacyConversationV2)response;
            // Listeners are notified in the iteration order of m_listeners, and all of them get
            // the same object.
            for(Listener listener : m_listeners) {
                listener.onGetConversationWithMemberIdSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure notification fans out the same way as success, but with no response object.
            for(Listener listener : m_listeners) {
                listener.onGetConversationWithMemberIdFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationWithMemberId responses.
         */
        public interface Listener {
            /**
             * Success delivers one conversation, which is null if the response was null.
             */
            void onGetConversationWithMemberIdSuccess(GetConversationWithMemberId request, BnetLegacyConversationV2 returnObject);
            void onGetConversationWithMemberIdFailure(GetConversationWithMemberId request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationById request.
     */
    public static class GetConversationById extends BnetServiceRequest<Object, GetConversationById.Listener> {
        /**
         * Conversation id, sent in the place where GetConversationWithMemberId sends a membership
         * id. Both calls yield the same BnetLegacyConversationV2 type.
         */
        public final String m_conversationId;

        /**
         * Initializes a new instance of the GetConversationById class with the given parameters.
         */
        public GetConversationById(final String conversationId) {
            // Because the field is final, a request always refers to the conversation chosen at
            // construction, so looking up another conversation needs a new instance.
            m_conversationId = conversationId;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationById(
                Listener listener,
                Context context) {
            // Registers the listener and then starts the request. The result arrives only through
            // the listener, never as a return value.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Same shape as the member-id lookup; only the stored value that fills the first
            // argument differs.
            return BnetServiceMessage.GetConversationById(
                    m_conversationId,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to a single conversation: null passes through, and a different type throws
            // ClassCastException here.
            BnetLegacyConversationV2 returnObject = (BnetLegacyConversationV2)response;
            for(Listener listener : m_listeners) {
                listener.onGetConversationByIdSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Every listener sees the identical failure values.
            for(Listener listener : m_listeners) {
                listener.onGetConversationByIdFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationById responses.
         */
        public interface Listener {
            /**
             * The request passed back still carries m_conversationId, so the listener can match
             * the result to the id it asked for.
             */
            void onGetConversationByIdSuccess(GetConversationById request, BnetLegacyConversationV2 returnObject);
            void onGetConversationByIdFailure(GetConversationById request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetUnreadConversationCountV2 request.
     */
    public static class GetUnreadConversationCountV2 extends BnetServiceRequest<Object, GetUnreadConversationCountV2.Listener> {
        /**
         * Initializes a new instance of the GetUnreadConversationCountV2 class.
         */
        public GetUnreadConversationCountV2() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getUnreadConversationCountV2(
                Listener listener,
                Context context) {
            // This request has no fields, so the listener and the Context given here are all it
            // needs to start.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // With no parameters of its own, the call receives only the callback, the Context and
            // the connection config.
            return BnetServiceMessage.GetUnreadConversationCountV2(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The count arrives as a boxed Integer. It can be null, and a listener that unboxes it
            // into an int would then throw NullPointerException. A Long or any other non-Integer
            // value throws ClassCastException at this cast instead of being converted.
            Integer returnObject = (Integer)response;
            // All listeners share the one Integer, which is immutable, so no listener can change
            // what the others see.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // On failure no count is delivered at all; listeners get only the error type, code and
            // message.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetUnreadConversationCountV2 responses.
         */
        public interface Listener {
            /**
             * The parameter is Integer rather than int, so null can reach the listener and should
             * be checked before unboxing.
             */
            void onGetUnreadConversationCountV2Success(GetUnreadConversationCountV2 request, Integer returnObject);
            void onGetUnreadConversationCountV2Failure(GetUnreadConversationCountV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetUnreadConversationCountV3 request.
     */
    public static class GetUnreadConversationCountV3 extends BnetServiceRequest<Object, GetUnreadConversationCountV3.Listener> {
        /**
         * Initializes a new instance of the GetUnreadConversationCountV3 class.
         */
        public GetUnreadConversationCountV3() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getUnreadConversationCountV3(
                Listener listener,
                Context context) {
            // Same flow as GetUnreadConversationCountV2, but bound to the V3 call. The two classes
            // have separate Listener interfaces, so an object serving both must implement both.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the V3 entry point differs from the V2 request; the argument list is identical.
            return BnetServiceMessage.GetUnreadConversationCountV3(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Integer cast with null allowed. Nothing here checks the sign or range of the value,
            // so it is whatever the response held.
            Integer returnObject = (Integer)response;
            // Delivered to each listener in turn; a listener that throws stops the notification of
            // the rest.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV3Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure is relayed unchanged, as for every request here.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV3Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetUnreadConversationCountV3 responses.
         */
        public interface Listener {
            /**
             * Receives the boxed count exactly as cast.
             */
            void onGetUnreadConversationCountV3Success(GetUnreadConversationCountV3 request, Integer returnObject);
            void onGetUnreadConversationCountV3Failure(GetUnreadConversationCountV3 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetUnreadGroupConversationCount request.
     */
    public static class GetUnreadGroupConversationCount extends BnetServiceRequest<Object, GetUnreadGroupConversationCount.Listener> {
        /**
         * Initializes a new instance of the GetUnreadGroupConversationCount class.
         */
        public GetUnreadGroupConversationCount() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getUnreadGroupConversationCount(
                Listener listener,
                Context context) {
            // Holds no call arguments of its own; the starter registers the listener and starts
            // the request.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The group count call takes nothing beyond the standard trailing arguments.
            return BnetServiceMessage.GetUnreadGroupConversationCount(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Handled like the other count results: null passes, and a wrongly typed response
            // throws before any listener is notified.
            Integer returnObject = (Integer)response;
            for(Listener listener : m_listeners) {
                listener.onGetUnreadGroupConversationCountSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Listeners learn of the failure through the same three values the handler received.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadGroupConversationCountFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetUnreadGroupConversationCount responses.
         */
        public interface Listener {
            /**
             * The request object passed back identifies which of the several count requests
             * reported, which matters if one object implements more than one of these Listener
             * interfaces.
             */
            void onGetUnreadGroupConversationCountSuccess(GetUnreadGroupConversationCount request, Integer returnObject);
            void onGetUnreadGroupConversationCountFailure(GetUnreadGroupConversationCount request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetUnreadConversationCountV4 request.
     */
    public static class GetUnreadConversationCountV4 extends BnetServiceRequest<Object, GetUnreadConversationCountV4.Listener> {
        /**
         * Initializes a new instance of the GetUnreadConversationCountV4 class.
         */
        public GetUnreadConversationCountV4() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getUnreadConversationCountV4(
                Listener listener,
                Context context) {
            // Starts the V4 count request after registering the listener, the same as the V2 and
            // V3 versions.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // No query values; only the callback, the Context and the connection config are
            // passed.
            return BnetServiceMessage.GetUnreadConversationCountV4(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to Integer, so any non-Integer response fails here and null is forwarded
            // unchanged.
            Integer returnObject = (Integer)response;
            // Every listener gets the same boxed count.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV4Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure details are forwarded without change.
            for(Listener listener : m_listeners) {
                listener.onGetUnreadConversationCountV4Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetUnreadConversationCountV4 responses.
         */
        public interface Listener {
            /**
             * Receives the V4 count as a possibly null Integer.
             */
            void onGetUnreadConversationCountV4Success(GetUnreadConversationCountV4 request, Integer returnObject);
            void onGetUnreadConversationCountV4Failure(GetUnreadConversationCountV4 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetTotalConversationCount request.
     */
    public static class GetTotalConversationCount extends BnetServiceRequest<Object, GetTotalConversationCount.Listener> {
        /**
         * Initializes a new instance of the GetTotalConversationCount class.
         */
        public GetTotalConversationCount() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getTotalConversationCount(
                Listener listener,
                Context context) {
            // No arguments were stored, so the total count depends only on what the service call
            // itself resolves.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Invokes the total count entry point with the standard trailing arguments and nothing
            // else.
            return BnetServiceMessage.GetTotalConversationCount(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The total is also delivered as an Integer: null passes the cast, and other types
            // throw.
            Integer returnObject = (Integer)response;
            // Same fan-out to all registered listeners in iteration order.
            for(Listener listener : m_listeners) {
                listener.onGetTotalConversationCountSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Relays the failure unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetTotalConversationCountFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetTotalConversationCount responses.
         */
        public interface Listener {
            /**
             * A null total is possible, so unboxing needs a check first.
             */
            void onGetTotalConversationCountSuccess(GetTotalConversationCount request, Integer returnObject);
            void onGetTotalConversationCountFailure(GetTotalConversationCount request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the UpdateConversationLastViewedTimestamp request.
     */
    public static class UpdateConversationLastViewedTimestamp extends BnetServiceRequest<Object, UpdateConversationLastViewedTimestamp.Listener> {
        /**
         * Initializes a new instance of the UpdateConversationLastViewedTimestamp class.
         */
        public UpdateConversationLastViewedTimestamp() {
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void updateConversationLastViewedTimestamp(
                Listener listener,
                Context context) {
            // This request holds no fields, so it names no conversation of its own; the starter
            // only registers the listener and starts.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the callback, the Context and the connection config reach
            // BnetServiceMessage.UpdateConversationLastViewedTimestamp.
            return BnetServiceMessage.UpdateConversationLastViewedTimestamp(
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The update reports an Integer result, cast like the count requests; null is passed
            // on as null.
            Integer returnObject = (Integer)response;
            // Each listener receives the same Integer.
            for(Listener listener : m_listeners) {
                listener.onUpdateConversationLastViewedTimestampSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // A failed update is reported with the error description only.
            for(Listener listener : m_listeners) {
                listener.onUpdateConversationLastViewedTimestampFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService UpdateConversationLastViewedTimestamp responses.
         */
        public interface Listener {
            /**
             * The Integer is delivered exactly as returned; this class gives it no further
             * meaning.
             */
            void onUpdateConversationLastViewedTimestampSuccess(UpdateConversationLastViewedTimestamp request, Integer returnObject);
            void onUpdateConversationLastViewedTimestampFailure(UpdateConversationLastViewedTimestamp request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationsV3 request.
     */
    public static class GetConversationsV3 extends BnetServiceRequest<Object, GetConversationsV3.Listener> {
        /**
         * Page value for the V3 listing, forwarded as text without checks.
         */
        public final String m_page;
        /**
         * Page size forwarded as text alongside m_page.
         */
        public final String m_pagesize;

        /**
         * Initializes a new instance of the GetConversationsV3 class with the given parameters.
         */
        public GetConversationsV3(final String page, final String pagesize) {
            // Stores page and pagesize in the order onStart sends them; both are Strings, so
            // argument order at the call site is not checked by the compiler.
            m_page = page;
            m_pagesize = pagesize;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationsV3(
                Listener listener,
                Context context) {
            // Registers the listener before starting, as every request here does.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards page, then pagesize, then the standard trailing arguments to the V3 listing
            // call.
            return BnetServiceMessage.GetConversationsV3(
                    m_page,
                    m_pagesize,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // V2 yields a bare list, but V3 yields a single BnetLegacyConversationResponse object.
            // Code moving between versions must change both the Listener it implements and how
            // results are read.
            BnetLegacyConversationResponse returnObject = (BnetLegacyConversationResponse)response;
            // All listeners receive the same response object.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV3Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure is forwarded unchanged to each listener.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV3Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationsV3 responses.
         */
        public interface Listener {
            /**
             * The result is a single object, which can be null if the response was null.
             */
            void onGetConversationsV3Success(GetConversationsV3 request, BnetLegacyConversationResponse returnObject);
            void onGetConversationsV3Failure(GetConversationsV3 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationThreadV2 request.
     */
    public static class GetConversationThreadV2 extends BnetServiceRequest<Object, GetConversationThreadV2.Listener> {
        /**
         * Conversation whose messages are requested. It is the first of three String arguments, so
         * it must stay first when the call is built.
         */
        public final String m_conversationId;
        /**
         * Page of the thread, forwarded as text.
         */
        public final String m_page;
        /**
         * Page size of the thread, forwarded as text.
         */
        public final String m_pagesize;

        /**
         * Initializes a new instance of the GetConversationThreadV2 class with the given parameters.
         */
        public GetConversationThreadV2(final String conversationId, final String page, final String pagesize) {
            // The three String parameters arrive in the order conversationId, page, pagesize and
            // reach BnetServiceMessage in that same order. The compiler cannot tell them apart, so
            // a transposed call sends wrong values without any error.
            m_conversationId = conversationId;
            m_page = page;
            m_pagesize = pagesize;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationThreadV2(
                Listener listener,
                Context context) {
            // The thread is fetched only after this call; constructing the request alone sends
            // nothing.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes conversation id, page and page size, followed by the callback, the Context
            // and the connection config.
            return BnetServiceMessage.GetConversationThreadV2(
                    m_conversationId,
                    m_page,
                    m_pagesize,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to a List of BnetLegacyConversationMessageV2. The element type is not verified
            // by the cast, so a wrongly typed element fails only where a listener reads it.
            List<BnetLegacyConversationMessageV2> returnObject = (List<BnetLegacyConversationMessageV2>)response;
            // Listeners share the one list, so any sorting or filtering done by one is seen by the
            // listeners after it.
            for(Listener listener : m_listeners) {
                listener.onGetConversationThreadV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure reaches each listener with the same values.
            for(Listener listener : m_listeners) {
                listener.onGetConversationThreadV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationThreadV2 responses.
         */
        public interface Listener {
            /**
             * Receives the message list and the request, whose fields show which conversation and
             * page the list belongs to.
             */
            void onGetConversationThreadV2Success(GetConversationThreadV2 request, List<BnetLegacyConversationMessageV2> returnObject);
            void onGetConversationThreadV2Failure(GetConversationThreadV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationsV4 request.
     */
    public static class GetConversationsV4 extends BnetServiceRequest<Object, GetConversationsV4.Listener> {
        /**
         * Page value for the V4 listing, forwarded as text.
         */
        public final String m_page;
        /**
         * A format string is sent where V2 and V3 send a page size. It is forwarded as text
         * without checking.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetConversationsV4 class with the given parameters.
         */
        public GetConversationsV4(final String page, final String format) {
            // Stores page and format in the order onStart sends them; both are Strings, so
            // swapping them compiles.
            m_page = page;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationsV4(
                Listener listener,
                Context context) {
            // Registers the listener and starts the V4 listing.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends page, then format, then the standard trailing arguments.
            return BnetServiceMessage.GetConversationsV4(
                    m_page,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // The result is a BnetMessageConversationSearchResult, the same type that
            // GetGroupConversations and GetConversationsV5 yield. A response of any other type
            // throws here before notification.
            BnetMessageConversationSearchResult returnObject = (BnetMessageConversationSearchResult)response;
            // The same result object goes to every listener.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV4Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure values are relayed unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV4Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationsV4 responses.
         */
        public interface Listener {
            /**
             * Listener for the V4 listing; its interface is distinct from the ones for V5 and
             * group listings even though the result type matches.
             */
            void onGetConversationsV4Success(GetConversationsV4 request, BnetMessageConversationSearchResult returnObject);
            void onGetConversationsV4Failure(GetConversationsV4 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetGroupConversations request.
     */
    public static class GetGroupConversations extends BnetServiceRequest<Object, GetGroupConversations.Listener> {
        /**
         * Page of the group listing, forwarded as text.
         */
        public final String m_page;
        /**
         * Format value for the group listing, forwarded as text.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetGroupConversations class with the given parameters.
         */
        public GetGroupConversations(final String page, final String format) {
            // Same parameter shape as GetConversationsV4: two Strings, page first.
            m_page = page;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getGroupConversations(
                Listener listener,
                Context context) {
            // Starts the group listing after registering the listener.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the entry point differs from the V4 listing; the arguments and their order are
            // identical.
            return BnetServiceMessage.GetGroupConversations(
                    m_page,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields a BnetMessageConversationSearchResult, so handling code written for the V4
            // result type applies here too.
            BnetMessageConversationSearchResult returnObject = (BnetMessageConversationSearchResult)response;
            // Each listener gets the same search result.
            for(Listener listener : m_listeners) {
                listener.onGetGroupConversationsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for(Listener listener : m_listeners) {
                // Failure is forwarded as received.
                listener.onGetGroupConversationsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetGroupConversations responses.
         */
        public interface Listener {
            /**
             * The request passed back tells a shared listener that this result came from the group
             * listing.
             */
            void onGetGroupConversationsSuccess(GetGroupConversations request, BnetMessageConversationSearchResult returnObject);
            void onGetGroupConversationsFailure(GetGroupConversations request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the LeaveConversation request.
     */
    public static class LeaveConversation extends BnetServiceRequest<Object, LeaveConversation.Listener> {
        /**
         * Conversation to leave, sent as the only query value.
         */
        public final String m_conversationId;

        /**
         * Initializes a new instance of the LeaveConversation class with the given parameters.
         */
        public LeaveConversation(final String conversationId) {
            // Stores the id; a null id is stored as is.
            m_conversationId = conversationId;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void leaveConversation(
                Listener listener,
                Context context) {
            // The leave request is sent only when this starter runs.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Passes the conversation id and the standard trailing arguments.
            return BnetServiceMessage.LeaveConversation(
                    m_conversationId,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Leaving reports an Integer; null reaches listeners as null, and a non-Integer
            // response throws here.
            Integer returnObject = (Integer)response;
            // All listeners see the same Integer.
            for(Listener listener : m_listeners) {
                listener.onLeaveConversationSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure is forwarded with no result value.
            for(Listener listener : m_listeners) {
                listener.onLeaveConversationFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService LeaveConversation responses.
         */
        public interface Listener {
            /**
             * The request's m_conversationId shows which conversation the result refers to.
             */
            void onLeaveConversationSuccess(LeaveConversation request, Integer returnObject);
            void onLeaveConversationFailure(LeaveConversation request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the CreateConversation request.
     */
    public static class CreateConversation extends BnetServiceRequest<Object, CreateConversation.Listener> {
        // post body
        public final BnetCreateConversationRequest m_postBody;

        /**
         * Initializes a new instance of the CreateConversation class with the given parameters.
         * @param postBody The request body.
         */
        public CreateConversation(final BnetCreateConversationRequest postBody) {
            // Holds the caller's BnetCreateConversationRequest by reference, so edits to that
            // object after construction are what onStart later forwards.
            m_postBody = postBody;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void createConversation(
                Listener listener,
                Context context) {
            // Creation is sent only when this method runs.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The body is the first argument, followed by the standard trailing arguments.
            return BnetServiceMessage.CreateConversation(
                    m_postBody,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Creation reports a String; any other type throws at the cast, and null passes as
            // null.
            String returnObject = (String)response;
            // Every listener receives the same String.
            for(Listener listener : m_listeners) {
                listener.onCreateConversationSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure is forwarded unchanged.
            for(Listener listener : m_listeners) {
                listener.onCreateConversationFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService CreateConversation responses.
         */
        public interface Listener {
            /**
             * The String is delivered without parsing.
             */
            void onCreateConversationSuccess(CreateConversation request, String returnObject);
            void onCreateConversationFailure(CreateConversation request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the SaveMessageV3 request.
     */
    public static class SaveMessageV3 extends BnetServiceRequest<Object, SaveMessageV3.Listener> {
        // post body
        public final BnetSaveMessageForConversationRequest m_postBody;

        /**
         * Initializes a new instance of the SaveMessageV3 class with the given parameters.
         * @param postBody The request body.
         */
        public SaveMessageV3(final BnetSaveMessageForConversationRequest postBody) {
            // The body type, BnetSaveMessageForConversationRequest, differs from the
            // BnetLegacySaveMessageRequestV2 used by SaveMessageV2, so the two save requests
            // cannot be swapped without changing the body the caller builds.
            m_postBody = postBody;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void saveMessageV3(
                Listener listener,
                Context context) {
            // Registers the listener, then sends the save.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Forwards the body and the standard trailing arguments to the V3 save entry point.
            return BnetServiceMessage.SaveMessageV3(
                    m_postBody,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Like SaveMessageV2, the result is cast to String; a wrong type throws before any
            // listener runs.
            String returnObject = (String)response;
            // Same String for all listeners.
            for(Listener listener : m_listeners) {
                listener.onSaveMessageV3Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed as received.
            for(Listener listener : m_listeners) {
                listener.onSaveMessageV3Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService SaveMessageV3 responses.
         */
        public interface Listener {
            /**
             * Receives the String result unchanged.
             */
            void onSaveMessageV3Success(SaveMessageV3 request, String returnObject);
            void onSaveMessageV3Failure(SaveMessageV3 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationThreadV3 request.
     */
    public static class GetConversationThreadV3 extends BnetServiceRequest<Object, GetConversationThreadV3.Listener> {
        /**
         * Conversation whose thread is read; first of three String arguments.
         */
        public final String m_conversationId;
        /**
         * Page of the thread, forwarded as text.
         */
        public final String m_page;
        /**
         * Format value, sent in the place where GetConversationThreadV2 sends a page size.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetConversationThreadV3 class with the given parameters.
         */
        public GetConversationThreadV3(final String conversationId, final String page, final String format) {
            // Parameter order is conversationId, page, format, matching onStart; since all three
            // are Strings, any transposition goes unnoticed by the compiler.
            m_conversationId = conversationId;
            m_page = page;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationThreadV3(
                Listener listener,
                Context context) {
            // Starts the V3 thread request after registering the listener.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends conversation id, page and format, then the standard trailing arguments.
            return BnetServiceMessage.GetConversationThreadV3(
                    m_conversationId,
                    m_page,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // V3 yields a single BnetMessageSearchResult rather than the List that V2 yields, so
            // listeners written for V2 cannot be reused.
            BnetMessageSearchResult returnObject = (BnetMessageSearchResult)response;
            // All listeners receive the same result object.
            for(Listener listener : m_listeners) {
                listener.onGetConversationThreadV3Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure is forwarded without change.
            for(Listener listener : m_listeners) {
                listener.onGetConversationThreadV3Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationThreadV3 responses.
         */
        public interface Listener {
            /**
             * The result can be null if the response was null.
             */
            void onGetConversationThreadV3Success(GetConversationThreadV3 request, BnetMessageSearchResult returnObject);
            void onGetConversationThreadV3Failure(GetConversationThreadV3 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationWithMemberIdV2 request.
     */
    public static class GetConversationWithMemberIdV2 extends BnetServiceRequest<Object, GetConversationWithMemberIdV2.Listener> {
        /**
         * Membership id for the V2 member lookup, forwarded as text.
         */
        public final String m_membershipId;
        /**
         * Format value forwarded after the membership id.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetConversationWithMemberIdV2 class with the given parameters.
         */
        public GetConversationWithMemberIdV2(final String membershipId, final String format) {
            // Stores membershipId and format in the order onStart sends them.
            m_membershipId = membershipId;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationWithMemberIdV2(
                Listener listener,
                Context context) {
            // The lookup runs only after this call.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends membership id, format and the standard trailing arguments.
            return BnetServiceMessage.GetConversationWithMemberIdV2(
                    m_membershipId,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Expects a BnetMessageConversationResponse, the same type GetConversationByIdV2
            // yields, where the first version yields BnetLegacyConversationV2.
            BnetMessageConversationResponse returnObject = (BnetMessageConversationResponse)response;
            // Each listener gets the same response.
            for(Listener listener : m_listeners) {
                listener.onGetConversationWithMemberIdV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetConversationWithMemberIdV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationWithMemberIdV2 responses.
         */
        public interface Listener {
            /**
             * The request's m_membershipId identifies which lookup produced the result.
             */
            void onGetConversationWithMemberIdV2Success(GetConversationWithMemberIdV2 request, BnetMessageConversationResponse returnObject);
            void onGetConversationWithMemberIdV2Failure(GetConversationWithMemberIdV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationByIdV2 request.
     */
    public static class GetConversationByIdV2 extends BnetServiceRequest<Object, GetConversationByIdV2.Listener> {
        /**
         * Conversation id for the V2 lookup, forwarded as text.
         */
        public final String m_conversationId;
        /**
         * Format value forwarded after the conversation id.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetConversationByIdV2 class with the given parameters.
         */
        public GetConversationByIdV2(final String conversationId, final String format) {
            // Same two-String shape as GetConversationWithMemberIdV2, with the id first.
            m_conversationId = conversationId;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationByIdV2(
                Listener listener,
                Context context) {
            // Starts the lookup after registering the listener.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends the id, the format and the standard trailing arguments.
            return BnetServiceMessage.GetConversationByIdV2(
                    m_conversationId,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to BnetMessageConversationResponse; null passes, and any other type throws
            // here.
            BnetMessageConversationResponse returnObject = (BnetMessageConversationResponse)response;
            // All listeners share the response object.
            for(Listener listener : m_listeners) {
                listener.onGetConversationByIdV2Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure forwarded as received.
            for(Listener listener : m_listeners) {
                listener.onGetConversationByIdV2Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationByIdV2 responses.
         */
        public interface Listener {
            /**
             * Receives one conversation response, possibly null.
             */
            void onGetConversationByIdV2Success(GetConversationByIdV2 request, BnetMessageConversationResponse returnObject);
            void onGetConversationByIdV2Failure(GetConversationByIdV2 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetConversationsV5 request.
     */
    public static class GetConversationsV5 extends BnetServiceRequest<Object, GetConversationsV5.Listener> {
        /**
         * Page of the V5 listing, forwarded as text.
         */
        public final String m_page;
        /**
         * Format value of the V5 listing, forwarded as text.
         */
        public final String m_format;

        /**
         * Initializes a new instance of the GetConversationsV5 class with the given parameters.
         */
        public GetConversationsV5(final String page, final String format) {
            // Same parameter shape as GetConversationsV4.
            m_page = page;
            m_format = format;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getConversationsV5(
                Listener listener,
                Context context) {
            // Starts the V5 listing after registering the listener.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the entry point differs from the V4 listing.
            return BnetServiceMessage.GetConversationsV5(
                    m_page,
                    m_format,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields the same BnetMessageConversationSearchResult type as V4 and the group
            // listing.
            BnetMessageConversationSearchResult returnObject = (BnetMessageConversationSearchResult)response;
            // The same result goes to each listener.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV5Success(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetConversationsV5Failure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetConversationsV5 responses.
         */
        public interface Listener {
            /**
             * Distinct Listener interface from V4, although the result type is identical.
             */
            void onGetConversationsV5Success(GetConversationsV5 request, BnetMessageConversationSearchResult returnObject);
            void onGetConversationsV5Failure(GetConversationsV5 request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetInvitationDetails request.
     */
    public static class GetInvitationDetails extends BnetServiceRequest<Object, GetInvitationDetails.Listener> {
        /**
         * Invitation to look up, forwarded as text.
         */
        public final String m_invitationId;

        /**
         * Initializes a new instance of the GetInvitationDetails class with the given parameters.
         */
        public GetInvitationDetails(final String invitationId) {
            // Stores the id; a null id is accepted as is.
            m_invitationId = invitationId;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getInvitationDetails(
                Listener listener,
                Context context) {
            // The lookup runs only when this starter is called.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends the invitation id and the standard trailing arguments.
            return BnetServiceMessage.GetInvitationDetails(
                    m_invitationId,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to BnetInvitationResponseCodeDetail; a response of another type throws before
            // notification.
            BnetInvitationResponseCodeDetail returnObject = (BnetInvitationResponseCodeDetail)response;
            // Each listener receives the same detail object.
            for(Listener listener : m_listeners) {
                listener.onGetInvitationDetailsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure forwarded unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetInvitationDetailsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetInvitationDetails responses.
         */
        public interface Listener {
            /**
             * The request's m_invitationId tells which invitation the detail belongs to.
             */
            void onGetInvitationDetailsSuccess(GetInvitationDetails request, BnetInvitationResponseCodeDetail returnObject);
            void onGetInvitationDetailsFailure(GetInvitationDetails request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the ReviewInvitations request.
     */
    public static class ReviewInvitations extends BnetServiceRequest<Object, ReviewInvitations.Listener> {
        /**
         * Response state sent along with the body; kept as a raw String and not checked here.
         */
        public final String m_responseState;
        // post body
        public final BnetEntityList m_postBody;

        /**
         * Initializes a new instance of the ReviewInvitations class with the given parameters.
         * @param postBody The request body.
         */
        public ReviewInvitations(final BnetEntityList postBody, final String responseState) {
            // The constructor takes postBody first but assigns responseState first. Assignment
            // order has no effect, and onStart sends the body before responseState.
            m_responseState = responseState;
            // The BnetEntityList is held by reference, so edits to it after construction reach
            // onStart.
            m_postBody = postBody;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void reviewInvitations(
                Listener listener,
                Context context) {
            // Registers the listener, then sends the batch review.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // The body goes first, responseState second, then the standard trailing arguments;
            // this order matches the BnetServiceMessage signature used here, not the constructor's
            // parameter order.
            return BnetServiceMessage.ReviewInvitations(
                    m_postBody,
                    m_responseState,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to a List of BnetEntityActionResult. Only the List type is checked here; a
            // wrongly typed element fails later, where it is read.
            List<BnetEntityActionResult> returnObject = (List<BnetEntityActionResult>)response;
            // Listeners share the list, so changes made by one are visible to the next.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed unchanged.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService ReviewInvitations responses.
         */
        public interface Listener {
            /**
             * Receives the list of per-entity results.
             */
            void onReviewInvitationsSuccess(ReviewInvitations request, List<BnetEntityActionResult> returnObject);
            void onReviewInvitationsFailure(ReviewInvitations request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the ReviewInvitationDirect request.
     */
    public static class ReviewInvitationDirect extends BnetServiceRequest<Object, ReviewInvitationDirect.Listener> {
        /**
         * Invitation to answer, forwarded as text.
         */
        public final String m_invitationId;
        /**
         * Response state forwarded after the invitation id.
         */
        public final String m_responseState;

        /**
         * Initializes a new instance of the ReviewInvitationDirect class with the given parameters.
         */
        public ReviewInvitationDirect(final String invitationId, final String responseState) {
            // Stores invitationId and responseState in the order onStart sends them; both are
            // Strings, so swapped arguments still compile.
            m_invitationId = invitationId;
            m_responseState = responseState;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void reviewInvitationDirect(
                Listener listener,
                Context context) {
            // The review is sent only when this method runs.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends invitation id, response state and the standard trailing arguments.
            return BnetServiceMessage.ReviewInvitationDirect(
                    m_invitationId,
                    m_responseState,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Expects a single BnetInvitation; null is forwarded, and other types throw here.
            BnetInvitation returnObject = (BnetInvitation)response;
            // The same invitation object goes to every listener.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationDirectSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure forwarded as received.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationDirectFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService ReviewInvitationDirect responses.
         */
        public interface Listener {
            /**
             * The request's fields show which invitation and state were sent.
             */
            void onReviewInvitationDirectSuccess(ReviewInvitationDirect request, BnetInvitation returnObject);
            void onReviewInvitationDirectFailure(ReviewInvitationDirect request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the ReviewInvitation request.
     */
    public static class ReviewInvitation extends BnetServiceRequest<Object, ReviewInvitation.Listener> {
        /**
         * Invitation to answer; first of three String arguments.
         */
        public final String m_invitationId;
        /**
         * Response code, forwarded as text between the invitation id and the response state.
         */
        public final String m_responseCode;
        /**
         * Response state, the last of the three query values.
         */
        public final String m_responseState;

        /**
         * Initializes a new instance of the ReviewInvitation class with the given parameters.
         */
        public ReviewInvitation(final String invitationId, final String responseCode, final String responseState) {
            // Order is invitationId, responseCode, responseState, matching onStart; a transposed
            // call compiles and sends the wrong values.
            m_invitationId = invitationId;
            m_responseCode = responseCode;
            m_responseState = responseState;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void reviewInvitation(
                Listener listener,
                Context context) {
            // Registers the listener and sends the review.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends the three stored Strings in field order, then the standard trailing arguments.
            return BnetServiceMessage.ReviewInvitation(
                    m_invitationId,
                    m_responseCode,
                    m_responseState,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Yields a BnetInvitation, the same type ReviewInvitationDirect yields.
            BnetInvitation returnObject = (BnetInvitation)response;
            // All listeners get the same invitation object.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure forwarded unchanged.
            for(Listener listener : m_listeners) {
                listener.onReviewInvitationFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService ReviewInvitation responses.
         */
        public interface Listener {
            /**
             * Receives a possibly null BnetInvitation.
             */
            void onReviewInvitationSuccess(ReviewInvitation request, BnetInvitation returnObject);
            void onReviewInvitationFailure(ReviewInvitation request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the ReviewAllInvitations request.
     */
    public static class ReviewAllInvitations extends BnetServiceRequest<Object, ReviewAllInvitations.Listener> {
        /**
         * Invitation type selecting which invitations are reviewed, forwarded as text.
         */
        public final String m_invitationType;
        /**
         * Response state applied to them, forwarded as text.
         */
        public final String m_responseState;

        /**
         * Initializes a new instance of the ReviewAllInvitations class with the given parameters.
         */
        public ReviewAllInvitations(final String invitationType, final String responseState) {
            // Stores the type and the state in the order onStart sends them.
            m_invitationType = invitationType;
            m_responseState = responseState;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void reviewAllInvitations(
                Listener listener,
                Context context) {
            // The review is sent only after this call.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends the invitation type and the response state, then the standard trailing
            // arguments.
            return BnetServiceMessage.ReviewAllInvitations(
                    m_invitationType,
                    m_responseState,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to a List of BnetEntityActionResult, the same type ReviewInvitations yields;
            // element types are not checked by the cast.
            List<BnetEntityActionResult> returnObject = (List<BnetEntityActionResult>)response;
            // The one list is shared by all listeners.
            for(Listener listener : m_listeners) {
                listener.onReviewAllInvitationsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed as received.
            for(Listener listener : m_listeners) {
                listener.onReviewAllInvitationsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService ReviewAllInvitations responses.
         */
        public interface Listener {
            /**
             * Receives the per-entity result list.
             */
            void onReviewAllInvitationsSuccess(ReviewAllInvitations request, List<BnetEntityActionResult> returnObject);
            void onReviewAllInvitationsFailure(ReviewAllInvitations request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetAllianceInvitedToJoinInvitations request.
     */
    public static class GetAllianceInvitedToJoinInvitations extends BnetServiceRequest<Object, GetAllianceInvitedToJoinInvitations.Listener> {
        /**
         * Group whose invitations are listed, forwarded as text.
         */
        public final String m_groupId;
        /**
         * Page of that listing, forwarded as text.
         */
        public final String m_page;

        /**
         * Initializes a new instance of the GetAllianceInvitedToJoinInvitations class with the given parameters.
         */
        public GetAllianceInvitedToJoinInvitations(final String groupId, final String page) {
            // Stores groupId and page in the order onStart sends them.
            m_groupId = groupId;
            m_page = page;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getAllianceInvitedToJoinInvitations(
                Listener listener,
                Context context) {
            // Registers the listener and starts the listing.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Sends the group id and the page, then the standard trailing arguments.
            return BnetServiceMessage.GetAllianceInvitedToJoinInvitations(
                    m_groupId,
                    m_page,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to BnetGroupInvitationSearchResponse, the same type GetAllianceJoinInvitations
            // yields.
            BnetGroupInvitationSearchResponse returnObject = (BnetGroupInvitationSearchResponse)response;
            // Each listener gets the same response object.
            for(Listener listener : m_listeners) {
                listener.onGetAllianceInvitedToJoinInvitationsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure forwarded unchanged.
            for(Listener listener : m_listeners) {
                listener.onGetAllianceInvitedToJoinInvitationsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetAllianceInvitedToJoinInvitations responses.
         */
        public interface Listener {
            /**
             * The request's m_groupId and m_page identify the listing this response belongs to.
             */
            void onGetAllianceInvitedToJoinInvitationsSuccess(GetAllianceInvitedToJoinInvitations request, BnetGroupInvitationSearchResponse returnObject);
            void onGetAllianceInvitedToJoinInvitationsFailure(GetAllianceInvitedToJoinInvitations request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }

    /**
     * ServiceRequest implementation for the GetAllianceJoinInvitations request.
     */
    public static class GetAllianceJoinInvitations extends BnetServiceRequest<Object, GetAllianceJoinInvitations.Listener> {
        /**
         * Group whose join invitations are listed, forwarded as text.
         */
        public final String m_groupId;
        /**
         * Page of that listing, forwarded as text.
         */
        public final String m_page;

        /**
         * Initializes a new instance of the GetAllianceJoinInvitations class with the given parameters.
         */
        public GetAllianceJoinInvitations(final String groupId, final String page) {
            // Same two-String shape as GetAllianceInvitedToJoinInvitations, with the group id
            // first.
            m_groupId = groupId;
            m_page = page;
        }

        /**
         * Adds the listener and starts the service request.
         */
        public void getAllianceJoinInvitations(
                Listener listener,
                Context context) {
            // The listing is requested only when this method runs.
            addListener(listener);
            start(context);
        }

        @Override
        protected ConnectionDataToken onStart(Context context) {
            // Only the entry point differs from GetAllianceInvitedToJoinInvitations; the arguments
            // are identical.
            return BnetServiceMessage.GetAllianceJoinInvitations(
                    m_groupId,
                    m_page,
                    this,
                    context,
                    createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Object response) {
            // Cast to BnetGroupInvitationSearchResponse; a response of another type throws before
            // any listener is called.
            BnetGroupInvitationSearchResponse returnObject = (BnetGroupInvitationSearchResponse)response;
            // All listeners receive the same response.
            for(Listener listener : m_listeners) {
                listener.onGetAllianceJoinInvitationsSuccess(this, returnObject);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg) {
            // Failure relayed unchanged to each listener.
            for(Listener listener : m_listeners) {
                listener.onGetAllianceJoinInvitationsFailure(this, type, errorCode, errorMsg);
            }
        }

        /**
         * A callback interface for handling MessagesService GetAllianceJoinInvitations responses.
         */
        public interface Listener {
            /**
             * Distinct Listener interface from the invited-to-join listing, although the result
             * type is the same.
             */
            void onGetAllianceJoinInvitationsSuccess(GetAllianceJoinInvitations request, BnetGroupInvitationSearchResponse returnObject);
            void onGetAllianceJoinInvitationsFailure(GetAllianceJoinInvitations request, ConnectionDataListener.ErrorType type, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
    }
}
