package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.InjectView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.forums.adapters.TopicListAdapter;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTopicClickListener;
import com.valdelor.bungiemobile.experiences.common.app.NavigationItem;
import com.valdelor.bungiemobile.experiences.common.app.RootActionProvider;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.f2prateek.dart.InjectExtra;

import java.util.List;

/**
 * Shows a list of current threads
 */
public class ForumTopicListFragment extends TorrinoInjectedFragment implements BaseLoadableSectionedListViewAdapter.SectionLoadListener, ForumTopicListFragmentState.TopicListListener {
    /**
     * The adapter is registered under this id, and the same id is passed to requestNextPage for
     * each page load.
     */
    private static final int ADAPTER_ID = 1;

    // Fragment state
    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return ForumTopicListFragmentState.class;
    }
    private ForumTopicListFragmentState getForumTopicListFragmentState() {
        return (ForumTopicListFragmentState) m_fragmentState;
    }

    /**
     * Filled from the fragment arguments. The key must be present; newInstance always puts it.
     */
    @InjectExtra("ARG_SEPARATE_ANNOUNCEMENTS") boolean m_separateAnnouncements;

    // Constructor/Factory
    /**
     * Returns an instance of the ForumTopicListFragment class
     * @param groupId The id of the group containing the topics in this list
     * @param tag The tag containing the topics in this list
     * @param sort The sort mode of the topic list
     * @return An instance of the ForumTopicListFragment
     */
    public static ForumTopicListFragment newInstance(String tag, String groupId, BnetForumTopicsSortEnum sort) {
        // Defaults to keeping announcements together with the other topics.
        return newInstance(tag, groupId, sort, false);
    }

    /**
     * Returns an instance of the ForumTopicListFragment class
     * @param groupId The id of the group containing the topics in this list
     * @param tag The tag containing the topics in this list
     * @param sort The sort mode of the topic list
     * @param separateAnnouncements True if we want the list to have a separate group for announcements
     * @return An instance of the ForumTopicListFragment
     */
    public static ForumTopicListFragment newInstance(String tag, String groupId, BnetForumTopicsSortEnum sort, boolean separateAnnouncements) {
        // Set the arguments
        Bundle args = new Bundle();
        // Sort is stored as a Serializable. Tag and group id may be null.
        args.putString("TAG", tag);
        args.putSerializable("SORT", sort);
        args.putString("GROUP_ID", groupId);
        args.putBoolean("ARG_SEPARATE_ANNOUNCEMENTS", separateAnnouncements);

        // Create the fragment
        ForumTopicListFragment fragment = new ForumTopicListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // Override-able listener interface
    /**
     * Provide an interface that will be used when a {@link ForumTopicListFragment} is attached to the calling activity
     */
    public interface OnTouchListenerProvider {
        /**
         * Get the touch listener that will be registered to the ListView in the {@link ForumTopicListFragment}
         * @return The touch listener to set
         */
        View.OnTouchListener getForumTopicOnTouchListener();
    }

    // Private members

    private View.OnTouchListener m_onTouchListener;
    private ForumTopicClickListener m_clickListener;

    @InjectView(R.id.topics_listview) ListView m_topicsListView;

    private TopicListAdapter m_topicAdapter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Get the onTouchListener
        if (activity instanceof com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment.OnTouchListenerProvider) {
            com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment.OnTouchListenerProvider onTouchListenerProvider = (com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicListFragment.OnTouchListenerProvider) activity;

            m_onTouchListener = onTouchListenerProvider.getForumTopicOnTouchListener();
        }
        // Get the TopicClickListener
        if(activity instanceof ForumTopicClickListener) {
            m_clickListener = (ForumTopicClickListener) activity;
        }
        // This check runs after the TopicClickListener check, so the root action handler wins when
        // the activity implements both. The cast throws if that handler is not a
        // TopicClickListener.
        if(activity instanceof RootActionProvider) {
            RootActionProvider actionProvider = (RootActionProvider) activity;
            m_clickListener =  (ForumTopicClickListener) actionProvider.getRootActionHandler(NavigationItem.Forums);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ForumDataCache forumDataCache = getForumTopicListFragmentState().getForumDataCache();
        // m_separateAnnouncements must already be injected here. savedInstanceState lets the
        // adapter restore what saveState wrote.
        m_topicAdapter = new TopicListAdapter(getActivity(), forumDataCache, m_separateAnnouncements, m_imageRequester, savedInstanceState);

        registerLoadableAdapter(ADAPTER_ID, m_topicAdapter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set the ontouch listener
        m_topicsListView.setOnTouchListener(m_onTouchListener);
        setPullToRefreshAttacher(view);

        // Set the adapter for the list
        m_topicsListView.setAdapter(m_topicAdapter);

        // Attach a click listener
        m_topicsListView.setOnItemClickListener(new TopicListClickListener());

        // Only the topics section gets the load-more listener, so only that section pages.
        m_topicAdapter.setSectionListener(m_topicAdapter.getTopicsSectionIndex(), this);
    }

    @Override
    protected void onFragmentStateAcquired(TorrinoFragmentState state) {
        super.onFragmentStateAcquired(state);

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Saved here and read back by the adapter constructor in onCreate.
        m_topicAdapter.saveState(savedInstanceState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_topic_list_fragment;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity-supplied listener. onAttach fetches it again on the next attach.
        m_onTouchListener = null;
    }

    @Override
    public void onRefresh() {
        // State is reset before the adapter is cleared, so a following reload starts from an empty
        // state. Setting the adapter again makes the ListView rebuild its rows.
        getForumTopicListFragmentState().reset();
        m_topicAdapter.clear();
        m_topicAdapter.resetAllSectionStates();
        m_topicsListView.setAdapter(m_topicAdapter);
        m_topicAdapter.notifyDataSetChanged();

    }

    @Override
    protected boolean loadFromCache() {
        // Always loads fresh rather than from cache.
        return false;
    }

    @Override
    protected void onReload() {
        if(isReady()) {
            m_topicAdapter.clear();
            // Notifies only when the state holds at least one list. If both are null, the cleared
            // adapter is not notified.
            boolean notifyListView = false;

            // Topics and announcements are fed separately; the adapter decides from
            // m_separateAnnouncements whether they share a section.
            List<BnetPostResponse> topics = getForumTopicListFragmentState().getTopics();
            if (topics != null) {
                for (BnetPostResponse topic : topics) {
                    m_topicAdapter.addTopic(topic);
                }
                notifyListView = true;
            }

            List<BnetPostResponse> announcements = getForumTopicListFragmentState().getAnnouncements();
            if (announcements != null) {
                for (BnetPostResponse announcement : announcements) {
                    m_topicAdapter.addAnnoucement(announcement);
                }

                notifyListView = true;
            }

            if (notifyListView) {
                m_topicAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * This is a listener attached to the list of topics
     */
    private class TopicListClickListener extends  BaseSectionedListViewAdapter.OnItemClickListener<Object, BnetPostResponse> {
        /**
         * Section header clicks are ignored.
         */
        @Override
        public void onSectionItemClick(BaseSectionedListViewAdapter<Object, BnetPostResponse> parent, View view, int position, long id) {
            // Do nothing
        }

        @Override
        public void onChildItemClick(BaseSectionedListViewAdapter<Object, BnetPostResponse> parent, View view, int sectionPosition, int position, long id) {
            // Get the topic in this position
            BnetPostResponse topic = parent.getChildObject(sectionPosition, position);

            // Do we have a value
            if (topic != null && m_clickListener != null) {
                // A null topic or a missing listener makes the click a no-op.
                m_clickListener.onTopicClick(topic);
            }
        }
    }

    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex) {
        // Every section reports the same topics-loading flag.
        return getForumTopicListFragmentState().isLoadingTopics();
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter adapter, int sectionIndex) {
        // sectionIndex is not used; the next page always goes to the topics section.
        getForumTopicListFragmentState().requestNextPage(getActivity(), ADAPTER_ID, m_topicAdapter.getTopicsSectionIndex());
    }

    @Override
    public void onGetTopicsSuccess() {
        // Each successful page rebuilds the whole adapter from the state's lists.
        onReload();
    }

    /**
     * A failed page load leaves the list unchanged.
     */
    @Override
    public void onGetTopicsFailure() {
    }
}
