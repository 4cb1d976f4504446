/*
 * Wraps the forum-service calls as request objects: paged topic and thread listings, post lookups,
 * creating and editing posts, popular tags, marking an answer, poll voting and reading, and post
 * rating. Every class follows the same flow. The constructor fixes values in public final fields,
 * and the entry method registers a listener and calls the inherited start. onStart forwards the
 * values with the request and a createConnectionConfig result to the matching static
 * BnetServiceForum method, and the handleLoad overrides pass each result or failure to every
 * listener in m_listeners. Some classes hold numbers and flags as Strings and parse them only
 * inside onStart, so bad text fails there rather than in the constructor.
 */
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
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.List;

public class BnetServiceRequestForum {

    public static class GetTopicsPaged extends BnetServiceRequest<BnetPostSearchResponse, GetTopicsPaged.Listener> {
        /**
         * Seven filters are stored as typed values: two boxed page numbers, a group string, three
         * forum enums for sort, date range and category, and a tag string. None of them is checked
         * here.
         */
        public GetTopicsPaged(Integer page, Integer pageSize, String group, BnetForumTopicsSortEnum sort, BnetForumTopicsQuickDateEnum quickDate, BnetForumTopicsCategoryFiltersEnum categoryFilter, String tagstring) {
            m_page = page;
            m_pageSize = pageSize;
            m_group = group;
            m_sort = sort;
            m_quickDate = quickDate;
            m_categoryFilter = categoryFilter;
            m_tagstring = tagstring;
        }

        public void getTopicsPaged(GetTopicsPaged.Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> onStart(Context context) {
            // Arguments are sent in constructor order; page and pageSize are both Integer, so
            // swapping them would still compile.
            return BnetServiceForum.GetTopicsPaged(m_page, m_pageSize, m_group, m_sort, m_quickDate, m_categoryFilter, m_tagstring, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostSearchResponse data) {
            for (GetTopicsPaged.Listener listener : m_listeners) {
                // Each listener gets the same BnetPostSearchResponse together with this request,
                // whose m_page tells it which page arrived.
                listener.onGetTopicsPagedSuccess(this, data);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer) {
            // Failures reach each listener with this request, so it can read m_page and
            // m_tagstring to know which query failed.
            for (GetTopicsPaged.Listener listener : m_listeners) {
                listener.onGetTopicsPagedFailure(this, status, errorCode, errorMessageFromServer);
            }
        }

        public interface Listener {
            public abstract void onGetTopicsPagedSuccess(GetTopicsPaged request, BnetPostSearchResponse result);
            public abstract void onGetTopicsPagedFailure(GetTopicsPaged request, ConnectionDataListener.ErrorType status, BnetPlatformErrorCodes errorCode, String errorMessageFromServer);
        }

        public final Integer m_page;
        public final Integer m_pageSize;
        public final String m_group;
        public final BnetForumTopicsSortEnum m_sort;
        public final BnetForumTopicsQuickDateEnum m_quickDate;
        public final BnetForumTopicsCategoryFiltersEnum m_categoryFilter;
        public final String m_tagstring;
    }

    public static class CreatePost extends BnetServiceRequest<BnetPostResponse, CreatePost.Listener> {
        /**
         * Holds the post body object by reference, so changes made to it before onStart runs are
         * seen by BnetServiceForum.CreatePost.
         */
        public CreatePost(BnetCreatePostRequest postBody) { m_postBody = postBody; }
        /**
         * The listener is added before start is called; each further call adds one more listener.
         */
        public void createPost(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostResponse> onStart(Context context) {
            // The body is the only request value; the rest of the call is this request and the
            // connection config.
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
                // Failure passes the error type, platform code and message to every listener in
                // list order.
                listener.onCreatePostFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onCreatePostSuccess(CreatePost request, BnetPostResponse response);
            void onCreatePostFailure(CreatePost request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        /**
         * Public and final, so a listener can read back the body that was sent from the request it
         * is given.
         */
        public final BnetCreatePostRequest m_postBody;
    }
    public static class EditPost extends BnetServiceRequest<BnetPostResponse, EditPost.Listener> {
        /**
         * Takes the edit body and a post id string; both are stored as given.
         */
        public EditPost(BnetEditPostRequest postBody, String postid) { m_postBody = postBody; m_postid = postid; }
        public void editPost(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostResponse> onStart(Context context) {
            // Body first, then post id, then this request and the connection config.
            return BnetServiceForum.EditPost(m_postBody, m_postid, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostResponse response) {
            for (Listener listener : m_listeners) {
                // Success yields a BnetPostResponse, the same result type as CreatePost, but
                // through a separate listener interface.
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
        /**
         * Both values stay String: the quantity is not parsed into a number here, unlike the
         * converted forms further down, and the date text is sent as written.
         */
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
            // Each listener gets the same list of BnetTagResponse, not a copy.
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

    /*
     * The forms below take every argument as text, as their callers (the older topic screen's
     * state) write them; onStart turns each into the type the BnetServiceForum call takes.
     */
    public static class GetPostsThreadedPaged extends BnetServiceRequest<BnetPostSearchResponse, GetPostsThreadedPaged.Listener> {
        /**
         * All eight values are stored as the caller wrote them. Nothing is parsed until onStart,
         * so a bad number is not detected when the object is built.
         */
        public GetPostsThreadedPaged(String parentPostId, String page, String pageSize, String replySize, String getParentPost, String rootThreadMode, String sortMode, String showbanned) { m_parentPostId = parentPostId; m_page = page; m_pageSize = pageSize; m_replySize = replySize; m_getParentPost = getParentPost; m_rootThreadMode = rootThreadMode; m_sortMode = sortMode; m_showbanned = showbanned; }
        public void getPostsThreadedPaged(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> onStart(Context context) {
            // Integer.valueOf turns page "2" into 2, while "abc" or null throws
            // NumberFormatException out of onStart, and pageSize and replySize follow the same
            // rule. Boolean.valueOf yields true only for "true" in any letter case, so "TRUE"
            // gives true, but "1", "yes" or null give false without error. sortMode goes through
            // Integer.parseInt, with the same exception rule, before
            // BnetForumPostSortEnum.fromInt. parentPostId and showbanned are passed on as text.
            return BnetServiceForum.GetPostsThreadedPaged(m_parentPostId, Integer.valueOf(m_page), Integer.valueOf(m_pageSize), Integer.valueOf(m_replySize), Boolean.valueOf(m_getParentPost), Boolean.valueOf(m_rootThreadMode), BnetForumPostSortEnum.fromInt(Integer.parseInt(m_sortMode)), m_showbanned, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostSearchResponse response) {
            for (Listener listener : m_listeners) {
                // Each listener receives the parsed thread page with this request, whose fields
                // still hold the original text arguments.
                listener.onGetPostsThreadedPagedSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetPostsThreadedPagedFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetPostsThreadedPagedSuccess(GetPostsThreadedPaged request, BnetPostSearchResponse response);
            void onGetPostsThreadedPagedFailure(GetPostsThreadedPaged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_parentPostId;
        public final String m_page;
        public final String m_pageSize;
        public final String m_replySize;
        public final String m_getParentPost;
        public final String m_rootThreadMode;
        public final String m_sortMode;
        /**
         * m_showbanned is kept and forwarded as text; unlike the other flags here, it never goes
         * through Boolean.valueOf.
         */
        public final String m_showbanned;
    }

    public static class GetPostAndParent extends BnetServiceRequest<BnetPostSearchResponse, GetPostAndParent.Listener> {
        /**
         * Takes a child post id and the showbanned text; neither is parsed, and both go to
         * BnetServiceForum.GetPostAndParent as strings.
         */
        public GetPostAndParent(String childPostId, String showbanned) { m_childPostId = childPostId; m_showbanned = showbanned; }
        public void getPostAndParent(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> onStart(Context context) {
            return BnetServiceForum.GetPostAndParent(m_childPostId, m_showbanned, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostSearchResponse response) {
            for (Listener listener : m_listeners) {
                // The result is a BnetPostSearchResponse, the same type the paged listings yield.
                listener.onGetPostAndParentSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetPostAndParentFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetPostAndParentSuccess(GetPostAndParent request, BnetPostSearchResponse response);
            void onGetPostAndParentFailure(GetPostAndParent request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_childPostId;
        public final String m_showbanned;
    }

    public static class MarkReplyAsAnswer extends BnetServiceRequest<Boolean, MarkReplyAsAnswer.Listener> {
        /**
         * The answer post id comes first and the topic post id second; both are String, so call
         * sites must keep this order.
         */
        public MarkReplyAsAnswer(String answerPostId, String topicPostId) { m_answerPostId = answerPostId; m_topicPostId = topicPostId; }
        public void markReplyAsAnswer(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Boolean> onStart(Context context) {
            // Arguments go out in constructor order, answer then topic, with no conversion.
            return BnetServiceForum.MarkReplyAsAnswer(m_answerPostId, m_topicPostId, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Boolean response) {
            for (Listener listener : m_listeners) {
                // The Boolean result is passed on boxed; this loop never unboxes it, so listeners
                // decide how to treat it.
                listener.onMarkReplyAsAnswerSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                // Error type, platform code and message go unchanged to each listener.
                listener.onMarkReplyAsAnswerFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onMarkReplyAsAnswerSuccess(MarkReplyAsAnswer request, Boolean response);
            void onMarkReplyAsAnswerFailure(MarkReplyAsAnswer request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_answerPostId;
        public final String m_topicPostId;
    }

    public static class PollVote extends BnetServiceRequest<Integer, PollVote.Listener> {
        /**
         * answerSlot is text here and becomes an Integer only in onStart.
         */
        public PollVote(String topicId, String answerSlot) { m_topicId = topicId; m_answerSlot = answerSlot; }
        public void pollVote(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Integer> onStart(Context context) {
            // Integer.valueOf parses m_answerSlot, so "3" becomes 3, while "three" or null throws
            // NumberFormatException from onStart; m_topicId stays a String.
            return BnetServiceForum.PollVote(m_topicId, Integer.valueOf(m_answerSlot), this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Integer response) {
            for (Listener listener : m_listeners) {
                // The Integer the service returns is passed to listeners unchanged; this code
                // reads nothing from it.
                listener.onPollVoteSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onPollVoteFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onPollVoteSuccess(PollVote request, Integer voteResultBitmask);
            void onPollVoteFailure(PollVote request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_topicId;
        public final String m_answerSlot;
    }

    public static class GetPoll extends BnetServiceRequest<BnetPostSearchResponse, GetPoll.Listener> {
        /**
         * The topic id is the only value and is sent as written.
         */
        public GetPoll(String topicId) { m_topicId = topicId; }
        public void getPoll(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<BnetPostSearchResponse> onStart(Context context) {
            return BnetServiceForum.GetPoll(m_topicId, this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(BnetPostSearchResponse response) {
            for (Listener listener : m_listeners) {
                // Poll reads arrive as a BnetPostSearchResponse, the same type the thread listings
                // use.
                listener.onGetPollSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onGetPollFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onGetPollSuccess(GetPoll request, BnetPostSearchResponse response);
            void onGetPollFailure(GetPoll request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_topicId;
    }

    public static class RatePost extends BnetServiceRequest<Integer, RatePost.Listener> {
        /**
         * The rating is held as text and parsed into an Integer in onStart.
         */
        public RatePost(String postId, String rating) { m_postId = postId; m_rating = rating; }
        public void ratePost(Listener listener, Context context) {
            addListener(listener);
            start(context);
        }

        @Override
        protected PlatformDataToken<Integer> onStart(Context context) {
            // Integer.valueOf turns "5" into 5. A non-numeric or null rating throws
            // NumberFormatException from onStart, so BnetServiceForum.RatePost is never called.
            return BnetServiceForum.RatePost(m_postId, Integer.valueOf(m_rating), this, context, createConnectionConfig());
        }

        @Override
        protected void handleLoadSuccess(Integer response) {
            for (Listener listener : m_listeners) {
                // Each listener gets the service's Integer result with this request; m_rating
                // still holds the original text.
                listener.onRatePostSuccess(this, response);
            }
        }

        @Override
        protected void handleLoadFailure(ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
            for (Listener listener : m_listeners) {
                listener.onRatePostFailure(this, errorType, errorCode, errorMsg);
            }
        }

        public interface Listener {
            void onRatePostSuccess(RatePost request, Integer response);
            void onRatePostFailure(RatePost request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg);
        }
        public final String m_postId;
        public final String m_rating;
    }
}
