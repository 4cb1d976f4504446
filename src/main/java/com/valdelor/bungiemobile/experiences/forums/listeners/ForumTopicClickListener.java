package com.valdelor.bungiemobile.experiences.forums.listeners;

import com.valdelor.bungiemobile.platform.codegen.contracts.contract.BnetPostResponse;

/**
 * The older forum screens' topic click listener (their TopicClickListener; that name holds the
 * current app's form, which takes the current client's post and a context): the older topic list
 * hands the chosen topic of the older client to its activity.
 */
public interface ForumTopicClickListener {
    void onTopicClick(BnetPostResponse topic);
}
