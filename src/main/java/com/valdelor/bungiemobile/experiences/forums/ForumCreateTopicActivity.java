/*
 * Builds the activity's content fragment by choosing between reply, edit and new-post forms of
 * ForumCreateTopicFragment, using values read from the saved-state bundle. Intent extras are
 * ignored, so the bundle is the only input to that choice. The screen requires sign-in, offers no
 * refresh or search, and closes when the home button is pressed.
 */
package com.valdelor.bungiemobile.experiences.forums;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.valdelor.bungiemobile.common.base.TorrinoActivity;
import com.valdelor.bungiemobile.experiences.forums.create.ForumCreateTopicFragment;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

/**
 * Activity to launch ForumCreateTopicFragments as a loose Activity
 */
public class ForumCreateTopicActivity extends TorrinoActivity  {
    @Override
    protected Fragment createContentFragment(final Bundle savedInstanceState) {
        Fragment fragment = null;

        ForumCategory parsedTagInput = null;
        BnetGroupResponse group = null;
        BnetPostResponse editPost = null;
        BnetPostResponse parentPost = null;
        int postType = 0;
        boolean userIsGroupAdmin = false;
        boolean quoting = false;

        // When the bundle is null, every value keeps its default. The post branch then runs with a
        // null category and group, type 0, no admin rights and no quoting.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("tag")) {
                parsedTagInput = savedInstanceState.getParcelable("tag");
            }
            if (savedInstanceState.containsKey("type")) {
                postType = savedInstanceState.getInt("type");
            }
            if (savedInstanceState.containsKey("parentPost")) {
                parentPost = (BnetPostResponse) savedInstanceState.getSerializable("parentPost");
            }
            if (savedInstanceState.containsKey("editPost")) {
                editPost = (BnetPostResponse) savedInstanceState.getSerializable("editPost");
            }
            if (savedInstanceState.containsKey("group")) {
                group = (BnetGroupResponse) savedInstanceState.getSerializable("group");
            }
            if (savedInstanceState.containsKey("userIsAdmin")) {
                userIsGroupAdmin = savedInstanceState.getBoolean("userIsAdmin");
            }
            if (savedInstanceState.containsKey("quoting")) {
                quoting = savedInstanceState.getBoolean("quoting");
            }
        }
        // A parent post takes priority over an edit post, so a bundle holding both opens a reply.
        // The post branch runs only when neither is present.
        if (parentPost != null) {
            // reply
            fragment = ForumCreateTopicFragment.newReplyInstance(parentPost, quoting);
        } else if (editPost != null) {
            // edit
            fragment = ForumCreateTopicFragment.newEditInstance(editPost, group, userIsGroupAdmin);
        } else {
            // post
            fragment = ForumCreateTopicFragment.newPostInstance(parsedTagInput, group, userIsGroupAdmin, postType);
        }

        return fragment;
    }

    @Override
    protected void parseExtras(final Bundle extras) {
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public boolean requiresAuth() {
        // Returning true marks this screen as needing a signed-in user.
        return true;
    }

    @Override
    public boolean refreshAvailable() {
        return false;
    }

    @Override
    protected boolean showSearch() {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The home button finishes this activity directly instead of passing it to the base class.
        // All other items go to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
