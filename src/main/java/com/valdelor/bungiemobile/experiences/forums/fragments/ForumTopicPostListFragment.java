/*
 * The posts of one forum topic, held in a single-section loadable adapter and paged through a
 * shared ForumTopicFragmentState. When the section needs more rows, the adapter calls loadSection,
 * which asks the state for the next page. The state answers through onGetPostsSuccess, which
 * appends each new post with addPost, keeping the state's post-id-to-index map in step with its
 * post list. onReload then rebuilds the adapter's children from that list. Arguments are read in
 * onAttach, before onCreate builds the adapter and registers it under ADAPTER_ID.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoFragmentState;
import com.valdelor.bungiemobile.experiences.common.base.fragments.TorrinoInjectedFragment;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.BaseLoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.experiences.common.views.sectionedlist.LoadableSectionedListViewAdapter;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostSearchResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.user.BnetGeneralUser;

import java.util.List;

/**
 * The older topic screen's fragment (its ForumTopicFragment; that name holds the current app's
 * androidx fragment on the current platform client, which the older ForumTopicActivity cannot
 * host): the posts of one topic, or of one post and its parent, paged through
 * ForumTopicFragmentState, each with a like that is rated on the server.
 */
public class ForumTopicPostListFragment extends TorrinoInjectedFragment implements ForumTopicFragmentState.TopicListener,
        BaseLoadableSectionedListViewAdapter.SectionLoadListener<Object, ForumPost> {
    /**
     * Argument keys; newInstance stores both ids even when null, and onAttach reads them back, so
     * either field may stay null.
     */
    private static final String ARG_TOPIC_ID = "TOPIC_ID";
    private static final String ARG_POST_ID = "POST_ID";
    /**
     * Registration id of the adapter, also passed with each page request in loadSection.
     */
    private static final int ADAPTER_ID = 1;
    /** RatePost's rating of a like. */
    private static final int RATING_LIKE = 100;

    public static ForumTopicPostListFragment newInstance(String topicId, String postId) {
        Bundle args = new Bundle();
        args.putString(ARG_TOPIC_ID, topicId);
        args.putString(ARG_POST_ID, postId);

        ForumTopicPostListFragment fragment = new ForumTopicPostListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both stay null when the fragment has no arguments; loadSection then asks for a page with
     * neither id.
     */
    private String m_topicId;
    private String m_postId;
    private PostListAdapter m_adapter;
    private ListView m_postsListView;

    @Override
    protected Class<? extends TorrinoFragmentState> getFragmentStateClass() {
        return ForumTopicFragmentState.class;
    }

    private ForumTopicFragmentState getForumTopicFragmentState() {
        // The cast relies on getFragmentStateClass naming ForumTopicFragmentState.
        return (ForumTopicFragmentState) m_fragmentState;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        if (args != null) {
            m_topicId = args.getString(ARG_TOPIC_ID);
            m_postId = args.getString(ARG_POST_ID);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate from the saved state so restored section states exist before
        // onViewCreated hands the adapter to the list.
        m_adapter = new PostListAdapter(savedInstanceState);
        registerLoadableAdapter(ADAPTER_ID, m_adapter);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.forum_topic_fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        m_postsListView = (ListView) view.findViewById(R.id.topic_listview);
        m_postsListView.setAdapter(m_adapter);
        // Section 0 is the only section, the one PostListAdapter's constructor adds.
        m_adapter.setSectionListener(0, this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets the adapter's section states come back through the Bundle that onCreate passes to
        // its constructor.
        m_adapter.saveState(outState);
    }

    @Override
    public void onRefresh() {
        // The state's posts are reset first, then the adapter's children and section states are
        // cleared, so the list is empty and its one section is back in its unloaded state.
        getForumTopicFragmentState().reset();
        m_adapter.clearAllChildren();
        m_adapter.resetAllSectionStates();
        m_adapter.notifyDataSetChanged();
    }

    @Override
    protected void onReload() {
        // Rebuilt from scratch on each call, so the adapter always mirrors the state's list in its
        // order; nothing is done before the fragment is ready.
        if (isReady()) {
            m_adapter.clearAllChildren();
            for (ForumPost post : getForumTopicFragmentState().getPosts()) {
                m_adapter.addChild(0, post);
            }
            m_adapter.notifyDataSetChanged();
        }
    }

    /**
     * The first tag of the topic shown, or null before it has loaded or when it has none.
     */
    public String getTopicTag() {
        // m_fragmentState can be null before the state exists, so no posts are read then.
        List<ForumPost> posts = m_fragmentState != null ? getForumTopicFragmentState().getPosts() : null;
        if (posts != null && !posts.isEmpty()) {
            List<String> tags = posts.get(0).m_bnetPost.tags;
            if (tags != null && !tags.isEmpty()) {
                return tags.get(0);
            }
        }
        return null;
    }

    /**
     * A reply that the user wrote comes after the posts shown.
     */
    public void onNewReply(BnetPostResponse newReply) {
        addPost(newReply);
        onReload();
    }

    /**
     * An edited post takes the place of the one shown with its id.
     */
    public void onPostEdited(BnetPostResponse savedPost) {
        // The map gives the post's position in the state's list; an id not shown leaves the list
        // unchanged.
        Integer index = getForumTopicFragmentState().getPostIdToPostIndexMap().get(savedPost.postId);
        if (index != null) {
            getForumTopicFragmentState().getPosts().get(index).m_bnetPost = savedPost;
            onReload();
        }
    }

    private void addPost(BnetPostResponse bnetPost) {
        // Posts already listed are skipped, so a page that repeats earlier posts, or a reply
        // already added, shows once.
        if (getForumTopicFragmentState().getPostIdToPostIndexMap().containsKey(bnetPost.postId)) {
            return;
        }
        ForumPost post = new ForumPost();
        post.m_bnetPost = bnetPost;
        // A missing threadDepth counts as depth 0.
        post.m_depth = bnetPost.threadDepth != null ? bnetPost.threadDepth : 0;
        List<ForumPost> posts = getForumTopicFragmentState().getPosts();
        // The index is recorded before the add, so it equals the post's position afterwards: with
        // 3 posts listed, the new one gets index 3.
        getForumTopicFragmentState().getPostIdToPostIndexMap().put(bnetPost.postId, posts.size());
        posts.add(post);
    }

    // SectionLoadListener
    @Override
    public boolean isLoading(BaseLoadableSectionedListViewAdapter<Object, ForumPost> adapter, int sectionPosition) {
        // The adapter shows its section as loading while the state has a page request in flight.
        return getForumTopicFragmentState().isGettingPosts();
    }

    @Override
    public void loadSection(BaseLoadableSectionedListViewAdapter<Object, ForumPost> adapter, int sectionPosition) {
        // A post id alone asks for that post and its parent; otherwise the topic's next page.
        boolean isParentId = m_topicId == null && m_postId != null;
        // newInstance(null, "42") gives isParentId true; newInstance("7", null) or
        // newInstance("7", "42") give false.
        getForumTopicFragmentState().requestNextPage(getActivity(), ADAPTER_ID, sectionPosition, m_topicId, m_postId, isParentId);
    }

    // TopicListener
    @Override
    public void onGetPostsSuccess(BnetPostSearchResponse appendedPosts) {
        // A response with null results adds nothing, yet onReload still runs.
        if (appendedPosts.results != null) {
            for (BnetPostResponse bnetPost : appendedPosts.results) {
                addPost(bnetPost);
            }
        }
        onReload();
    }

    @Override
    public void onGetPostsFailure() {
        // Only a short toast; the posts already listed stay.
        Toast.makeText(getActivity(), R.string.FORUMS_invalid_topic, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGetRepliesSuccess(ForumPost parentPost, BnetPostSearchResponse appendedPosts) {
    }

    @Override
    public void onGetRepliesFailure() {
    }

    @Override
    public void onPollVoteSuccess() {
    }

    @Override
    public void onPollVoteFailure() {
    }

    @Override
    public void onGetPollSuccess() {
    }

    @Override
    public void onGetPollFailure() {
    }

    @Override
    public void onHidePostSuccess() {
    }

    @Override
    public void onHidePostFailure() {
    }

    @Override
    public void onRatePostSuccess(ForumPost updatedPost) {
        // A null post changes nothing; otherwise the local flags are set so the next bind disables
        // its like button without reloading the page.
        if (updatedPost != null) {
            updatedPost.m_bnetPost.userHasRated = true;
            updatedPost.m_bnetPost.userRating = RATING_LIKE;
            m_adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRatePostFailure(ForumPost updatedPost) {
    }

    @Override
    public void onReportPostSuccess() {
    }

    @Override
    public void onReportPostFailure() {
    }

    @Override
    public void onMarkReplyAsAnswerSuccess() {
    }

    @Override
    public void onMarkReplyAsAnswerFailure() {
    }

    /**
     * One section of posts: the author, subject and body of each, with its like.
     */
    private class PostListAdapter extends LoadableSectionedListViewAdapter<Object, ForumPost> {
        PostListAdapter(Bundle savedInstanceState) {
            super(getActivity(), savedInstanceState);
            // A placeholder section object, since the list has one unnamed section; its empty text
            // reuses the invalid-topic string.
            addSection(new Object());
            setSectionEmptyText(0, R.string.FORUMS_invalid_topic);
        }

        @Override
        public View getLoadableSectionView(int sectionPosition, View convertView, ViewGroup parent) {
            // The section header is a blank view.
            return new View(getContext());
        }

        @Override
        public View getLoadableChildView(int sectionPosition, int childPosition, View convertView, ViewGroup parent) {
            // A recycled row is reused and every field below is set again, so nothing from its
            // previous post remains.
            View view = convertView;
            if (view == null) {
                view = m_inflater.inflate(R.layout.forum_topic_post_row, parent, false);
            }
            final ForumPost post = getChildObject(sectionPosition, childPosition);
            // The author comes from the state's data cache by membership id; when it is not there
            // the name is blank.
            BnetGeneralUser author = getForumTopicFragmentState().getForumDataCache().getUser(post.m_bnetPost.authorMembershipId);

            ((TextView) view.findViewById(R.id.post_author_textview)).setText(author != null ? author.displayName : "");
            TextView subject = (TextView) view.findViewById(R.id.post_subject_textview);
            subject.setText(post.m_bnetPost.subject);
            // The subject row is hidden when the subject is null or empty.
            subject.setVisibility(post.m_bnetPost.subject != null && post.m_bnetPost.subject.length() > 0 ? View.VISIBLE : View.GONE);
            ((TextView) view.findViewById(R.id.post_body_textview)).setText(post.m_bnetPost.body);

            View like = view.findViewById(R.id.post_like_button);
            // A null userHasRated counts as not rated, so the button stays enabled.
            like.setEnabled(!Boolean.TRUE.equals(post.m_bnetPost.userHasRated));
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The request id is kept on the post; the result arrives in onRatePostSuccess
                    // or onRatePostFailure.
                    post.m_rateRequestId = getForumTopicFragmentState().requestRatePost(getActivity(), post.m_bnetPost.postId, RATING_LIKE);
                }
            });
            return view;
        }
    }
}
