/*
 * Wraps two content-service calls, a news page and a text search, as request objects whose result
 * is a BnetSearchResultContentItemPublicContract. Each nested class fixes its query values in
 * public final fields at construction. Its public entry method registers a listener and then calls
 * the inherited start. The onStart override forwards the stored values, the request itself and the
 * config from createConnectionConfig to the matching static BnetServiceContent call, and returns
 * the PlatformDataToken that call gives back. The success and failure overrides pass each outcome
 * to every listener in the inherited m_listeners, along with the request, so one shared listener
 * can tell calls apart.
 */
package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceContent;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.queries.BnetSearchResultContentItemPublicContract;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestContent {

    public static class GetNews extends BnetServiceRequest<BnetSearchResultContentItemPublicContract, GetNews.Listener> {
        /**
         * Values are kept as given, null included; the boxed Integer page fields let a caller pass
         * null through to BnetServiceContent.GetNews instead of a default number.
         */
        public GetNews(String newsType, String locale, Integer itemsperpage, Integer currentpage) {
            m_newsType = newsType;
            m_locale = locale;
            m_itemsperpage = itemsperpage;
            m_currentpage = currentpage;
        }

        /**
         * The listener is added before start is called, so it is registered before the request
         * begins. Calling getNews again on the same object adds a second listener and calls start
         * again.
         */
        public void getNews(GetNews.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetSearchResultContentItemPublicContract> onStart(Context context) {
            // Argument order must match BnetServiceContent.GetNews exactly: type, locale, page
            // size, page number. The two Integers sit side by side, so swapping them would still
            // compile.
            return BnetServiceContent.GetNews(m_newsType, m_locale, m_itemsperpage, m_currentpage, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetSearchResultContentItemPublicContract data) {
            // Every registered listener gets the same data object, in m_listeners iteration order,
            // with this request as the first argument.
            for (GetNews.Listener listener : m_listeners) {
                listener.onGetNewsSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetNews.Listener listener : m_listeners) {
                listener.onGetNewsFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetNewsSuccess(GetNews request, BnetSearchResultContentItemPublicContract result);
            public abstract void onGetNewsFailure(GetNews request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final String m_newsType;
        public final String m_locale;
        public final Integer m_itemsperpage;
        public final Integer m_currentpage;
    }

    public static class SearchContentWithText extends BnetServiceRequest<BnetSearchResultContentItemPublicContract, SearchContentWithText.Listener> {
        /**
         * The six query values are fixed here; m_head and m_currentpage are boxed, so null reaches
         * the service call unchanged.
         */
        public SearchContentWithText(String locale, Boolean head, String ctype, String tag, Integer currentpage, String searchtext) {
            m_locale = locale;
            m_head = head;
            m_ctype = ctype;
            m_tag = tag;
            m_currentpage = currentpage;
            m_searchtext = searchtext;
        }

        public void searchContentWithText(SearchContentWithText.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetSearchResultContentItemPublicContract> onStart(Context context) {
            // The stored values go out in constructor order, followed by this request and the
            // config that createConnectionConfig returns.
            return BnetServiceContent.SearchContentWithText(m_locale, m_head, m_ctype, m_tag, m_currentpage, m_searchtext, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetSearchResultContentItemPublicContract data) {
            for (SearchContentWithText.Listener listener : m_listeners) {
                listener.onSearchContentWithTextSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            // The connection error type, the platform error code and the server's message text
            // reach each listener unchanged; nothing here retries or filters.
            for (SearchContentWithText.Listener listener : m_listeners) {
                listener.onSearchContentWithTextFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onSearchContentWithTextSuccess(SearchContentWithText request, BnetSearchResultContentItemPublicContract result);
            public abstract void onSearchContentWithTextFailure(SearchContentWithText request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final String m_locale;
        public final Boolean m_head;
        public final String m_ctype;
        public final String m_tag;
        public final Integer m_currentpage;
        public final String m_searchtext;
    }

}
