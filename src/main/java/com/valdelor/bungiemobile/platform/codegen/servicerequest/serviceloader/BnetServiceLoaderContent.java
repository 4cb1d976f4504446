/*
 * Defines four loaders for content requests: careers, the featured article, a page of news, and
 * content chosen by tag and type. Each stores its request inputs in final fields set by the
 * constructor and passes them in startConnection to the same-named BnetServiceContent method. That
 * call also gets the loader itself and a new connection config, and its PlatformDataToken is
 * returned. Results reach the model through the loader's own SuccessHandler and FailureHandler
 * interfaces after the base class hook runs. A model lacking SuccessHandler makes a successful
 * load throw IllegalArgumentException, while a missing FailureHandler only means the model is not
 * told of the failure.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest.serviceloader;

import android.content.Context;

import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoaderModel;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoServiceLoader;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.careers.BnetCareerSetResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetContentItemPublicContract;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;

public class BnetServiceLoaderContent
{
    /**
     * Takes no request inputs, so every instance sends the same careers request; the response
     * arrives as a BnetCareerSetResponse.
     */
    public static class GetCareers<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetCareerSetResponse>
    {

        public interface SuccessHandler { void handleGetCareersSuccess(BnetCareerSetResponse response, GetCareers loader);  }
        public interface FailureHandler { void handleGetCareersFailure(GetCareers loader);                   }

        public GetCareers(Context context)
        {
            super(context);
        }

        @Override
        protected PlatformDataToken<BnetCareerSetResponse> startConnection(Context context)
        {
            // Only the loader and a fresh connection config are passed, since this service call
            // takes no request parameters.
            return BnetServiceContent.GetCareers(this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetCareerSetResponse response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetCareerSetResponse response)
        {
            super.onLoadWithDataSuccess(context, model, response);
            // The handler check happens at run time because M is bounded only by
            // TorrinoLoaderModel, so the compiler cannot require the model to implement
            // SuccessHandler.
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetCareersSuccess(response, this);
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
            // The error code and message stop at the base hook; handleGetCareersFailure receives
            // only the loader.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetCareersFailure(this);
            }
        }
    }

    /**
     * Like GetCareers it has no inputs, but it yields a single BnetContentItemPublicContract, the
     * same response type as GetContentByTagAndType.
     */
    public static class GetFeaturedArticle<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetContentItemPublicContract>
    {

        public interface SuccessHandler { void handleGetFeaturedArticleSuccess(BnetContentItemPublicContract response, GetFeaturedArticle loader);  }
        public interface FailureHandler { void handleGetFeaturedArticleFailure(GetFeaturedArticle loader);                   }

        public GetFeaturedArticle(Context context)
        {
            super(context);
        }

        @Override
        protected PlatformDataToken<BnetContentItemPublicContract> startConnection(Context context)
        {
            return BnetServiceContent.GetFeaturedArticle(this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetContentItemPublicContract response)
        {
            super.onLoadWithDataSuccess(context, model, response);
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetFeaturedArticleSuccess(response, this);
            }
            else
            {
                // Thrown from the completion hook rather than the constructor, so a wrongly typed
                // model is detected only after a request succeeds; a failed request with the same
                // model throws nothing.
                throw new IllegalArgumentException("Model class MUST implement SuccessHandler OR subclass the loader.");
            }
        }

        @Override
        protected void onLoadWithDataFailure(Context context, M model, BnetPlatformErrorCodes errorCode, String errorMessage)
        {
            super.onLoadWithDataFailure(context, model, errorCode, errorMessage);
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetFeaturedArticleFailure(this);
            }
        }
    }

    /**
     * Fetches one page of news results as a BnetSearchResultContentItemPublicContract, with paging
     * controlled by m_itemsperpage and m_currentpage.
     */
    public static class GetNews<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetSearchResultContentItemPublicContract>
    {
        public final String m_newsType;
        /**
         * Boxed Integer fields can hold null, and they are forwarded to the service unchanged, so
         * any null handling belongs to the service method.
         */
        public final Integer m_itemsperpage;
        public final String m_locale;
        public final Integer m_currentpage;

        public interface SuccessHandler { void handleGetNewsSuccess(BnetSearchResultContentItemPublicContract response, GetNews loader);  }
        public interface FailureHandler { void handleGetNewsFailure(GetNews loader);                   }

        /**
         * The constructor takes locale before the paging values, unlike the field order, and
         * startConnection passes the values in this same constructor order.
         */
        public GetNews(Context context, String newsType, String locale, Integer itemsperpage, Integer currentpage)
        {
            super(context);
            this.m_newsType = newsType;
            this.m_locale = locale;
            this.m_itemsperpage = itemsperpage;
            this.m_currentpage = currentpage;
        }

        @Override
        protected PlatformDataToken<BnetSearchResultContentItemPublicContract> startConnection(Context context)
        {
            return BnetServiceContent.GetNews(m_newsType, m_locale, m_itemsperpage, m_currentpage, this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetSearchResultContentItemPublicContract response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetSearchResultContentItemPublicContract response)
        {
            super.onLoadWithDataSuccess(context, model, response);
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetNewsSuccess(response, this);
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
            // The handler receives the loader, whose m_newsType, m_locale and m_currentpage
            // identify which page request failed.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetNewsFailure(this);
            }
        }
    }

    /**
     * Looks up content by tag and type for a locale; the m_head flag is passed to the service
     * exactly as given.
     */
    public static class GetContentByTagAndType<M extends TorrinoLoaderModel> extends TorrinoServiceLoader<M, BnetContentItemPublicContract>
    {
        public final String m_tag;
        public final String m_type;
        public final String m_locale;
        /**
         * A boxed Boolean, so null is possible and is forwarded unchanged rather than being turned
         * into false.
         */
        public final Boolean m_head;

        public interface SuccessHandler { void handleGetContentByTagAndTypeSuccess(BnetContentItemPublicContract response, GetContentByTagAndType loader);  }
        public interface FailureHandler { void handleGetContentByTagAndTypeFailure(GetContentByTagAndType loader);                   }

        /**
         * The argument order tag, type, locale, head matches both the field order and the service
         * call in startConnection.
         */
        public GetContentByTagAndType(Context context, String tag, String type, String locale, Boolean head)
        {
            super(context);
            this.m_tag = tag;
            this.m_type = type;
            this.m_locale = locale;
            this.m_head = head;
        }

        @Override
        protected PlatformDataToken<BnetContentItemPublicContract> startConnection(Context context)
        {
            return BnetServiceContent.GetContentByTagAndType(m_tag, m_type, m_locale, m_head, this, context, createConnectionConfig());
        }
        @Override
        protected void onLoadInBackgroundWithDataSuccess(Context context, BnetContentItemPublicContract response){ }

        @Override
        protected void onLoadInBackgroundWithDataFailure(Context context, BnetPlatformErrorCodes errorCode, String errorMessage)
        {

        }

        @Override
        protected void onLoadWithDataSuccess(Context context, M model, BnetContentItemPublicContract response)
        {
            super.onLoadWithDataSuccess(context, model, response);
            // The base hook has already run by this point; the typed handler then receives the
            // response together with this loader.
            if (model instanceof SuccessHandler)
            {
                ((SuccessHandler)model).handleGetContentByTagAndTypeSuccess(response, this);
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
            // Without a FailureHandler the failure is handled only by the base hook.
            if (model instanceof FailureHandler)
            {
                ((FailureHandler)model).handleGetContentByTagAndTypeFailure(this);
            }
        }
    }

}
