package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceForum;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

public class BnetServiceRequestForum {

    /**
     * Requests one page of forum topics. All seven query values are forwarded to the service in
     * the order the constructor takes them.
     */
    public static class GetTopicsPaged extends BnetServiceRequest<BnetPostSearchResponse, GetTopicsPaged.Listener> {
        public GetTopicsPaged(Integer page, Integer pageSize, String group, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, BnetForumTopicsCategoryFiltersEnum categoryFilter, String tagstring) {
            m_page = page;
            m_pageSize = pageSize;
            m_group = group;
            m_sort = sort;
            m_quickDate = quickDate;
            m_categoryFilter = categoryFilter;
            m_tagstring = tagstring;
        }

        /**
         * The listener is added before start, so it is already in m_listeners when a result is
         * handled.
         */
        public void getTopicsPaged(GetTopicsPaged.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> onStart(Context context) {
            // Argument order must match the service call's parameter list; m_page and m_pageSize
            // are adjacent Integers, so swapping them would still compile.
            return BnetServiceForum.GetTopicsPaged(m_page, m_pageSize, m_group, m_sort, m_quickDate, m_categoryFilter, m_tagstring, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostSearchResponse data) {
            // Each listener receives this request along with the response, so paging code can read
            // m_page to tell which page arrived.
            for (GetTopicsPaged.Listener listener : m_listeners) {
                listener.onGetTopicsPagedSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            for (GetTopicsPaged.Listener listener : m_listeners) {
                listener.onGetTopicsPagedFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetTopicsPagedSuccess(GetTopicsPaged request, BnetPostSearchResponse result);
            public abstract void onGetTopicsPagedFailure(GetTopicsPaged request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        /**
         * These values are fixed at construction, so fetching the next page means building a new
         * GetTopicsPaged with a different m_page.
         */
        public final Integer m_page;
        public final Integer m_pageSize;
        public final String m_group;
        public final BnetForumTopicsSortEnum m_sort;
        public final BnetForumTopicsQuickDateEnum m_quickDate;
        public final BnetForumTopicsCategoryFiltersEnum m_categoryFilter;
        public final String m_tagstring;
    }

}
