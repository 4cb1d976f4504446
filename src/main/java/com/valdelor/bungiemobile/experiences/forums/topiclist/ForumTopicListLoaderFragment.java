/*
 * Shows a forum's topics in a ListView that pages in through a loader. When the view is made and
 * the model is empty, this fragment registers as the topics section's load listener, and the
 * adapter's loadSection call fetches the first page; a model that already holds topics is drawn at
 * once. After that, onScroll asks for the next page when the last row is visible and the model
 * reports more. Each request sets m_loadingTopics and posts a start of loader 100, and updateViews
 * clears that flag and rebuilds every row from the model's full topic list. Pull-to-refresh
 * empties the model and the adapter and registers the listener again, so loading restarts at page
 * zero.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.ComponentFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.listeners.ForumTopicClickListener;
import com.valdelor.bungiemobile.platform.bungieloader.TorrinoLoader;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsQuickDateEnum;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumTopicsSortEnum;

/**
 * The older loader-based forum topic list: a ListView of {@link TopicListAdapter} rows, filled a page at a time by
 * {@link ForumTopicListFragmentLoader} (the first page when the list first shows its topics section, the next when
 * it is scrolled to its end). Subclasses (GroupForumFragment) add automatic loaders (getNumAutomaticLoaders,
 * getLocalLoader) and hand the other loader indexes to this class. Arguments as GroupForumFragment.newInstance puts
 * them: ARG_TAG, ARG_SORT, ARG_QUICK_DATE, ARG_GROUP_ID, ARG_SEPARATE_ANNOUNCEMENTS.
 * This class once stood as forums.topiclist.ForumTopicListFragment, a name the current app's AndroidX list now
 * holds; written from its callers.
 */
public class ForumTopicListLoaderFragment extends ComponentFragment<ForumTopicListLoaderFragmentModel>
        implements BaseLoadableSectionedListViewAdapter.SectionLoadListener<Object, BnetPostResponse>, AbsListView.OnScrollListener {

    /** The topic pages' loader, kept clear of the automatic loaders (0, 1, ...) that subclasses add. */
    private static final int LOADER_INDEX_TOPICS = 100;

    /**
     * Set by the view binding from R.id.topics_listview and set back to null when it unbinds.
     */
    ListView m_topicsListView;

    /**
     * The filter settings are read once from the arguments in onCreate and passed unchanged to
     * every page loader.
     */
    private ForumCategory m_tag;
    private BnetForumTopicsSortEnum m_sort;
    private BnetForumTopicsQuickDateEnum m_quickDate;
    private String m_groupId;
    private boolean m_separateAnnouncements;

    /**
     * Made in onCreate, before any view exists; onSaveInstanceState stores its state, and the next
     * adapter restores it from savedInstanceState.
     */
    private TopicListAdapter m_adapter;
    /**
     * Null when the host activity does not implement the interface, and then topic taps do
     * nothing.
     */
    private ForumTopicClickListener m_clickListener;
    /**
     * Holds true from the moment a page is requested until updateViews delivers it. Both isLoading
     * and onScroll read it, so the two paths never request a second page while one is in flight.
     */
    private boolean m_loadingTopics;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ForumTopicClickListener) {
            m_clickListener = (ForumTopicClickListener) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments must be set, because a null bundle here throws. They are read before
        // super.onCreate so the filter fields are already filled if the base class asks for a
        // loader.
        final Bundle args = getArguments();
        m_tag = args.getParcelable("ARG_TAG");
        m_sort = (BnetForumTopicsSortEnum) args.getSerializable("ARG_SORT");
        m_quickDate = (BnetForumTopicsQuickDateEnum) args.getSerializable("ARG_QUICK_DATE");
        m_groupId = args.getString("ARG_GROUP_ID");
        m_separateAnnouncements = args.getBoolean("ARG_SEPARATE_ANNOUNCEMENTS");

        super.onCreate(savedInstanceState);

        m_adapter = new TopicListAdapter(getActivity(), m_separateAnnouncements, m_imageRequester, savedInstanceState);
        // The adapter shares the model's cache, which populateSearchResponse fills with the
        // authors and groups of each page, so rows can look them up.
        m_adapter.setForumDataCache(getModel().getForumDataCache());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setPullToRefresh(view);

        m_topicsListView.setAdapter(m_adapter);
        m_topicsListView.setOnScrollListener(this);
        m_topicsListView.setOnItemClickListener(new BaseSectionedListViewAdapter.OnItemClickListener<Object, BnetPostResponse>() {
            @Override
            public void onSectionItemClick(BaseSectionedListViewAdapter<Object, BnetPostResponse> adapter, View view, int sectionPosition, long id) {
            }

            @Override
            public void onChildItemClick(BaseSectionedListViewAdapter<Object, BnetPostResponse> adapter, View view, int sectionPosition, int childPosition, long id) {
                // A null child or a missing listener turns the tap into a no-op.
                final BnetPostResponse topic = adapter.getChildObject(sectionPosition, childPosition);
                if (topic != null && m_clickListener != null) {
                    m_clickListener.onTopicClick(topic);
                }
            }
        });

        // topics already in the model (a view made again) show at once; an empty list loads when it shows its section
        if (getModel().getTopics().isEmpty()) {
            // An empty model gets no rows here; the adapter calls loadSection when it shows the
            // topics section, and that call fetches page zero.
            m_adapter.setSectionListener(m_adapter.getTopicsSectionIndex(), this);
        } else {
            populateTopics(getModel());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        m_adapter.saveState(outState);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_topic_list_fragment;
    }

    @Override
    public ForumTopicListLoaderFragmentModel createModel() {
        return new ForumTopicListLoaderFragmentModel();
    }

    protected String getGroupId() {
        return m_groupId;
    }

    @Override
    protected TorrinoLoader<ForumTopicListLoaderFragmentModel> getLocalLoader(Context context, int loaderIndex, boolean reload) {
        TorrinoLoader<ForumTopicListLoaderFragmentModel> loader = null;
        // Only index 100 is served here; any other index gets null, which leaves those loaders to
        // subclasses.
        if (loaderIndex == LOADER_INDEX_TOPICS) {
            // A null tag and a tag whose text is empty both send null, so neither filters by tag.
            String tag = m_tag != null ? m_tag.toString() : "";
            // The page number is read when the loader is made. populateSearchResponse adds one
            // after each page, so after pages 0 and 1 have arrived the next loader asks for page
            // 2.
            loader = new ForumTopicListFragmentLoader(context, tag.length() == 0 ? null : tag, m_sort, m_quickDate, getModel().getNextPage(), m_groupId);
        }
        return loader;
    }

    @Override
    protected void updateViews(Context context, ForumTopicListLoaderFragmentModel model, int loaderIndex) {
        super.updateViews(context, model, loaderIndex);
        if (loaderIndex == LOADER_INDEX_TOPICS) {
            // The flag is cleared before the rows are rebuilt, so a scroll that lands on the new
            // end can ask for the following page.
            m_loadingTopics = false;
            populateTopics(model);
        } else {
            // a subclass's loader (GroupForumFragment's group, whose membership picks its menus): the menus are made again
            invalidateOptionsMenu();
        }
    }

    private void populateTopics(ForumTopicListLoaderFragmentModel model) {
        // The model holds every page loaded so far, so the rows are rebuilt from scratch instead
        // of appended. For example, when a second page of 20 arrives, the adapter is emptied and
        // all 40 topics are added again, with no duplicates.
        m_adapter.clear();
        for (BnetPostResponse topic : model.getTopics()) {
            // A topic goes to the announcement section only when separation is on and its category
            // set contains Announcement. A null category counts as an ordinary topic.
            if (m_separateAnnouncements && topic.category != null && topic.category.contains(BnetForumPostCategoryEnums.Announcement)) {
                m_adapter.addAnnouncement(topic);
            } else {
                m_adapter.addTopic(topic);
            }
        }
        // The model's hasMore value sets whether the topics section can still load, and the
        // loading mark that loadNextPage set is cleared.
        m_adapter.setSectionStatus(m_adapter.getTopicsSectionIndex(), model.hasMore());
        m_adapter.setSectionLoading(m_adapter.getTopicsSectionIndex(), false);
    }

    private void loadNextPage() {
        // The flag is set at once, not inside the posted runnable, so scroll callbacks that arrive
        // before the runnable runs cannot queue a second load.
        m_loadingTopics = true;
        // started after the list's layout pass that asked for it
        m_topicsListView.post(new Runnable() {
            @Override
            public void run() {
                // The posted runnable can run after the fragment is no longer ready; in that case
                // the loader does not start.
                if (isReady()) {
                    m_adapter.setSectionLoading(m_adapter.getTopicsSectionIndex(), true);
                    startLoader(LOADER_INDEX_TOPICS, true);
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        // The model is reset before super.onRefresh, so any topics loader made afterwards asks for
        // page 0 again.
        getModel().resetTopics();
        m_loadingTopics = false;
        m_adapter.clear();
        m_adapter.resetAllSectionStates();
        // The listener is registered again so the now empty topics section triggers loadSection
        // for the first page.
        m_adapter.setSectionListener(m_adapter.getTopicsSectionIndex(), this);
        m_adapter.notifyDataSetChanged();
        super.onRefresh();
    }

    // SectionLoadListener: the first page

    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter<Object, BnetPostResponse> adapter, int sectionPosition) {
        return m_loadingTopics;
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter<Object, BnetPostResponse> adapter, int sectionPosition) {
        loadNextPage();
    }

    // OnScrollListener: the next pages

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // The check needs the last visible row to reach the end of the list. For example, with 25
        // rows, the first visible at 18 and 7 visible, 18 + 7 ≥ 25, so the next page loads. A
        // count of zero rows, a missing model or no more pages all skip the load.
        if (!m_loadingTopics && getModel() != null && getModel().hasMore() && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }
}
