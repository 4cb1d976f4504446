/*
 * Defines two loaders that each send one community-content service request and pass its result to
 * a model. Each loader keeps its request inputs in final fields set by the constructor. In
 * startConnection it forwards them to the matching BnetServiceCommunitycontent method, together
 * with itself and a fresh connection config. The outcome comes back through the base class hooks,
 * and the base hook runs before the model is called. On success the model must implement the
 * loader's SuccessHandler or an IllegalArgumentException is thrown, while on failure the
 * FailureHandler is optional and skipped when absent.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceCommunitycontent;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCommunityContentSubmission;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetCommunityContentSortMode;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;

public class BnetServiceLoaderCommunitycontent
{
    /**
     * Submits one content item; the Boolean type parameter is what the service call's token yields
     * and what SuccessHandler receives.
     */
    public static class SubmitContent<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, Boolean>
    {
        /**
         * The submission is captured at construction and is final, so every connection this loader
         * starts sends the same body; a different submission needs a new loader.
         */
        public final BnetCommunityContentSubmission m_postBody;

        /**
         * The handler gets the loader as a raw type, so it can read m_postBody to tell which
         * submission succeeded.
         */
        public interface SuccessHandler { void handleSubmitContentSuccess(Boolean response, SubmitContent loader);  }
        public interface FailureHandler { void handleSubmitContentFailure(SubmitContent loader);                   }

        public SubmitContent(Context context, BnetCommunityContentSubmission postBody)
        {
            super(context);
            this.m_postBody = postBody;
        }

        @Override
        protected PlatformDataToken<Boolean> startConnection(Context context)
        {
            // Passing this lets the service call report back to this loader, and
            // createConnectionConfig() is called each time a connection starts rather than being
            // cached.
            return BnetServiceCommunitycontent.SubmitContent(m_postBody, this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, Boolean response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, Boolean response)
        {
            // The base handling runs first, so the model handler only runs after the base class
            // has processed the response.
            super.onLoadWithDataSuccess(context, model, response);
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleSubmitContentSuccess(response, this);
            }
            else
            {
                // Reached when the model does not implement SuccessHandler; the other way out is a
                // subclass that overrides this method without delegating here.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage)
        {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // Unlike success, a model without FailureHandler is allowed, and then the error code
            // and message reach only the base hook and never the model.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleSubmitContentFailure(this);
            }
        }
    }

    /**
     * Fetches community content for one page, filtered by media type and ordered by sort mode, and
     * returns it as a BnetPostSearchResponse.
     */
    public static class GetCommunityContent<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetPostSearchResponse>
    {
        public final Integer m_page;
        public final BnetCommunityContentSortMode m_sort;
        public final BnetForumTopicsCategoryFiltersEnum m_mediaFilter;

        public interface SuccessHandler { void handleGetCommunityContentSuccess(BnetPostSearchResponse response, GetCommunityContent loader);  }
        public interface FailureHandler { void handleGetCommunityContentFailure(GetCommunityContent loader);                   }

        /**
         * The parameter order (sort, mediaFilter, page) differs from the field declaration order
         * but matches the argument order of the service call in startConnection.
         */
        public GetCommunityContent(Context context, BnetCommunityContentSortMode sort, BnetForumTopicsCategoryFiltersEnum mediaFilter, Integer page)
        {
            super(context);
            this.m_sort = sort;
            this.m_mediaFilter = mediaFilter;
            this.m_page = page;
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> startConnection(Context context)
        {
            return BnetServiceCommunitycontent.GetCommunityContent(m_sort, m_mediaFilter, m_page, this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetPostSearchResponse response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetPostSearchResponse response)
        {
            super.onLoadWithDataSuccess(context, model, response);
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetCommunityContentSuccess(response, this);
            }
            else
            {
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage)
        {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            // The failure callback carries only the loader, so a handler that needs the page or
            // filter reads m_page, m_sort or m_mediaFilter from it.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetCommunityContentFailure(this);
            }
        }
    }

}
