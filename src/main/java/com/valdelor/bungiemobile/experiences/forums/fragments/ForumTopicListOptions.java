/*
 * Static helpers for the forum topic list's options menu. getMenuResourceId names the menu
 * resource. updateOptionsMenu enables the create-post, create-poll and create-question items
 * exactly when the user is signed in. onOptionsItemSelected routes a tapped item to the matching
 * ForumCreateTopicToolbarListener callback.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.R;
import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

public abstract class ForumTopicListOptions {
    /**
     * Same as the full overload, with no owner group and isDirty set to false.
     */
    public static boolean onOptionsItemSelected(MenuItem item, ForumCreateTopicToolbarListener toolbarListener, ForumCategory tag) {
        return onOptionsItemSelected(item, toolbarListener, tag, null, false);
    }
    /**
     * Returns true after calling the listener for one of the four handled ids. Any other id
     * returns false without touching the listener.
     */
    public static boolean onOptionsItemSelected(MenuItem item, ForumCreateTopicToolbarListener toolbarListener, ForumCategory tag, BnetGroupResponse ownerGroup, boolean isDirty) {
        switch(item.getItemId()) {
            case R.id.menu_forum_change_language:
                toolbarListener.onClickChangeForumLanguage();
                return true;
            case R.id.menu_forum_create_post:
                toolbarListener.onClickCreateTopic(tag, ownerGroup, isDirty);
                return true;
            case R.id.menu_forum_create_poll:
                toolbarListener.onClickCreatePoll(tag, ownerGroup, isDirty);
                return true;
            case R.id.menu_forum_create_question:
                toolbarListener.onClickCreateQuestion(tag, ownerGroup, isDirty);
                return true;
        }

        return false;
    }

    public static void updateOptionsMenu(Menu menu, Context context) {
        MenuItem mi = menu.findItem(R.id.menu_forum_create_post);
        MenuItem polls = menu.findItem(R.id.menu_forum_create_poll);
        MenuItem questions = menu.findItem(R.id.menu_forum_create_question);

        // The sign-in state is read once, so all three items get the same enabled state.
        boolean isSignedIn = BnetApp.get(context).loginSession().isSignedIn();

        // findItem returns null when the inflated menu has no item with that id, so each item is
        // checked before use.
        if(mi != null) {
            mi.setEnabled(isSignedIn);
        }

        if(polls != null) {
            polls.setEnabled(isSignedIn);
        }

        if(questions != null) {
            questions.setEnabled(isSignedIn);
        }
    }

    public static int getMenuResourceId() {
        return R.menu.forum_topic_list;
    }
}
