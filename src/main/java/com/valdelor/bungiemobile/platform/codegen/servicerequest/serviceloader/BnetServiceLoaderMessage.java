/*
 * Wraps each messaging and invitation service call in its own loader class. Every nested class
 * extends TorrinoServiceLoader, stores its request arguments in final fields set by the
 * constructor, and in startConnection passes them to the matching BnetServiceMessage method
 * together with itself, the context and createConnectionConfig(). Results come back through
 * onLoadWithDataSuccess or onLoadWithDataFailure. Each first runs the super implementation and
 * then hands the outcome to the model M through that class's own SuccessHandler or FailureHandler
 * interface. A model lacking SuccessHandler turns a success into an exception, while a model
 * lacking FailureHandler just gets no failure callback.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceMessage;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitation;
import com.valdelor.bungiemobile.platform.codegen.contracts.invitations.BnetInvitationResponseState;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetTemplateFormat;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetCreateConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.requests.BnetSaveMessageForConversationRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageConversationSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.responses.BnetMessageSearchResult;

/**
 * Has no state or behavior of its own; it only groups the nested loaders, which are created as,
 * for example, new BnetServiceLoaderMessage.CreateConversation<>(context, body).
 */
public class BnetServiceLoaderMessage {

    /**
     * Loader for the create-conversation call, typed on the model M it reports to and on String,
     * the data type the service call yields and the success handler receives unchanged.
     */
    public static class CreateConversation<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, String> {
        /**
         * Implemented by the model to get the String result; the loader itself is passed too, so
         * the handler can read the public request fields such as m_postBody.
         */
        public interface SuccessHandler {
            public void handleCreateConversationSuccess(String data, CreateConversation<?> loader);
        }
        /**
         * The failure callback gets only the loader: the error code and message that reach
         * onLoadWithDataFailure are not forwarded, so a model that needs them must subclass the
         * loader and override that method.
         */
        public interface FailureHandler {
            public void handleCreateConversationFailure(CreateConversation<?> loader);
        }

        /**
         * Request body kept as given for startConnection; it is public and final, so handlers can
         * read which body produced a result.
         */
        public final BnetCreateConversationRequest m_postBody;

        public CreateConversation(Context context, BnetCreateConversationRequest postBody) {
            super(context);
            m_postBody = postBody;
        }

        /**
         * Builds the request from the stored body, this loader, the context and the base class's
         * createConnectionConfig(), and returns the PlatformDataToken from
         * BnetServiceMessage.CreateConversation to the base class.
         */
        @Override
        protected PlatformDataToken<String> startConnection(Context context) {
            return BnetServiceMessage.CreateConversation(this.m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, String data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        /**
         * The super call comes first, so the base class's own success handling is done before the
         * model's callback runs.
         */
        @Override
        protected void onLoadWithDataSuccess(Context context, M model, String data) {
            super.onLoadWithDataSuccess(context, model, data);

            // Implementing SuccessHandler is the only way a model gets the result without
            // subclassing the loader.
            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleCreateConversationSuccess(data, this);
            } else {
                // The model has no way to take the result, so the loader throws instead of
                // dropping the data, unlike the failure path below, which stays silent.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        /**
         * The super call runs first; then a FailureHandler model is told, and any other model is
         * skipped with no exception.
         */
        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleCreateConversationFailure(this);
            }
        }
    }

    /**
     * Loader for leaving the conversation named by m_conversationId; the Integer the service
     * yields is passed on unchanged to the success handler.
     */
    public static class LeaveConversation<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Integer> {
        public interface SuccessHandler {
            public void handleLeaveConversationSuccess(Integer data, LeaveConversation<?> loader);
        }
        public interface FailureHandler {
            public void handleLeaveConversationFailure(LeaveConversation<?> loader);
        }

        /**
         * Sent as is: null or empty ids are not checked here and go straight to
         * BnetServiceMessage.LeaveConversation.
         */
        public final String m_conversationId;

        public LeaveConversation(Context context, String conversationId) {
            super(context);
            m_conversationId = conversationId;
        }

        @Override
        protected PlatformDataToken<Integer> startConnection(Context context) {
            // Same call shape as the other loaders: request argument first, then this loader, the
            // context and a fresh connection config.
            return BnetServiceMessage.LeaveConversation(this.m_conversationId, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Integer data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Integer data) {
            super.onLoadWithDataSuccess(context, model, data);

            // A model that handles several loader types implements each type's handler interface,
            // because the method names differ per loader.
            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleLeaveConversationSuccess(data, this);
            } else {
                // Same rule as every loader here: a success with a non-handler model is an
                // IllegalArgumentException, not a no-op.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // A failure reported to a model without FailureHandler ends after the super call, with
            // no callback and no exception.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleLeaveConversationFailure(this);
            }
        }
    }

    /**
     * Loader that sends an invitation id, a response code and a BnetInvitationResponseState, and
     * yields the BnetInvitation the service returns.
     */
    public static class ReviewInvitation<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetInvitation> {
        public interface SuccessHandler {
            public void handleReviewInvitationSuccess(BnetInvitation data, ReviewInvitation<?> loader);
        }
        public interface FailureHandler {
            public void handleReviewInvitationFailure(ReviewInvitation<?> loader);
        }

        public final String m_invitationId;
        public final String m_responseCode;
        public final BnetInvitationResponseState m_responseState;

        /**
         * The three arguments are stored unchecked and later passed to
         * BnetServiceMessage.ReviewInvitation in this same order: invitation id, response code,
         * response state.
         */
        public ReviewInvitation(Context context, String invitationId, String responseCode, BnetInvitationResponseState responseState) {
            super(context);
            m_invitationId = invitationId;
            m_responseCode = responseCode;
            m_responseState = responseState;
        }

        @Override
        protected PlatformDataToken<BnetInvitation> startConnection(Context context) {
            // Both invitationId and responseCode are Strings, so swapping them here would still
            // compile; the order must match BnetServiceMessage.ReviewInvitation.
            return BnetServiceMessage.ReviewInvitation(this.m_invitationId, this.m_responseCode, this.m_responseState, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetInvitation data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetInvitation data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleReviewInvitationSuccess(data, this);
            } else {
                // Reached when the model lacks this class's SuccessHandler, even if it implements
                // the handler of another loader.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleReviewInvitationFailure(this);
            }
        }
    }

    /**
     * Same pattern as CreateConversation, but with a BnetSaveMessageForConversationRequest body;
     * the result is again a String.
     */
    public static class SaveMessageV3<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, String> {
        public interface SuccessHandler {
            public void handleSaveMessageV3Success(String data, SaveMessageV3<?> loader);
        }
        public interface FailureHandler {
            public void handleSaveMessageV3Failure(SaveMessageV3<?> loader);
        }

        /**
         * Public and final like every request field here; it is set once in the constructor and
         * read in startConnection.
         */
        public final BnetSaveMessageForConversationRequest m_postBody;

        public SaveMessageV3(Context context, BnetSaveMessageForConversationRequest postBody) {
            super(context);
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<String> startConnection(Context context) {
            // Each call to startConnection builds a new config with createConnectionConfig()
            // rather than storing one in a field.
            return BnetServiceMessage.SaveMessageV3(this.m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, String data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, String data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleSaveMessageV3Success(data, this);
            } else {
                // Throws after super.onLoadWithDataSuccess has already run, so the base class's
                // success handling is not undone.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleSaveMessageV3Failure(this);
            }
        }
    }

    /**
     * Loader for a page of conversations; page and format go to
     * BnetServiceMessage.GetConversationsV5 as given, and the result is a
     * BnetMessageConversationSearchResult.
     */
    public static class GetConversationsV5<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetMessageConversationSearchResult> {
        public interface SuccessHandler {
            public void handleGetConversationsV5Success(BnetMessageConversationSearchResult data, GetConversationsV5<?> loader);
        }
        public interface FailureHandler {
            public void handleGetConversationsV5Failure(GetConversationsV5<?> loader);
        }

        /**
         * A boxed Integer, so null can be stored and is passed on unchanged; no range check is
         * made here.
         */
        public final Integer m_page;
        public final BnetTemplateFormat m_format;

        public GetConversationsV5(Context context, Integer page, BnetTemplateFormat format) {
            super(context);
            m_page = page;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetMessageConversationSearchResult> startConnection(Context context) {
            // Page comes before format here, matching the field order; fetching another page means
            // creating a new loader, since both fields are final.
            return BnetServiceMessage.GetConversationsV5(this.m_page, this.m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationSearchResult data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetMessageConversationSearchResult data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetConversationsV5Success(data, this);
            } else {
                // Same rule as the other loaders: a success needs a SuccessHandler model or a
                // subclass that overrides this method.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetConversationsV5Failure(this);
            }
        }
    }

    /**
     * Loader for one conversation looked up by m_conversationId, rendered in m_format, yielding a
     * BnetMessageConversationResponse.
     */
    public static class GetConversationByIdV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetMessageConversationResponse> {
        public interface SuccessHandler {
            public void handleGetConversationByIdV2Success(BnetMessageConversationResponse data, GetConversationByIdV2<?> loader);
        }
        public interface FailureHandler {
            public void handleGetConversationByIdV2Failure(GetConversationByIdV2<?> loader);
        }

        public final String m_conversationId;
        public final BnetTemplateFormat m_format;

        public GetConversationByIdV2(Context context, String conversationId, BnetTemplateFormat format) {
            super(context);
            m_conversationId = conversationId;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetMessageConversationResponse> startConnection(Context context) {
            // The id and format are forwarded unchanged; validating them is left to the callee.
            return BnetServiceMessage.GetConversationByIdV2(this.m_conversationId, this.m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationResponse data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetMessageConversationResponse data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetConversationByIdV2Success(data, this);
            } else {
                // Thrown on the success path only; on failure the same model gets nothing.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetConversationByIdV2Failure(this);
            }
        }
    }

    /**
     * Loader for the messages in one conversation; it has the most inputs of the loaders here and
     * yields a BnetMessageSearchResult.
     */
    public static class GetConversationThreadV3<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetMessageSearchResult> {
        public interface SuccessHandler {
            public void handleGetConversationThreadV3Success(BnetMessageSearchResult data, GetConversationThreadV3<?> loader);
        }
        public interface FailureHandler {
            public void handleGetConversationThreadV3Failure(GetConversationThreadV3<?> loader);
        }

        public final String m_conversationId;
        public final Integer m_page;
        public final BnetTemplateFormat m_format;
        /**
         * m_before and m_after are Strings forwarded as given next to m_page; the loader neither
         * checks nor combines them.
         */
        public final String m_before;
        public final String m_after;

        public GetConversationThreadV3(Context context, String conversationId, Integer page, BnetTemplateFormat format, String before, String after) {
            super(context);
            m_conversationId = conversationId;
            m_page = page;
            m_format = format;
            m_before = before;
            m_after = after;
        }

        @Override
        protected PlatformDataToken<BnetMessageSearchResult> startConnection(Context context) {
            // Order matters: conversation id, page, format, before, after, then this loader, the
            // context and the config. Because before and after are both Strings, swapping them
            // would still compile.
            return BnetServiceMessage.GetConversationThreadV3(this.m_conversationId, this.m_page, this.m_format, this.m_before, this.m_after, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageSearchResult data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetMessageSearchResult data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetConversationThreadV3Success(data, this);
            } else {
                // The model gets no data unless it implements this class's own SuccessHandler.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetConversationThreadV3Failure(this);
            }
        }
    }

    /**
     * Takes the same page and format as GetConversationsV5 and yields the same result type, but
     * calls BnetServiceMessage.GetGroupConversations. A model that handles both implements two
     * separate handler interfaces.
     */
    public static class GetGroupConversations<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetMessageConversationSearchResult> {
        public interface SuccessHandler {
            public void handleGetGroupConversationsSuccess(BnetMessageConversationSearchResult data, GetGroupConversations<?> loader);
        }
        public interface FailureHandler {
            public void handleGetGroupConversationsFailure(GetGroupConversations<?> loader);
        }

        public final Integer m_page;
        public final BnetTemplateFormat m_format;

        public GetGroupConversations(Context context, Integer page, BnetTemplateFormat format) {
            super(context);
            m_page = page;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetMessageConversationSearchResult> startConnection(Context context) {
            // Forwards page and format in the same order as GetConversationsV5, so only the called
            // method tells the two loaders apart.
            return BnetServiceMessage.GetGroupConversations(this.m_page, this.m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationSearchResult data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetMessageConversationSearchResult data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetGroupConversationsSuccess(data, this);
            } else {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // The super call runs before the optional model callback, in line with every failure
            // path here.
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetGroupConversationsFailure(this);
            }
        }
    }

    /**
     * Looks up a conversation by membership id instead of conversation id, returning a
     * BnetMessageConversationResponse like GetConversationByIdV2.
     */
    public static class GetConversationWithMemberIdV2<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetMessageConversationResponse> {
        public interface SuccessHandler {
            public void handleGetConversationWithMemberIdV2Success(BnetMessageConversationResponse data, GetConversationWithMemberIdV2<?> loader);
        }
        public interface FailureHandler {
            public void handleGetConversationWithMemberIdV2Failure(GetConversationWithMemberIdV2<?> loader);
        }

        /**
         * A String like m_conversationId in GetConversationByIdV2, so the field a caller fills
         * decides which lookup runs.
         */
        public final String m_membershipId;
        public final BnetTemplateFormat m_format;

        public GetConversationWithMemberIdV2(Context context, String membershipId, BnetTemplateFormat format) {
            super(context);
            m_membershipId = membershipId;
            m_format = format;
        }

        @Override
        protected PlatformDataToken<BnetMessageConversationResponse> startConnection(Context context) {
            // The membership id goes first, then the format, this loader, the context and a new
            // connection config.
            return BnetServiceMessage.GetConversationWithMemberIdV2(this.m_membershipId, this.m_format, this, context, createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetMessageConversationResponse data) {
            // Do any parsing, etc. in the background. This will help prevent lock up on the
            // UI thread.
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Do parsing in the background for error message, etc.
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetMessageConversationResponse data) {
            super.onLoadWithDataSuccess(context, model, data);

            if (model instanceof SuccessHandler) {
                ((SuccessHandler)model).handleGetConversationWithMemberIdV2Success(data, this);
            } else {
                // Same failure-loud rule on success as every loader in this class.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // Only the loader is handed to the model; the error code and message are not passed
            // on.
            if (model instanceof FailureHandler) {
                ((FailureHandler)model).handleGetConversationWithMemberIdV2Failure(this);
            }
        }
    }

}
