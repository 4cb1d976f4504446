/*
 * Wraps four ignore-service requests as loaders. Each nested class keeps the request body given to
 * its constructor, and its startConnection passes that body, the loader itself, the context and a
 * connection config to the matching static call on BnetServiceIgnore, returning the token that
 * call gives back. Results come back through the base-class hooks. The background hooks are empty
 * and left for subclasses. The foreground hooks first run the base behaviour, then pass the data
 * or the failure to the model if it implements the nested handler interface. A successful load
 * throws when the model lacks SuccessHandler, while a missing FailureHandler only skips the
 * failure callback.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceIgnore;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreSearchResult;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetUnignoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.models.BnetIgnoreQuery;

/**
 * Holds no state of its own and only groups the loaders; they are static nested classes, so each
 * can be created without an instance of this outer class.
 */
public class BnetServiceLoaderIgnore {

    //<editor-fold desc="Ignore.UnignoreItem">
    public static class UnignoreItem<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetIgnoreDetailResponse> {

        /**
         * The callback receives only the loader, not the error code or message, so a model that
         * needs those must subclass the loader and override onLoadWithDataFailure.
         */
        public interface FailureHandler { 
            void handleUnignoreItemFailure(BnetServiceLoaderIgnore.UnignoreItem loader);
        }
        
        /**
         * The interface is not generic, so the loader arrives as a raw UnignoreItem and any model
         * type parameter is lost at the callback.
         */
        public interface SuccessHandler {
            void handleUnignoreItemSuccess(BnetIgnoreDetailResponse data, BnetServiceLoaderIgnore.UnignoreItem loader);
        }
        
        /*==============================================================================
        Member Variables
        ==============================================================================*/
        public final BnetUnignoreItemRequest m_postBody;
        
        /*=================================================================================================================================================================================
        Public Functions
        =================================================================================================================================================================================*/
        public UnignoreItem(Context context, BnetUnignoreItemRequest postBody) {
            super(context);
            // The body is stored as given, with no null check. It is public and final so a
            // handler, which is given this loader, can read back the exact request it is
            // answering.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<BnetIgnoreDetailResponse> startConnection(Context context) {

            // Passes this loader into the service call along with the config from
            // createConnectionConfig, and returns the resulting token to the base class unchanged.
            return BnetServiceIgnore.UnignoreItem(
                m_postBody,
                this,
                context,
                this.createConnectionConfig());
        }

        /**
         * Both background hooks are deliberately empty, so any work off the main path only happens
         * in a subclass that overrides them.
         */
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetIgnoreDetailResponse data) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetIgnoreDetailResponse data) {
            // The base handling runs before the model is inspected, so it has already happened
            // even when the throw below fires.
            super.onLoadWithDataSuccess(context, model, data);
            // This check happens at run time because M only guarantees TorrinoLoaderModel.
            // Implementing SuccessHandler is a separate contract the model has to opt into.
            if (model instanceof SuccessHandler) {
                ((SuccessHandler) model).handleUnignoreItemSuccess(data, this);
            } else {
                // The exception comes out of this success hook itself. Implementing SuccessHandler
                // or overriding this method without reaching this branch are the only ways to
                // avoid it.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // As on success, the base failure handling always runs first, whatever the model type.
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // Unlike the success path, a model without FailureHandler is not an error; the failure
            // is simply not forwarded to it.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleUnignoreItemFailure(this);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Ignore.FlagItem">
    public static class FlagItem<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetIgnoreDetailResponse> {

        /**
         * Like the other loaders, failure reporting carries only the loader, so code that needs
         * the error detail must subclass and override onLoadWithDataFailure.
         */
        public interface FailureHandler { 
            void handleFlagItemFailure(BnetServiceLoaderIgnore.FlagItem loader);
        }
        
        /**
         * Gets the same BnetIgnoreDetailResponse type that IgnoreItem and UnignoreItem deliver,
         * along with this loader as a raw FlagItem.
         */
        public interface SuccessHandler {
            void handleFlagItemSuccess(BnetIgnoreDetailResponse data, BnetServiceLoaderIgnore.FlagItem loader);
        }
        
        /*==============================================================================
        Member Variables
        ==============================================================================*/
        public final BnetIgnoreItemRequest m_postBody;
        
        /*=================================================================================================================================================================================
        Public Functions
        =================================================================================================================================================================================*/
        public FlagItem(Context context, BnetIgnoreItemRequest postBody) {
            super(context);
            // Flagging takes the same BnetIgnoreItemRequest body type as IgnoreItem, so a single
            // request object could be handed to either loader.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<BnetIgnoreDetailResponse> startConnection(Context context) {

            // This call to BnetServiceIgnore.FlagItem is the only place that makes this loader
            // differ from IgnoreItem, which has the same body and result types.
            return BnetServiceIgnore.FlagItem(
                m_postBody,
                this,
                context,
                this.createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetIgnoreDetailResponse data) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetIgnoreDetailResponse data) {
            // Base success handling runs before the model is checked.
            super.onLoadWithDataSuccess(context, model, data);
            if (model instanceof SuccessHandler) {
                ((SuccessHandler) model).handleFlagItemSuccess(data, this);
            } else {
                // A model must implement this loader's own SuccessHandler. Implementing
                // IgnoreItem.SuccessHandler does not satisfy this check, even though the data type
                // is the same.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // A missing FailureHandler is silently tolerated here.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleFlagItemFailure(this);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Ignore.IgnoreItem">
    public static class IgnoreItem<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetIgnoreDetailResponse> {

        /**
         * Called with only the IgnoreItem loader. Callers can tell which item failed by reading
         * m_postBody from it.
         */
        public interface FailureHandler { 
            void handleIgnoreItemFailure(BnetServiceLoaderIgnore.IgnoreItem loader);
        }
        
        public interface SuccessHandler {
            /**
             * Receives the detail response with a raw IgnoreItem, whose m_postBody links the
             * response back to the request.
             */
            void handleIgnoreItemSuccess(BnetIgnoreDetailResponse data, BnetServiceLoaderIgnore.IgnoreItem loader);
        }
        
        /*==============================================================================
        Member Variables
        ==============================================================================*/
        public final BnetIgnoreItemRequest m_postBody;
        
        /*=================================================================================================================================================================================
        Public Functions
        =================================================================================================================================================================================*/
        public IgnoreItem(Context context, BnetIgnoreItemRequest postBody) {
            super(context);
            // The stored body stays fixed for the loader's life, so ignoring a different item
            // needs a new loader.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<BnetIgnoreDetailResponse> startConnection(Context context) {

            // Sends the request to BnetServiceIgnore.IgnoreItem; apart from this target, the
            // loader mirrors FlagItem line for line.
            return BnetServiceIgnore.IgnoreItem(
                m_postBody,
                this,
                context,
                this.createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetIgnoreDetailResponse data) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetIgnoreDetailResponse data) {
            // The base class sees the result first, then the model's handler is looked up.
            super.onLoadWithDataSuccess(context, model, data);
            if (model instanceof SuccessHandler) {
                ((SuccessHandler) model).handleIgnoreItemSuccess(data, this);
            } else {
                // Failing here reports a model that cannot receive the result rather than dropping
                // it.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // Optional callback; no exception when the model does not implement it.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleIgnoreItemFailure(this);
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="Ignore.GetIgnoresForUser">
    public static class GetIgnoresForUser<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetIgnoreSearchResult> {

        /**
         * The failure callback for the listing request also omits the error code and message.
         */
        public interface FailureHandler { 
            void handleGetIgnoresForUserFailure(BnetServiceLoaderIgnore.GetIgnoresForUser loader);
        }
        
        public interface SuccessHandler {
            /**
             * Unlike the other three loaders, success here delivers a BnetIgnoreSearchResult
             * rather than a detail response.
             */
            void handleGetIgnoresForUserSuccess(BnetIgnoreSearchResult data, BnetServiceLoaderIgnore.GetIgnoresForUser loader);
        }
        
        /*==============================================================================
        Member Variables
        ==============================================================================*/
        public final BnetIgnoreQuery m_postBody;
        
        /*=================================================================================================================================================================================
        Public Functions
        =================================================================================================================================================================================*/
        public GetIgnoresForUser(Context context, BnetIgnoreQuery postBody) {
            super(context);
            // The body here is a BnetIgnoreQuery model rather than a request contract like the
            // other loaders use.
            m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<BnetIgnoreSearchResult> startConnection(Context context) {

            // Hands the query to BnetServiceIgnore.GetIgnoresForUser, whose token is typed to the
            // search result rather than the detail response.
            return BnetServiceIgnore.GetIgnoresForUser(
                m_postBody,
                this,
                context,
                this.createConnectionConfig());
        }

        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetIgnoreSearchResult data) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage) {
            // Override this function to run this code in the background
        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetIgnoreSearchResult data) {
            // Base success handling comes first, matching the other three loaders.
            super.onLoadWithDataSuccess(context, model, data);
            if (model instanceof SuccessHandler) {
                ((SuccessHandler) model).handleGetIgnoresForUserSuccess(data, this);
            } else {
                // The same rule as the other loaders: a model that cannot take the search result
                // makes the load throw.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage) {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // The failure callback stays optional for this loader too.
            if (model instanceof FailureHandler) {
                ((FailureHandler) model).handleGetIgnoresForUserFailure(this);
            }
        }
    }
    //</editor-fold>
}
