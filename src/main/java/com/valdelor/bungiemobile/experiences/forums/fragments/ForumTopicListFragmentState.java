/*
 * Loads forum topics page by page for the fragment it is attached to and keeps the accumulated
 * results. requestNextPage sends one GetTopicsPaged request at a time using the injected tag, sort
 * and group. onGetTopicsPagedSuccess appends the results, optionally moving announcements into
 * their own list, advances the page and notifies the attached TopicListListener. reset cancels
 * pending work and clears both lists, so the next request starts again at page zero.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Context;

import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.platform.ConnectionDataListener;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsCategoryFiltersEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.exceptions.BnetPlatformErrorCodes;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.servicerequest.BnetServiceRequestForum;
import com.f2prateek.dart.InjectExtra;
import com.f2prateek.dart.Optional;

import java.util.ArrayList;
import java.util.List;

public class ForumTopicListFragmentState extends TorrinoFragmentState implements BnetServiceRequestForum.GetTopicsPaged.Listener {
    /** Args: Group ID to filter by. Null is sent as 0. */
    public static final String ARG_GROUP_ID = "GROUP_ID";
    /** Args: Sort. */
    public static final String ARG_SORT = "SORT";
    /** Args: String tag */
    public static final String ARG_TAG = "TAG";
    /** Args: Whether or not to separate announcements from the other posts */
    public static final String ARG_SEPARATE_ANNOUNCEMENTS = "ARG_SEPARATE_ANNOUNCEMENTS";

    /**
     * Completion callbacks for the main fragment; the state keeps the fragment as listener only if
     * it implements this interface.
     */
    public interface TopicListListener {
        void onGetTopicsSuccess();
        void onGetTopicsFailure();
    }

    @InjectExtra(ARG_TAG) String m_tag;
    /**
     * The injector overwrites this default, because it treats SORT as a required extra.
     */
    @InjectExtra(ARG_SORT) BnetForumTopicsSortEnum m_sorting = BnetForumTopicsSortEnum.Default;
    @InjectExtra(ARG_GROUP_ID) @Optional String m_groupId;
    @InjectExtra(ARG_SEPARATE_ANNOUNCEMENTS) boolean m_separateAnnouncements;

    private ForumDataCache m_forumDataCache;
    private TopicListListener m_topicListListener;
    private static final int NUM_TOPICS_PER_PAGE = 25;
    /**
     * Zero-based page index for the next request; it advances only after a page returns at least
     * one result.
     */
    private int m_currentPage;
    /**
     * Both lists stay null until the first non-empty page arrives, so callers of getTopics and
     * getAnnouncements must handle null.
     */
    private List<BnetPostResponse> m_topics;
    private List<BnetPostResponse> m_announcements;
    /**
     * Id of the latest registered page request, checked so a second request is not sent while one
     * is active.
     */
    private int m_getTopicsPagedRequestId;

    @Override
    protected void onCreateFragmentState() {
        m_forumDataCache = new ForumDataCache();
    }

    @Override
    protected void onDestroyFragmentState() {}

    @Override
    protected void onAttachFragmentState(Activity activity) {
        if (m_mainFragment instanceof TopicListListener) {
            m_topicListListener = (TopicListListener)m_mainFragment;
        }
    }

    @Override
    protected void onDetachFragmentState() {
        m_topicListListener = null;
    }

    /**
     * Cancels pending tasks and requests first, then rewinds to page zero and returns both lists
     * to the never-loaded null state.
     */
    public void reset() {
        cancelAllAsyncTasks();
        cancelAllServiceRequests();
        m_currentPage = 0;
        m_topics = null;
        m_announcements = null;
    }

    public List<BnetPostResponse> getTopics() {
        return m_topics;
    }
    public List<BnetPostResponse> getAnnouncements() { return m_announcements; }
    /**
     * Also creates the cache lazily, so a caller gets a non-null cache even if
     * onCreateFragmentState has not run.
     */
    public ForumDataCache getForumDataCache() {
        if (m_forumDataCache == null) {
            m_forumDataCache = new ForumDataCache();
        }
        return m_forumDataCache;
    }

    /**
     * Info: requests the next page of topics
     * @return Returns whether or not the request was actually fired.
     */
    public boolean requestNextPage(Context context, int adapterId, int adapterSection) {
        boolean result = false;
        // While a request is active, the call sends nothing and returns false.
        if (!isServiceRequestActive(m_getTopicsPagedRequestId)) {
            // Asks for page m_currentPage with 25 topics, all dates and no category filter; after
            // two non-empty pages, for example, this requests page 2.
            BnetServiceRequestForum.GetTopicsPaged geTopicsAsync = new BnetServiceRequestForum.GetTopicsPaged(
                    m_currentPage,
                    NUM_TOPICS_PER_PAGE,
                    m_groupId == null ? "0" : m_groupId,
                    m_sorting,
                    BnetForumTopicsQuickDateEnum.All,
                    BnetForumTopicsCategoryFiltersEnum.None,
                    m_tag
            );
            geTopicsAsync.getTopicsPaged(this, context);
            // Keeps the returned id so the active check above and isLoadingTopics find this
            // request.
            m_getTopicsPagedRequestId = registerServiceRequest(geTopicsAsync, adapterId, adapterSection);
            result = true;
        }
        return result;
    }

    public boolean isLoadingTopics() {
        return isServiceRequestActive(m_getTopicsPagedRequestId);
    }

    @Override
    public void onGetTopicsPagedSuccess(BnetServiceRequestForum.GetTopicsPaged request, BnetPostSearchResponse topicResponse) {
        // An empty or missing result list leaves the page index unchanged, so the next call asks
        // for the same page again.
        if (topicResponse.results != null && topicResponse.results.size() > 0) {
            if (m_topics == null) {
                m_topics = new ArrayList<>(topicResponse.results.size());
            }
            if (m_announcements == null) {
                m_announcements = new ArrayList<>();
            }
            for (BnetPostResponse topic : topicResponse.results) {
                // With separation on, a topic whose category set contains Announcement goes to
                // m_announcements; every other topic, and every topic when separation is off, goes
                // to m_topics.
                if (m_separateAnnouncements && topic.category.contains(BnetForumPostCategoryEnums.Announcement)) {
                    m_announcements.add(topic);
                } else {
                    m_topics.add(topic);
                    m_forumDataCache.addFromPostSearchResponse(topicResponse);
                }
            }
            m_currentPage++;
        }
        // The listener hears about success even when the page was empty.
        if (m_topicListListener != null) {
            m_topicListListener.onGetTopicsSuccess();
        }

        // Forwards the server's hasMore flag together with the finished request to the base class.
        setLoadableAdapterHasMore(request, topicResponse.hasMore);
    }

    @Override
    public void onGetTopicsPagedFailure(BnetServiceRequestForum.GetTopicsPaged request, ConnectionDataListener.ErrorType errorType, BnetPlatformErrorCodes errorCode, String errorMsg) {
        // Failure leaves the page index and lists untouched, so a retry asks for the same page.
        if (m_topicListListener != null) {
            m_topicListListener.onGetTopicsFailure();
        }
    }
}
