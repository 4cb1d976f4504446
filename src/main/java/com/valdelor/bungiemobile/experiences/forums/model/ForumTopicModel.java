/*
 * Holds the state of one forum topic screen: a flat, display-ordered list of posts keyed by post
 * id, the topic post, page counts, and a cache of users, polls, groups and recruitment from each
 * response. The request methods ask ForumTopicFragment to start loaders and return the tag that
 * identifies them. The on-load and on-vote methods take results back and update the posts and
 * cache in place. refresh resets paging and both collections before requesting the first page
 * again.
 */
package com.valdelor.bungiemobile.experiences.forums.model;

import com.valdelor.app.rx.components.base.RxFragmentAutoModel;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.utilities.bnetdata.extensions.forums.BnetSearchResultPostResponseUtilities;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetForumRecruitmentDetail;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPollResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPollResult;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetUserDetail;
import com.valdelor.bungienet.platform.codegen.contracts.forum.BnetForumPostSortEnum;
import com.valdelor.bungienet.platform.codegen.contracts.forums.BnetForumPostCategoryEnums;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;
import com.valdelor.bungienet.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.EnumSet;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class ForumTopicModel extends RxFragmentAutoModel {

    public enum PostRating {
        Like(100),
        Dislike(0),
        NotYetRated(50);

        private PostRating(int value) {
            m_value = value;
        }

        public int getValue() {
            return m_value;
        }
        private final int m_value;
    }

    /**
     * Set from the latest page response; together with m_pagesLoaded it decides getHasMore and the
     * next page index.
     */
    private int m_availablePages;
    private int m_pagesLoaded;
    private String m_topicId;
    // when set, the target post is loaded together with its parent
    private String m_targetPostId;
    private String m_answerPostId;
    private BnetUserDetail m_userDetail;
    private BnetPostResponse m_topic;
    private final OrderedMap<String, ForumPost> m_posts = new OrderedMap<>();
    private final ForumDataCache m_forumDataCache = new ForumDataCache();

    private static final String HIDE_POST_REQUEST = "hide_post";
    private static final String RATE_REQUEST = "rate";
    private static final String REPLY_REQUEST = "reply";

    /**
     * Tags combine a request prefix and the post id, so each post gets its own hide, rate and
     * reply loader; for post id 42 the reply tag is "reply_42".
     */
    private String getHidePostTag(String postId) {
        return HIDE_POST_REQUEST + "_" + postId;
    }

    public String getRateLoaderTag(ForumPost post) {
        return RATE_REQUEST + "_" + post.m_bnetPost.getPostId();
    }

    private String getReplyLoaderTag(ForumPost post) {
        return REPLY_REQUEST + "_" + post.m_bnetPost.getPostId();
    }
    /**
     * Matches any tag built by getReplyLoaderTag, whatever the post id.
     */
    public boolean isReplyLoader(String tag) {
        return tag != null && tag.startsWith(REPLY_REQUEST + "_");
    }

    /**
     * Checks run in order: no user detail gives false and adult mode gives true. A post written by
     * the current user or by a followed author also gives true. Anything else stays collapsed.
     */
    private boolean shouldAutoExpandInlineMedia(BnetPostResponse response) {
        // Determine if we should default to expanding inline media (gifs, videos, iframes, etc)
        if (m_userDetail == null) {
            return false;
        }

        if (m_userDetail.getAdultMode() != null && m_userDetail.getAdultMode()) {
            return true;
        }

        if (response.getAuthorMembershipId() != null && m_userDetail.getUser() != null && m_userDetail.getUser().getMembershipId() != null && response.getAuthorMembershipId().equals(m_userDetail.getUser().getMembershipId())) {
            return true;
        }

        if (ForumUtils.isFollowingUser(response.getAuthorMembershipId())) {
            return true;
        }

        return false;
    }

    /**
     * m_topic, m_topicId and m_targetPostId survive the reset, so the next page request still
     * knows what to load.
     */
    public void refresh(ForumTopicFragment genericFragment) {
        // clear existing data
        m_pagesLoaded = 0;
        m_availablePages = 0;
        m_answerPostId = null;

        m_forumDataCache.clear();
        m_posts.clear();

        requestNextPage(genericFragment);
    }

    /**
     * False before any page arrives, then true until the loaded count reaches the reported total;
     * with 3 available pages it is true after 1 or 2 loads and false after 3.
     */
    public boolean getHasMore() {
        return m_pagesLoaded > 0 && m_pagesLoaded < m_availablePages;
    }

    public OrderedMap<String, ForumPost> getPosts() {
        return m_posts;
    }

    public ForumPost getPost(String postId) {
        return m_posts.get(postId);
    }

    public boolean isLoadingPosts(ForumTopicFragment fragment) {
        return fragment.exposedIsOneShotLoading(PAGE_REQUEST);
    }
    private static final String PAGE_REQUEST = "page";
    /**
     * Does nothing while a page load is already running, so repeated calls do not start duplicate
     * loads. In post-and-parent mode it loads the target post with its parent instead of a page.
     * Otherwise the loaded-page count is the page argument, so the first call asks for page 0.
     * Without a topic id nothing starts, but the tag is returned either way.
     */
    public String requestNextPage(ForumTopicFragment fragment) {
        if (!fragment.exposedIsOneShotLoading(PAGE_REQUEST)) {
            if (isPostAndParent()) {
                fragment.startForumPostAndParentLoader(m_targetPostId);
            } else {
                if (m_topicId != null) {
                    fragment.startForumTopicPostsLoader(m_topicId, m_pagesLoaded, BnetForumPostSortEnum.Default);
                }
            }
        }
        return PAGE_REQUEST;
    }

    public int requestHidePost(ForumTopicFragment fragment, String postId) {
        final ForumPost post = getPost(postId);
        if (post != null) {
            // The tag is stored on the post the first time and reused on later hides.
            String loaderTag = post.m_hideLoaderIndex;
            if (loaderTag == null) {
                loaderTag = getHidePostTag(postId);
                post.m_hideLoaderIndex = loaderTag;
            }
            fragment.startForumHidePostLoader(postId, loaderTag);
        }
        return -1;
    }

    private static final String MARK_REPLY_AS_ANSWER_REQUEST = "mark_reply_as_answer";
    public String requestMarkReplyAsAnswer(ForumTopicFragment fragment, String postId, String replyId) {
        fragment.startForumMarkReplyAsAnswerLoader(postId, replyId);
        return MARK_REPLY_AS_ANSWER_REQUEST;
    }

    public String requestRatePost(ForumTopicFragment fragment, ForumPost post, PostRating rating) {
        // The tag is recorded on the post before the loader starts, and the same string is
        // returned.
        post.m_rateLoaderIndex = getRateLoaderTag(post);
        fragment.startForumRatePostLoader(post, rating);
        return getRateLoaderTag(post);
    }

    private static final String POLL_VOTE_REQUEST = "poll_vote";
    public String requestPollVote(ForumTopicFragment fragment, int choiceId) {
        if (m_topicId != null) {
            fragment.startForumPollVoteLoader(m_topicId, choiceId);
        }
        return POLL_VOTE_REQUEST;
    }

    private static final String JOIN_FIRETEAM_REQUEST = "join_fireteam";
    public String requestJoinFireteam(ForumTopicFragment fragment) {
        if (m_topicId != null) {
            fragment.startForumJoinFireteamLoader(m_topicId);
        }
        return JOIN_FIRETEAM_REQUEST;
    }
    private static final String LEAVE_FIRETEAM_REQUEST = "leave_fireteam";
    public String requestLeaveFireteam(ForumTopicFragment fragment) {
        if (m_topicId != null) {
            fragment.startForumLeaveFireteamLoader(m_topicId);
        }
        return LEAVE_FIRETEAM_REQUEST;
    }

    private static final String KICK_FIRETEAM_REQUEST = "kick_fireteam";
    public String requestKickFireteam(ForumTopicFragment fragment, String membershipId) {
        if (m_topicId != null) {
            fragment.startForumKickFireteamLoader(m_topicId, membershipId);
        }
        return KICK_FIRETEAM_REQUEST;
    }

    public String requestGetReplies(ForumTopicFragment fragment, ForumPost post) {
        // Reuses a tag left on the post by a request still in flight; onPostRepliesPageLoad clears
        // it when a page arrives. The page argument is the number of reply pages already loaded.
        String tag = post.m_replyLoaderIndex;
        if (tag == null) {
            tag = getReplyLoaderTag(post);
        }
        post.m_replyLoaderIndex = tag;
        if (post.m_bnetPost.getPostId() != null) {
            fragment.startForumPostRepliesLoader(post.m_bnetPost.getPostId(), post.m_replyPagesLoaded, BnetForumPostSortEnum.Default, tag);
        }
        return tag;
    }

    private static final String APPROVE_FIRETEAM_REQUEST = "approve_fireteam";
    public String approveFireteam(ForumTopicFragment fragment) {
        if (m_topicId != null) {
            fragment.startForumApproveRecruitmentLoader(m_topicId);
        }
        return APPROVE_FIRETEAM_REQUEST;
    }

    private static final String GET_NEW_FIRETEAM_MEMBER_REQUEST = "get_new_fireteam_member";
    public String getNewFireteamMember(ForumTopicFragment fragment, String membershipId) {
        fragment.startGetFireteamMemberLoader(membershipId);
        return GET_NEW_FIRETEAM_MEMBER_REQUEST;
    }

    private static final String LOCK_TOPIC_REQUEST = "lock_topic";
    public String lockTopic(ForumTopicFragment fragment) {
        if (m_topicId != null) {
            fragment.startForumLockTopicLoader(m_topicId, 1);
        }
        return LOCK_TOPIC_REQUEST;
    }

    /**
     * Merges the cache, then appends new replies to the parent post's m_replies. If that post's
     * replies are shown, it also splices them into m_posts directly after the replies already
     * listed.
     */
    public void onPostRepliesPageLoad(final String postId, BnetPostSearchResponse result) {
        m_forumDataCache.addFromPostSearchResponse(result);
        Integer post_index = m_posts.indexOf(postId);
        final ForumPost post = getPost(postId);

        if (post != null && post_index != null) {
            // Clearing the tag and counting the page here lets the next requestGetReplies ask for
            // the following page.
            post.m_replyLoaderIndex = null;
            ++post.m_replyPagesLoaded;

            // Captured before this page is added, so it marks the last reply that may already be
            // listed in m_posts.
            final String lastKey = post.m_replies.lastKey();

            List<BnetPostResponse> displayablePosts = BnetSearchResultPostResponseUtilities.displayablePosts(result);
            if (displayablePosts != null) {
                for (final BnetPostResponse replyPost : displayablePosts) {
                    final ForumPost forumPost = new ForumPost(replyPost, post);
                    forumPost.m_inlineMediaExpanded = shouldAutoExpandInlineMedia(replyPost);
                    // Replies start one level below the post. A reply whose real parent is another
                    // reply already in m_replies, including one added earlier in this loop, sits
                    // one level below that reply instead. With the post at depth 0, a direct reply
                    // gets 1 and a reply to it gets 2.
                    int nextDepth = post.m_depth + 1;
                    final String parentPostId = replyPost.getActualParentPostId();
                    if (!postId.equals(parentPostId)) {
                        final ForumPost realParent = post.m_replies.get(parentPostId);
                        if (realParent != null) {
                            nextDepth = realParent.m_depth + 1;
                        }
                    }
                    forumPost.m_depth = nextDepth;

                    final String replyPostId = replyPost.getPostId();
                    // Replies repeated across pages keep their first entry.
                    if (post.m_replies.get(replyPostId) == null) // skip duplicate posts
                    {
                        post.m_replies.add(replyPostId, forumPost);
                    }
                }
            }

            final Integer lastKeyIndex = m_posts.indexOf(lastKey);
            // Example: a post at index 2 with replies r1 and r2 listed at 3 and 4 gives an
            // insertion point of 5; with no earlier reply, or one not found in m_posts, it falls
            // back to 3.
            final int insertionPoint = (lastKeyIndex != null ? lastKeyIndex.intValue() : post_index.intValue()) + 1; // insert after the last known reply, or after the parent post

            if (post.m_repliesExpanded) {
                // All replies are passed, but insertAll leaves keys already in m_posts where they
                // are, so only the new ones land at the insertion point: with r1 to r4, r3 goes to
                // 5 and r4 to 6.
                m_posts.insertAll(post.m_replies.getKeys(), post.m_replies.getValues(), insertionPoint);
            }
        }
    }

    /**
     * Counts the page, records the reported page total and takes the first post of the first page
     * as the topic. Each post that is not ignored is then appended to m_posts in response order.
     */
    public void onTopicPostsPageLoad(BnetPostSearchResponse result) {
        m_forumDataCache.addFromPostSearchResponse(result);
        ++m_pagesLoaded;
        if (result.getAvailablePages() != null) {
            m_availablePages = result.getAvailablePages();
        }

        final List<BnetPostResponse> posts = result.getResults();
        if (m_pagesLoaded == 1 && posts != null && posts.size() > 0) {
            final BnetPostResponse oppost = posts.get(0);

            if (oppost.getCategory() != null && oppost.getCategory().contains(BnetForumPostCategoryEnums.Answered)) {
                // The answer id is read from the op post's metadata, which is cast to String.
                setAnswerPostId((String)oppost.getMetadata());
            }

            // In post-and-parent mode the first returned post's id becomes the topic id, so later
            // poll, fireteam and lock requests have one.
            if (isPostAndParent()) {
                setTopicId(oppost.getPostId());
            }

            setTopic(oppost);
        }

        if (posts != null) {
            for (final BnetPostResponse post : posts) {
                if (post.getIgnoreStatus() != null && post.getIgnoreStatus().isIgnored() != null && post.getIgnoreStatus().isIgnored()) {
                    continue;
                }
                final ForumPost forumPost = new ForumPost(post);
                forumPost.m_inlineMediaExpanded = shouldAutoExpandInlineMedia(post);
                // Posts start at depth 0, and replies to the topic stay there; a post whose parent
                // is already in m_posts goes one level deeper. The topic comparison ignores case.
                int nextDepth = forumPost.m_depth;
                final String parentPostId = post.getActualParentPostId();
                if (!StringUtils.isEmpty(parentPostId) && !parentPostId.equalsIgnoreCase(m_topicId)) {
                    final ForumPost parentPost = getPost(parentPostId);
                    if (parentPost != null) {
                        nextDepth = parentPost.m_depth + 1;
                    }
                }
                forumPost.m_depth = nextDepth;
                m_posts.add(post.getPostId(), forumPost);
            }
        }
    }

    public BnetGeneralUser getUser(String userId) {
        return m_forumDataCache.getUser(userId);
    }
    public BnetGroupResponse getGroup(String groupId) {
        return m_forumDataCache.getGroup(groupId);
    }
    public BnetPollResponse getPoll(String topicId) { return m_forumDataCache.getPoll(topicId); }
    public BnetForumRecruitmentDetail getRecruitment(String topicId) { return m_forumDataCache.getRecruitment(topicId);}
    public void putRecruitment(String topicId, BnetForumRecruitmentDetail recruitment) {
        m_forumDataCache.addRecruitment(topicId, recruitment);
    }
    public void addUser(BnetGeneralUser generalUser) {
        m_forumDataCache.addUser(generalUser);
    }

    public void setTopicId(String topicId) {
        m_topicId = topicId;
    }

    public boolean isPostAndParent() {
        return m_targetPostId != null;
    }

    public String getTargetPostId() {
        return m_targetPostId;
    }

    public void setTargetPostId(String targetPostId) {
        m_targetPostId = targetPostId;
    }

    public BnetPostResponse getTopic() {
        return m_topic;
    }

    public void setTopic(BnetPostResponse topic) {
        m_topic = topic;
    }

    public void setUserDetail(BnetUserDetail userDetail) {
        m_userDetail = userDetail;
    }

    public String getAnswerPostId() {
        return m_answerPostId;
    }

    /**
     * Besides storing the id, when both the id and the topic are set it marks the topic post as
     * answered. It adds the Answered category, creating the set when absent, and sets the post's
     * metadata to the id, changing that response object in place.
     */
    @SuppressWarnings("ConstantConditions") public void setAnswerPostId(String answerPostId) {
        m_answerPostId = answerPostId;
        if (m_answerPostId != null && m_topic != null) {
            BnetPostResponse topic = m_topic;
            if (topic.getCategory() == null) {
                topic.setCategory(EnumSet.noneOf(BnetForumPostCategoryEnums.class));
            }

            topic.getCategory().add(BnetForumPostCategoryEnums.Answered);
            topic.setMetadata(m_answerPostId);
            m_topic = topic;
        }
    }

    /**
     * choiceId is matched against the result's position in the list. The loop removes the user's
     * previous vote (never below zero), adds one to the chosen option and totals the votes again.
     * Example: votes [3, 5] with the old vote on option 0 and choiceId 1 become [2, 6] with a
     * total of 8; choosing the already-voted option leaves its count unchanged.
     */
    public void onPollVote(String topicId, int choiceId) {
        BnetPollResponse response = getPoll(topicId);
        if (response != null) {
            final List<BnetPollResult> results = response.getResults();
            int optionsLength = results != null ? results.size() : 0;
            int totalVotes = 0;
            for (int i = 0; i < optionsLength; ++i) {
                BnetPollResult result = results.get(i);
                if (result.getRequestingUserVoted() != null && result.getRequestingUserVoted()) {
                    result.setRequestingUserVoted(false);
                    int votes = result.getVotes() != null ? result.getVotes() : 0;
                    result.setVotes(Math.max(votes - 1, 0));
                }

                if (i == choiceId) {
                    result.setRequestingUserVoted(true);
                    result.setVotes((result.getVotes() == null ? 0 : result.getVotes()) + 1);
                }
                results.set(i, result);
                totalVotes += result.getVotes() != null ? result.getVotes() : 0;
            }
            response.setTotalVotes(totalVotes);
        }
    }

    /**
     * Appends the loaded user to the fireteam of the current topic's cached recruitment and lowers
     * the remaining slot count by one; nothing changes if the recruitment or its fireteam is
     * missing.
     */
    public void handleGetTorrinoNetUserByIdSuccess(BnetGeneralUser result) {
        BnetForumRecruitmentDetail recruitment = getRecruitment(m_topicId);
        if (recruitment != null && recruitment.getFireteam() != null) {
            final List<BnetGeneralUser> fireteam = recruitment.getFireteam();
            fireteam.add(result);
            if (recruitment.getPlayerSlotsRemaining() != null) {
                recruitment.setPlayerSlotsRemaining(recruitment.getPlayerSlotsRemaining() - 1);
            }
        }
    }

    public BnetUserDetail getCurrentUser() {
        return m_userDetail;
    }
}
