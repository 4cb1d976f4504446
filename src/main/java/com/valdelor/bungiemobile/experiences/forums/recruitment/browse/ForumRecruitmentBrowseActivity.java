/*
 * Hosts the recruitment browse screen for a forum category passed in the extras, and routes topic
 * selections either into a side detail pane or to a separate topic activity. Whether the pane
 * exists is decided by looking up content_frame_optional in the current layout. Pane loads from
 * loadDetailPost go through a Handler-posted task, with at most one pending at a time, and
 * m_detailTopic records the topic shown so a repeat request for the same object is ignored.
 * Activity results are forwarded to the create-topic toolbar listener.
 */
package com.valdelor.bungiemobile.experiences.forums.recruitment.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumCreateTopicToolbarListenerImpl;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.index.PostActionHandler;
import com.valdelor.bungiemobile.experiences.forums.index.PostActionHandlerProvider;
import com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.loc.ForumLanguageSelection;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public class ForumRecruitmentBrowseActivity extends TorrinoActivity implements TopicClickListener, PostActionHandlerProvider, ForumLanguageSelection.ForumLanguageSelectionListener {

    private ForumCategory m_tag;

    /**
     * Topic currently shown in the detail pane; loadDetailPost compares against it by reference,
     * not by post id.
     */
    private BnetPostResponse m_detailTopic;
    private PostActionHandler m_posPostActionHandler;
    private ForumCreateTopicToolbarListenerImpl m_forumActionBarListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(R.string.FORUMS_recruitment_title);
        m_forumActionBarListener = new ForumCreateTopicToolbarListenerImpl(this, this);
        m_posPostActionHandler = new PostActionHandler(this);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    protected void parseExtras(Bundle extras) {
        // Category stored under "TAG", later handed to the browse fragment.
        m_tag = extras.getParcelable("TAG");
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected Fragment createContentFragment(Bundle savedInstanceState) {
        return ForumRecruitmentBrowseFragment.newInstance(m_tag);
    }

    @Override
    protected int getDefaultContentViewLayout() {
        return R.layout.activity_master_detail;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the toolbar listener, which received this activity when created.
        m_forumActionBarListener.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTopicClick(BnetPostResponse topic, Context context) {
        // With a pane, the detail fragment is replaced at once; otherwise ForumTopicActivity
        // opens, and CLEAR_TOP brings back an existing instance in the task, clearing activities
        // above it.
        if(findViewById(R.id.content_frame_optional) != null) {
            setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", ForumTopicFragment.newInstance(topic.getPostId(), null));
            m_detailTopic = topic;
        } else {
            Intent intent = new Intent(this, ForumTopicActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("topicId", topic.getPostId());
            startActivity(intent);
        }
    }

    @Override
    public PostClickListener getPostClickListener() {
        return m_posPostActionHandler;
    }

    @Override
    public void onForumLanguageSelection() {
        // A forum language change reloads the content through onRefresh.
        onRefresh();
    }

    /**
     * Deferred pane load; it clears m_loadFrameTopicTask after running so cancelFrameTopicLoad has
     * nothing left to remove.
     */
    private class LoadTopicInFrame implements Runnable {
        private final String m_postId;

        public LoadTopicInFrame(String postId) {
            m_postId = postId;
        }

        @Override
        public void run() {
            Fragment fragment = ForumTopicFragment.newInstance(m_postId, null);
            setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", fragment);
            m_loadFrameTopicTask = null;
        }
    }

    private LoadTopicInFrame m_loadFrameTopicTask;
    private Handler m_handler = new Handler();
    /**
     * Removes a load that was posted but has not run yet, so only the latest request replaces the
     * pane.
     */
    private void cancelFrameTopicLoad() {
        if(m_loadFrameTopicTask != null) {
            m_handler.removeCallbacks(m_loadFrameTopicTask);
            m_loadFrameTopicTask = null;
        }
    }

    @Override
    public boolean loadDetailPost(BnetPostResponse post) {
        if(findViewById(R.id.content_frame_optional) != null) {
            if(post != m_detailTopic) {
                loadFrameTopic(post);
                return true;
            }
        }

        return false;
    }

    private void loadFrameTopic(BnetPostResponse post) {
        // Set before the task runs, so a second call with the same post while the load is still
        // pending is already treated as shown.
        m_detailTopic = post;

        cancelFrameTopicLoad();
        m_loadFrameTopicTask = new LoadTopicInFrame(m_detailTopic.getPostId());
        m_handler.post(m_loadFrameTopicTask);
    }
}
