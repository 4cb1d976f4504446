package com.valdelor.bungiemobile.experiences.forums.fragments;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungienet.platform.codegen.contracts.groupsv2.BnetGroupResponse;

/**
 * Interface which provides the implementing Fragment/Activity with a way to respond to
 * create-topic-related button clicks.
 */
public interface ForumCreateTopicToolbarListener {

    /**
     * When the user clicks on the button to create a new topic, this function is called.
     */
    void onClickCreateTopic(ForumCategory category, BnetGroupResponse group, boolean groupAdmin);

    /**
     * When the user clicks on the button to create a new question, this function is called.
     */
    void onClickCreateQuestion(ForumCategory category, BnetGroupResponse group, boolean groupAdmin);

    /**
     * When the user clicks on the button to create a new poll, this function is called.
     */
    void onClickCreatePoll(ForumCategory category, BnetGroupResponse group, boolean groupAdmin);

    /**
     * When the user clicks on the button to set the forum language, this function is called.
     */
    void onClickChangeForumLanguage();
}
