package com.valdelor.bungiemobile.platform.codegen.servicerequest;

import android.content.Context;

import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.PlatformDataToken;
import com.valdelor.bungiemobile.platform.codegen.BnetServiceForum;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetCreatePostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetEditPostRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetTagResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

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

    public static class CreatePost extends BnetServiceRequest<BnetPostResponse, CreatePost.Listener> {
        public CreatePost(BnetCreatePostRequest postBody) { m_postBody = postBody; }
        public void createPost(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostResponse> onStart(Context context) {
            return BnetServiceForum.CreatePost(m_postBody, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostResponse response) {
            for (Listener listener : m_listeners) {
                listener.onCreatePostSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onCreatePostFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onCreatePostSuccess(CreatePost request, BnetPostResponse response);
            void onCreatePostFailure(CreatePost request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final BnetCreatePostRequest m_postBody;
    }
    public static class EditPost extends BnetServiceRequest<BnetPostResponse, EditPost.Listener> {
        public EditPost(BnetEditPostRequest postBody, String postid) { m_postBody = postBody; m_postid = postid; }
        public void editPost(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostResponse> onStart(Context context) {
            return BnetServiceForum.EditPost(m_postBody, m_postid, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostResponse response) {
            for (Listener listener : m_listeners) {
                listener.onEditPostSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onEditPostFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onEditPostSuccess(EditPost request, BnetPostResponse response);
            void onEditPostFailure(EditPost request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final BnetEditPostRequest m_postBody;
        public final String m_postid;
    }
    public static class GetPopularTags extends BnetServiceRequest<List<BnetTagResponse>, GetPopularTags.Listener> {
        public GetPopularTags(String quantity, String tagsSinceDate) { m_quantity = quantity; m_tagsSinceDate = tagsSinceDate; }
        public void getPopularTags(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<List<BnetTagResponse>> onStart(Context context) {
            return BnetServiceForum.GetPopularTags(m_quantity, m_tagsSinceDate, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(List<BnetTagResponse> response) {
            for (Listener listener : m_listeners) {
                listener.onGetPopularTagsSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetPopularTagsFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetPopularTagsSuccess(GetPopularTags request, List<BnetTagResponse> response);
            void onGetPopularTagsFailure(GetPopularTags request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_quantity;
        public final String m_tagsSinceDate;
    }
}
