/*
 * Loads a group by id through DestinyGroupResponseLoader, passing a fixed false flag along with
 * the caller's refresh flag. On success, the group response goes to the topic-list model's
 * populate.
 */
package com.valdelor.bungiemobile.experiences.forums.loaders;

import android.content.Context;

import com.valdelor.bungiemobile.data.loaders.DestinyGroupResponseLoader;
import com.valdelor.bungiemobile.experiences.forums.topiclist.ForumTopicListLoaderFragmentModel;
import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

public class TopicListGetGroupLoader extends DestinyGroupResponseLoader<ForumTopicListLoaderFragmentModel> {
    public TopicListGetGroupLoader(Context context, String groupId, boolean isRefreshing) {
        // The third argument is always false; only groupId and isRefreshing come from the caller.
        super(context, groupId, false, isRefreshing);
    }

    @Override
    protected void onLoadWithDataSuccess(Context context, ForumTopicListLoaderFragmentModel data, BnetGroupResponse response) {
        // The model fills itself from the group response; this loader adds no checks of its own.
        data.populate(response);
    }
}
