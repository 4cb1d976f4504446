package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.valdelor.bungiemobile.platform.codegen.contracts.groups.BnetGroupResponse;

/**
 * This is a listener that is notified of events in the action bar
 */
public interface ForumTopicListActionBarListener {
    /**
     * Called when the user clicks the create topic button
     * @param tag The tag associated with the group being viewed
     * @param group The group being viewed
     * @param userIsAdmin If the user is an admin of this group
     */
    void onClickCreateTopic(String tag, BnetGroupResponse group, boolean userIsAdmin);

    /**
     * Called when the user clicks the create question button
     * @param tag The tag associated with the group being viewed
     * @param group The group being viewed
     * @param userIsAdmin If the user is an admin of this group
     */
    void onClickCreateQuestion(String tag, BnetGroupResponse group, boolean userIsAdmin);

    /**
     * Called when the user clicks the create poll button
     * @param tag The tag associated with the group being viewed
     * @param group The group being viewed
     * @param userIsAdmin If the user is an admin of this group
     */
    void onClickCreatePoll(String tag, BnetGroupResponse group, boolean userIsAdmin);
}
