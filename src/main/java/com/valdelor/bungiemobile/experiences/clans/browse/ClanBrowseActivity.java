/*
 * Hosts the clan browsing screen, with ClanBrowseFragment as its content, and decides where a
 * clicked forum topic opens. Creation posts open CreationItemActivity. Other topics load into the
 * optional side pane when the layout has one, or open ForumTopicActivity otherwise. m_detailTopic
 * remembers the topic shown in the side pane, so that loadDetailPost can tell whether a different
 * topic needs loading.
 */
package com.valdelor.bungiemobile.experiences.clans.browse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public class ClanBrowseActivity extends TorrinoActivity implements TopicClickListener {
    public static void start(final Context context) {
        context.startActivity(new Intent(context, ClanBrowseActivity.class));
    }

    /**
     * Topic currently shown in the side pane; set only in two-pane mode and compared by reference,
     * not equality, in loadDetailPost.
     */
    private BnetPostResponse m_detailTopic;

    @Override
    protected Fragment createContentFragment(final Bundle savedInstanceState) {
        return ClanBrowseFragment.newInstance();
    }

    @Override
    protected void parseExtras(final Bundle extras) {
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onTopicClick(final BnetPostResponse topic, final Context mainContext) {
        if (ForumUtils.isCreationPost(topic)) {
            final Intent intent = new Intent(this, CreationItemActivity.class);
            intent.putExtra(CreationItemActivity.EXTRA_POST_ID, topic.getPostId());
            startActivity(intent);
        } else {
            // The presence of the optional frame in the inflated layout is what selects the
            // two-pane path over launching a separate activity.
            if (this.findViewById(R.id.content_frame_optional) != null) {
                this.setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", ForumTopicFragment.newInstance(topic.getPostId(), null));
                m_detailTopic = topic;
            } else {
                final Intent intent = new Intent(this, ForumTopicActivity.class);
                // With CLEAR_TOP, an existing ForumTopicActivity in the task is brought forward
                // and the activities above it are cleared, instead of another copy being stacked.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("topicId", topic.getPostId());
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean loadDetailPost(final BnetPostResponse topic) {
        // Returns true only in two-pane mode when the topic is a different object from the one
        // recorded, and records it. A second call with the same topic object therefore returns
        // false.
        if (this.findViewById(R.id.content_frame_optional) != null && topic != m_detailTopic) {
            m_detailTopic = topic;
            return true;
        }
        return false;
    }

}
