/*
 * Hosts a clan's forum topic list and routes topic taps. start packs the clan id into the launch
 * intent, parseExtras reads it back, and createContentFragment hands it to the list fragment. A
 * tapped topic opens a creation page, a detail fragment inside the optional content frame when the
 * layout has one, or a separate topic activity. m_detailTopic remembers which post the in-place
 * detail pane shows.
 */
package com.valdelor.bungiemobile.experiences.clan.forums;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.clan.ClanForumsFragment;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumUtils;
import com.valdelor.bungiemobile.experiences.forums.fragments.ForumTopicFragment;
import com.valdelor.bungiemobile.experiences.forums.listeners.TopicClickListener;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;
import com.valdelor.bungiemobile.experiences.root.RootActivity;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public class ClanForumsActivity extends TorrinoActivity implements TopicClickListener {
    /**
     * Prefixing the key with the class name keeps it from clashing with other activities' extras.
     */
    private static final String EXTRA_CLAN_ID = ClanForumsActivity.class.getName() + ".CLAN_ID";

    String m_clanId;

    private BnetPostResponse m_detailTopic;

    //////////////////////////////////////////////////////////////////////////////////////////
    // Statics
    //////////////////////////////////////////////////////////////////////////////////////////

    public static void start(Context context, String clanId) {
        final Intent newIntent = new Intent(context, ClanForumsActivity.class);
        newIntent.putExtra(EXTRA_CLAN_ID, clanId);
        context.startActivity(newIntent);
    }

    //////////////////////////////////////////////////////////////////////////////////////////
    // Activity overrides
    //////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void parseExtras(@NonNull Bundle extras) {
        // getString yields null when the extra is absent, and that null then reaches
        // ClanForumsFragment.newInstance.
        m_clanId = extras.getString(EXTRA_CLAN_ID);
    }

    @NonNull
    @Override
    protected Fragment createContentFragment(@Nullable Bundle savedInstanceState) {
        return ClanForumsFragment.newInstance(m_clanId);
    }

    @Override
    protected boolean requiresAuth() {
        return false;
    }

    @Override
    protected void addDataToParentIntent(@NonNull Intent upIntent) {
        super.addDataToParentIntent(upIntent);

        // Tags the up intent with the Clans navigation item for the root activity.
        RootActivity.decorateIntentNavItem(upIntent, NavigationItem.Clans);
    }

    @Override
    protected boolean refreshAvailable() {
        return false;
    }

    @Override
    public void onTopicClick(@NonNull BnetPostResponse post, @NonNull Context context) {
        if (ForumUtils.isCreationPost(post)) {
            final Intent intent = new Intent(this, CreationItemActivity.class);
            intent.putExtra(CreationItemActivity.EXTRA_POST_ID, post.getPostId());
            startActivity(intent);
        } else if (findViewById(R.id.content_frame_optional) != null) {
            final Fragment detailFragment = ForumTopicFragment.newInstance(post.getPostId(), null);
            setContentFragment(R.id.content_frame_optional, "FRAGMENT_TAG_DETAILS", detailFragment);
            m_detailTopic = post;
        } else {
            final Intent intent = new Intent(this, ForumTopicActivity.class);
            // CLEAR_TOP clears the activities above an existing ForumTopicActivity in the task
            // instead of stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("topicId", post.getPostId());
            startActivity(intent);
        }
    }

    @Override
    public boolean loadDetailPost(@NonNull BnetPostResponse post) {
        // Without the optional frame there is no in-place pane, so nothing is recorded.
        if (findViewById(R.id.content_frame_optional) == null) {
            return false;
        }
        // The comparison is by reference, so an equal post from a fresh load still returns true
        // and is recorded again.
        if (post == m_detailTopic) {
            return false;
        }
        m_detailTopic = post;
        return true;
    }

}
