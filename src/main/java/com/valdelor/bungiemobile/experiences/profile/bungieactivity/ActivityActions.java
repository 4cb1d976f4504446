/*
 * Turns a tapped activity message into navigation. It reads the wrapped activity's affected item
 * type and activity type, picks a target screen and extra key, and starts that screen; the Topic,
 * Tag and CommunityContent branches also log an analytics event. A message whose activity is null,
 * or whose item type matches no branch, does nothing.
 */
package com.valdelor.bungiemobile.experiences.profile.bungieactivity;

import android.content.Context;
import android.content.Intent;

import com.valdelor.bungiemobile.BnetApp;
import com.valdelor.bungiemobile.experiences.creations.view.CreationItemActivity;
import com.valdelor.bungiemobile.experiences.forums.index.ForumIndexActivity;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicActivity;
import com.valdelor.bungienet.platform.analytics.AnalyticsEvent;
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivity;
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetActivityType;
import com.valdelor.bungienet.platform.codegen.contracts.activities.BnetAffectedItemType;
import com.valdelor.bungienet.platform.codegen.contracts.contracts.BnetActivityMessage;

/**
 * Declared abstract with only a static method, so callers use it without an instance.
 */
public abstract class ActivityActions {
    public static void goToActivityMessage(Context context, BnetActivityMessage activityMessage) {
        final BnetActivity activity = activityMessage.getActivity();
        if (activity != null) {
            final BnetAffectedItemType itemType = activity.getAffectedItemType();
            final BnetActivityType activityType = activity.getActivityType();
            // Posts and replies to topics both open the topic screen by post id, while a Topic
            // with any other activity type falls to the next branch; testing Topic alone first
            // would catch replies and open them by topic id instead.
            if (itemType == BnetAffectedItemType.Post || (itemType == BnetAffectedItemType.Topic && activityType == BnetActivityType.Reply)) {
                String postId = null;
                // For a reply the affected item is the topic itself, so the reply's own post id
                // comes from the related item; for a Post the affected item is already the post.
                if (itemType == BnetAffectedItemType.Topic) {
                    postId = activity.getRelatedItemId();
                } else {
                    postId = activity.getAffectedItemId();
                }

                final Intent intent = new Intent(context, ForumTopicActivity.class);
                intent.putExtra("postId", postId);
                // Unlike the later branches, this one logs no analytics event.
                context.startActivity(intent);
            } else if (itemType == BnetAffectedItemType.Topic) {
                final String topicId = activity.getAffectedItemId();

                final Intent intent = new Intent(context, ForumTopicActivity.class);
                intent.putExtra("topicId", topicId);
                context.startActivity(intent);

                final BnetApp app = BnetApp.get(context);
                app.analytics().logEvent(AnalyticsEvent.ViewForumTopic);
            } else if (itemType == BnetAffectedItemType.Tag) {
                // Tags are passed by their description text, not by an id, under the "TAG" key of
                // the forum index screen.
                final String tag = activity.getAffectedItemDescription();
                final Intent intent = new Intent(context, ForumIndexActivity.class);
                intent.putExtra("TAG", tag);
                context.startActivity(intent);

                final BnetApp app = BnetApp.get(context);
                app.analytics().logEvent(AnalyticsEvent.ViewForumTopics);
            } else if (itemType == BnetAffectedItemType.CommunityContent) {
                String creationContentId = activity.getAffectedItemId();
                final Intent intent = new Intent(context, CreationItemActivity.class);
                // Uses the creation screen's own key constant rather than a literal string.
                intent.putExtra(CreationItemActivity.EXTRA_POST_ID, creationContentId);
                context.startActivity(intent);

                final BnetApp app = BnetApp.get(context);
                app.analytics().logEvent(AnalyticsEvent.ViewCommunityCreation);
            }
        }
    }
}
