/*
 * Keeps one forum topic's posts and runs its requests: paged main post loading, paged replies
 * under a parent post, poll fetch and vote, marking an answer, rating, hiding and reporting. Post
 * and poll successes go into ForumDataCache. Main pages advance m_currentPage and tell the
 * loadable adapter whether pages remain, while reply pages are matched to their parent through
 * m_replyRequestToPostMap. Outcomes reach the fragment through TopicListener, which is bound on
 * attach only if the main fragment implements it and is cleared on detach, so results arriving
 * while detached only update state. The post list and id index are exposed by getters and are only
 * read and cleared here.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreDetailResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contracts.BnetIgnoreItemRequest;
import com.valdelor.bungiemobile.platform.codegen.contracts.ignores.BnetIgnoredItemType;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestForum;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestIgnore;
import com.valdelor.bungiemobile.platform.servicerequest.BnetServiceRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ForumTopicFragmentState extends TorrinoFragmentState implements
        BnetServiceRequestForum.GetPostAndParent.Listener,
        BnetServiceRequestForum.GetPostsThreadedPaged.Listener,
        BnetServiceRequestForum.PollVote.Listener,
        BnetServiceRequestForum.GetPoll.Listener,
        BnetServiceRequestForum.MarkReplyAsAnswer.Listener {

    /**
     * Each request kind has a success and a failure callback; the rate pair receives the current
     * row for the rated post, or null when its id is not indexed.
     */
    public interface TopicListener {
        void onGetPostsSuccess(BnetPostSearchResponse appendedPosts);
        void onGetPostsFailure();

        void onGetRepliesSuccess(ForumPost parentPost,BnetPostSearchResponse appendedPosts);
        void onGetRepliesFailure();

        void onPollVoteSuccess();
        void onPollVoteFailure();

        void onGetPollSuccess();
        void onGetPollFailure();

        void onHidePostSuccess();
        void onHidePostFailure();

        void onRatePostSuccess(ForumPost updatedPost);
        void onRatePostFailure(ForumPost updatedPost);

        void onReportPostSuccess();
        void onReportPostFailure();

        void onMarkReplyAsAnswerSuccess();
        void onMarkReplyAsAnswerFailure();
    }

    // Member variables
    private static final int NUM_POSTS_PER_PAGE = 25;
    /**
     * Starting capacity of the post list and id index, not a limit on how many posts they hold.
     */
    private static final int POST_RESERVE_SIZE = 128;

    /**
     * Zero-based page requested next by a main page load; each main success adds one.
     */
    private int m_currentPage;
    /**
     * Total pages reported with page 0; while it is zero, no more pages are advertised.
     */
    private int m_availablePages;

    private TopicListener m_topicListener;
    /**
     * These ids let the poll vote, poll fetch and mark-answer requesters refuse to start a
     * duplicate while one is active.
     */
    private int m_pollVoteRequestId;
    private int m_getPollRequestId;
    private int m_markReplyAsAnswerRequestId;

    // The posts we've requested and all the supporting cast
    private ForumDataCache m_forumDataCache = new ForumDataCache();
    /**
     * Shared by both main loads, post-and-parent and threaded pages, so only one of them runs at a
     * time.
     */
    private int m_getPostsRequestId;
    private List<ForumPost> m_posts = new ArrayList<ForumPost>(POST_RESERVE_SIZE);
    /**
     * Maps a post id to its position in m_posts; the rate callbacks use it to pick the row they
     * report.
     */
    private Map<String, Integer> m_postIdToPostIndex = new HashMap<String, Integer>(POST_RESERVE_SIZE);
    /**
     * Reply pages come back through the same threaded-paged callbacks as main pages; this map
     * tells them apart and names the parent post. Entries leave the map when their response or
     * failure arrives.
     */
    private Map<BnetServiceRequest, ForumPost> m_replyRequestToPostMap = new ArrayMap<BnetServiceRequest, ForumPost>();

    /**
     * One shared instance each, since their callbacks carry no per-post data.
     */
    private HidePostListener m_hidePostListener = new HidePostListener();
    private ReportPostListener m_reportPostListener = new ReportPostListener();

    // TorrinoFragmentState stuff
    @Override
    protected void onCreateFragmentState() {
    }

    @Override
    protected void onDestroyFragmentState() {
    }

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment != null && m_mainFragment instanceof TopicListener) {
            m_topicListener = (TopicListener) m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_topicListener = null;
    }

    /**
     * Only local data is cleared; no requests are cancelled. A reply response whose entry was
     * cleared here matches neither branch of onGetNewPosts, so it only lands in the cache.
     */
    public void reset() {
        m_currentPage = 0;
        m_availablePages = 0;

        m_forumDataCache.clear();

        m_posts.clear();
        m_postIdToPostIndex.clear();
        m_replyRequestToPostMap.clear();
    }

    // Getters
    public ForumDataCache getForumDataCache() {
        return m_forumDataCache;
    }

    /**
     * Returns the live list, not a copy; the same goes for the index map below.
     */
    public List<ForumPost> getPosts() {
        return m_posts;
    }

    public Map<String, Integer> getPostIdToPostIndexMap() {
        return m_postIdToPostIndex;
    }

    // Requesters
    public boolean requestNextPage(Context c, int replyLoadableAdapterId, int replyFooterId, String topicId, String initialPostId, boolean isParentId) {
        boolean startedRequest = false;

        // A null context, or a main load already running, returns false and starts nothing.
        if (!isServiceRequestActive(m_getPostsRequestId) && c != null) {
            // With isParentId set, one GetPostAndParent fetch of initialPostId replaces the page
            // request, and the page, adapter and footer arguments go unused.
            if (isParentId) {
                BnetServiceRequestForum.GetPostAndParent getPosts = new BnetServiceRequestForum.GetPostAndParent(initialPostId, "");

                getPosts.getPostAndParent(this, c);
                m_getPostsRequestId = registerServiceRequest(getPosts);
            } else {
                // The fifth argument is "true" only on the first page: the first call sends page
                // "0" with "true", and the next sends page "1" with "false".
                BnetServiceRequestForum.GetPostsThreadedPaged getPosts = new BnetServiceRequestForum.GetPostsThreadedPaged(topicId,
                                                                            String.valueOf(m_currentPage),
                                                                            String.valueOf(NUM_POSTS_PER_PAGE),
                                                                            String.valueOf(NUM_POSTS_PER_PAGE),
                                                                            String.valueOf(m_currentPage == 0),
                                                                            Boolean.toString(true),
                                                                            Integer.toString(0),
                                                                            "");

                getPosts.getPostsThreadedPaged(this, c);
                // Unlike the post-and-parent branch, this registration also carries the loadable
                // adapter and footer ids given by the caller.
                m_getPostsRequestId = registerServiceRequest(getPosts, replyLoadableAdapterId, replyFooterId);
            }

            startedRequest = true;
        }

        return startedRequest;
    }

    public boolean isGettingPosts() {
        return isServiceRequestActive(m_getPostsRequestId);
    }

    /**
     * Hide has no active-request guard, so each call with a context sends its own request; results
     * go to the shared m_hidePostListener, and the request id is not kept.
     */
    public boolean requestHidePost(Context c, String postId) {
        boolean startedRequest = false;

        if (c != null) {
            BnetIgnoreItemRequest bnetRequest = new BnetIgnoreItemRequest();
            bnetRequest.comment = "";
            bnetRequest.reason = "0";                           // TODO: replace this with enum or something that makes this less magical
            bnetRequest.ignoredItemId = postId;
            bnetRequest.ignoredItemType = BnetIgnoredItemType.Post;

            BnetServiceRequestIgnore.IgnoreItem sr = new BnetServiceRequestIgnore.IgnoreItem(bnetRequest);
            sr.ignoreItem(m_hidePostListener, c);
            registerServiceRequest(sr);

            startedRequest = true;
        }

        return startedRequest;
    }

    public boolean requestMarkReplyAsAnswer(Context c, String postId, String parentId) {
        boolean startedRequest = false;

        if (!isServiceRequestActive(m_markReplyAsAnswerRequestId) && c != null) {
            BnetServiceRequestForum.MarkReplyAsAnswer sr = new BnetServiceRequestForum.MarkReplyAsAnswer(postId, parentId);

            sr.markReplyAsAnswer(this, c);
            m_markReplyAsAnswerRequestId = registerServiceRequest(sr);

            startedRequest = true;
        }

        return startedRequest;
    }

    /**
     * Returns the registered id, or 0 with a null context. Each call gets a new RatePostListener
     * that carries the post id, so its callback can find that row.
     */
    public int requestRatePost(Context c, String postId, int rating) {
        int requestId = 0;

        if (c != null) {
            RatePostListener ratePostListener = new RatePostListener(postId);
            BnetServiceRequestForum.RatePost sr = new BnetServiceRequestForum.RatePost(postId, String.valueOf(rating));

            sr.ratePost(ratePostListener, c);
            requestId = registerServiceRequest(sr);
        }

        return requestId;
    }

    /**
     * Sends the same ignore request kind as hide, with a different reason value and no comment
     * set, and reports through m_reportPostListener.
     */
    public boolean requestReportPost(Context c, String postId) {
        boolean success = false;

        if (c != null) {
            BnetIgnoreItemRequest ignoreRequest = new BnetIgnoreItemRequest();
            ignoreRequest.ignoredItemId = postId;
            ignoreRequest.ignoredItemType = BnetIgnoredItemType.Post;
            ignoreRequest.reason = "1";

            BnetServiceRequestIgnore.IgnoreItem sr = new BnetServiceRequestIgnore.IgnoreItem(ignoreRequest);
            sr.ignoreItem(m_reportPostListener, c);

            registerServiceRequest(sr);
            success = true;
        }

        return success;
    }

    public boolean requestPollVote(Context c, String topicId, int choice) {
        boolean startedRequest = false;

        // Same guard as the poll fetch and mark-answer requests: one pending vote at a time.
        if (!isServiceRequestActive(m_pollVoteRequestId) && c != null) {
            BnetServiceRequestForum.PollVote sr = new BnetServiceRequestForum.PollVote(topicId, String.valueOf(choice));

            sr.pollVote(this, c);
            m_pollVoteRequestId = registerServiceRequest(sr);

            startedRequest = true;
        }

        return startedRequest;
    }

    public boolean requestGetPoll(Context c, String topicId) {
        boolean startedRequest = false;

        if (!isServiceRequestActive(m_getPollRequestId) && c != null) {
            BnetServiceRequestForum.GetPoll sr = new BnetServiceRequestForum.GetPoll(topicId);

            sr.getPoll(this, c);
            m_getPollRequestId = registerServiceRequest(sr);

            startedRequest = true;
        }

        return startedRequest;
    }

    /**
     * If the parent's stored reply request is still active, its id is returned and nothing new
     * starts; otherwise page m_replyPage of that post's replies is requested, or 0 is returned
     * with a null context.
     */
    public int requestGetReplies(Context c, ForumPost parentPost) {
        int requestId = 0;

        if (isServiceRequestActive(parentPost.m_replyRequestId)) {
            requestId = parentPost.m_replyRequestId;
        } else if (c != null) {
            BnetServiceRequestForum.GetPostsThreadedPaged getPosts = new BnetServiceRequestForum.GetPostsThreadedPaged(parentPost.m_bnetPost.postId,
                                                                        String.valueOf(parentPost.m_replyPage),
                                                                        String.valueOf(NUM_POSTS_PER_PAGE),
                                                                        String.valueOf(NUM_POSTS_PER_PAGE),
                                                                        Boolean.toString(false),
                                                                        Boolean.toString(false),
                                                                        Integer.toString(0),
                                                                        "");

            getPosts.getPostsThreadedPaged(this, c);
            requestId = registerServiceRequest(getPosts);
            // Keyed by the request object itself, so onGetNewPosts can route the response back to
            // this parent.
            m_replyRequestToPostMap.put(getPosts, parentPost);
        }

        return requestId;
    }

    /**
     * Every success is cached first, even one matching neither branch. Main pages advance the page
     * count; with 3 available pages, after pages 0, 1 and 2 arrive m_currentPage is 3, and 3 < 3
     * turns hasMore false.
     */
    private void onGetNewPosts(BnetServiceRequest request, BnetPostSearchResponse response) {
        m_forumDataCache.addFromPostSearchResponse(response);

        if (isServiceRequestEqualTo(m_getPostsRequestId, request)) {
            // Main post request
            m_currentPage++;
            // Only the first page's count is stored; later pages keep it.
            if (response.query.currentPage.intValue() == 0) {
                m_availablePages = response.availablePages;
            }

            if (m_topicListener != null) {
                m_topicListener.onGetPostsSuccess(response);
            }

            setLoadableAdapterHasMore(request, (m_currentPage < m_availablePages));

        } else if (m_replyRequestToPostMap.containsKey(request)) {
            // Reply request
            ForumPost rootPost = m_replyRequestToPostMap.get(request);
            // The entry is dropped once answered, and the page bump makes the next
            // requestGetReplies for this parent ask for the following page.
            m_replyRequestToPostMap.remove(request);
            rootPost.m_replyPage++;

            if (m_topicListener != null) {
                m_topicListener.onGetRepliesSuccess(rootPost, response);
            }

            // Replies use the server's hasMore flag instead of a page count.
            setLoadableAdapterHasMore(request, response.hasMore);
        }
    }

    // Implement GetPostAndParent.Listener
    @Override
    public void onGetPostAndParentSuccess(BnetServiceRequestForum.GetPostAndParent bnetServiceRequest,
                                          BnetPostSearchResponse bnetPostSearchResponse) {
        onGetNewPosts(bnetServiceRequest, bnetPostSearchResponse);
    }

    /**
     * No id check here: any post-and-parent failure is reported as a main posts failure.
     */
    @Override
    public void onGetPostAndParentFailure(BnetServiceRequestForum.GetPostAndParent bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_topicListener != null) {
            m_topicListener.onGetPostsFailure();
        }
    }

    // Implement GetPostsThreadedPaged.Listener
    @Override
    public void onGetPostsThreadedPagedSuccess(BnetServiceRequestForum.GetPostsThreadedPaged bnetServiceRequest,
                                               BnetPostSearchResponse bnetPostSearchResponse) {
        onGetNewPosts(bnetServiceRequest, bnetPostSearchResponse);
    }

    @Override
    public void onGetPostsThreadedPagedFailure(BnetServiceRequestForum.GetPostsThreadedPaged bnetServiceRequest,
            ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMessage) {
        // Routed like a success; a failed reply drops its map entry without bumping m_replyPage,
        // so a retry asks for the same page.
        if (isServiceRequestEqualTo(m_getPostsRequestId, bnetServiceRequest)) {
            if (m_topicListener != null) {
                m_topicListener.onGetPostsFailure();
            }
        } else if (m_replyRequestToPostMap.containsKey(bnetServiceRequest)) {
            m_replyRequestToPostMap.remove(bnetServiceRequest);

            if (m_topicListener != null) {
                m_topicListener.onGetRepliesFailure();
            }
        }
    }

    /**
     * The vote result bitmask is not passed on; the fragment is only told that the vote succeeded.
     */
    @Override
    public void onPollVoteSuccess(BnetServiceRequestForum.PollVote bnetServiceRequest, Integer voteResultBitmask) {
        if (m_topicListener != null) {
            m_topicListener.onPollVoteSuccess();
        }
    }

    @Override
    public void onPollVoteFailure(BnetServiceRequestForum.PollVote bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_topicListener != null) {
            m_topicListener.onPollVoteFailure();
        }
    }

    /**
     * The poll arrives as a post search response and is stored in the cache, where the fragment
     * can read it through getForumDataCache after this callback.
     */
    @Override
    public void onGetPollSuccess(BnetServiceRequestForum.GetPoll bnetServiceRequest, BnetPostSearchResponse bnetPostSearchResponse) {
        // Save the response to the forum data cache
        m_forumDataCache.addFromPostSearchResponse(bnetPostSearchResponse);

        if (m_topicListener != null) {
            m_topicListener.onGetPollSuccess();
        }
    }

    @Override
    public void onGetPollFailure(BnetServiceRequestForum.GetPoll bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_topicListener != null) {
            m_topicListener.onGetPollFailure();
        }
    }

    @Override
    public void onMarkReplyAsAnswerSuccess(BnetServiceRequestForum.MarkReplyAsAnswer bnetServiceRequest, Boolean bnetRespBool) {
        if (m_topicListener != null) {
            m_topicListener.onMarkReplyAsAnswerSuccess();
        }
    }

    @Override
    public void onMarkReplyAsAnswerFailure(BnetServiceRequestForum.MarkReplyAsAnswer bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
            BnetPlatformErrorCodes errorCode, String errorMessage) {
        if (m_topicListener != null) {
            m_topicListener.onMarkReplyAsAnswerFailure();
        }
    }

    /**
     * Routes hide outcomes to the fragment; it differs from ReportPostListener only in which
     * TopicListener pair it calls.
     */
    private class HidePostListener implements BnetServiceRequestIgnore.IgnoreItem.Listener {
        @Override
        public void onIgnoreItemSuccess(BnetServiceRequestIgnore.IgnoreItem bnetServiceRequest, BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
            if (m_topicListener != null) {
                m_topicListener.onHidePostSuccess();
            }
        }

        @Override
        public void onIgnoreItemFailure(BnetServiceRequestIgnore.IgnoreItem bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
                BnetPlatformErrorCodes errorCode, String errorMessage) {
            if (m_topicListener != null) {
                m_topicListener.onHidePostFailure();
            }
        }
    }

    /**
     * Looks up the row when the callback runs, not when the rating was requested, so the result
     * reflects the index at that moment; an id missing from the map, for example after reset,
     * gives null.
     */
    private class RatePostListener implements BnetServiceRequestForum.RatePost.Listener {
        private final String m_postId;
        public RatePostListener(String postId) {
            super();
            m_postId = postId;
        }

        @Override
        public void onRatePostSuccess(BnetServiceRequestForum.RatePost bnetServiceRequest, Integer bnetRespBool) {
            // With no listener attached, the outcome is dropped without any lookup.
            if (m_topicListener != null) {
                ForumPost updatedRow = null;
                Integer index = m_postIdToPostIndex.get(m_postId);
                if (index != null) {
                    updatedRow = m_posts.get(index);
                }

                m_topicListener.onRatePostSuccess(updatedRow);
            }
        }

        @Override
        public void onRatePostFailure(BnetServiceRequestForum.RatePost bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
                BnetPlatformErrorCodes errorCode, String errorMessage) {
            if (m_topicListener != null) {
                ForumPost updatedRow = null;
                Integer index = m_postIdToPostIndex.get(m_postId);
                if (index != null) {
                    updatedRow = m_posts.get(index);
                }

                m_topicListener.onRatePostFailure(updatedRow);
            }
        }
    }

    private class ReportPostListener implements BnetServiceRequestIgnore.IgnoreItem.Listener {
        @Override
        public void onIgnoreItemSuccess(BnetServiceRequestIgnore.IgnoreItem bnetServiceRequest, BnetIgnoreDetailResponse bnetIgnoreDetailResponse) {
            if (m_topicListener != null) {
                m_topicListener.onReportPostSuccess();
            }
        }

        @Override
        public void onIgnoreItemFailure(BnetServiceRequestIgnore.IgnoreItem bnetServiceRequest, ConnectionDataListener.ErrorType errorType,
                BnetPlatformErrorCodes errorCode, String errorMessage) {
            if (m_topicListener != null) {
                m_topicListener.onReportPostFailure();
            }
        }
    }
}
