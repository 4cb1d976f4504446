/*
 * Turns action-bar button clicks into launches of the topic-creation activity, then opens the new
 * topic when that activity returns. Each of the three click callbacks passes its own post category
 * to createTopic. createTopic packs the category, an optional tag and an optional group into an
 * Intent and starts the activity for a result. The host activity must forward its onActivityResult
 * calls here, because this class has no other way to see the returned post.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

import android.app.Activity;
import android.content.Intent;

import com.valdelor.bungiemobile.experiences.forums.ForumCreateTopicActivity;
import com.valdelor.bungiemobile.experiences.forums.ForumTopicActivity;
import com.valdelor.bungiemobile.platform.TorrinoLog;
import com.valdelor.bungiemobile.platform.codegen.contracts.forum.BnetForumPostCategoryEnums;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;
import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;

import java.util.EnumSet;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumTopicListActionBarListenerImpl implements ForumTopicListActionBarListener {
    /**
     * Request code given to startActivityForResult and matched again in onActivityResult.
     */
    public static final int CREATE_TOPIC_REQUEST = 0;
    // Private member
    private Activity m_activity;

    // Construction
    public ForumTopicListActionBarListenerImpl(Activity activity) {
        m_activity = activity;
    }
    // Impl
    @Override
    public void onClickCreateTopic(String tag, BnetGroupResponse group, boolean userIsAdmin) {
        createTopic(tag, group, userIsAdmin, BnetForumPostCategoryEnums.TextOnly);
    }

    @Override
    public void onClickCreateQuestion(String tag, BnetGroupResponse group, boolean userIsAdmin) {
        createTopic(tag, group, userIsAdmin, BnetForumPostCategoryEnums.Question);
    }

    @Override
    public void onClickCreatePoll(String tag, BnetGroupResponse group, boolean userIsAdmin) {
        createTopic(tag, group, userIsAdmin, BnetForumPostCategoryEnums.Poll);
    }

    /**
     * The category is wrapped in a one-element EnumSet so enumSetValue can turn it into the value
     * stored under "type".
     */
    private void createTopic(String tag, BnetGroupResponse group, boolean userIsAdmin, BnetForumPostCategoryEnums category) {
        Intent intent = new Intent(m_activity, ForumCreateTopicActivity.class);

        // Add the type
        intent.putExtra("type", BnetForumPostCategoryEnums.enumSetValue(EnumSet.of(category)));

        // Set the default tag if we're showing one
        if (tag != null) {
            intent.putExtra("tag", tag);
        }

        // Set the activity group arguments if we have a group
        if (group != null) {
            // The group travels as its toString() text, so the receiver must parse it back from a
            // string; userIsAdmin is only sent together with a group.
            intent.putExtra("group", group.toString());
            intent.putExtra("userIsAdmin", userIsAdmin);
        }

        // Launch the activity
        m_activity.startActivityForResult(intent, CREATE_TOPIC_REQUEST);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored, so nothing opens when the user backs out of
        // creating a topic.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CREATE_TOPIC_REQUEST:
                    BnetPostResponse post = null;
                    try {
                        final JSONObject obj = new JSONObject(data.getExtras().getString("post"));

                        // Only a JSONException is caught and logged; post then stays null and no
                        // topic view is started.
                        post = BnetPostResponse.fromJSON(obj);
                    } catch (JSONException e) {
                        TorrinoLog.exception(e);
                    }
                    if (post != null) {
                        Intent viewIntent = new Intent(m_activity, ForumTopicActivity.class);
                        // The new topic is opened by its postId alone, so the viewer reloads the
                        // topic rather than reusing this parsed response.
                        viewIntent.putExtra("topicId", post.postId);
                        m_activity.startActivity(viewIntent);
                    }
                    break;
            }
        }
    }

}
