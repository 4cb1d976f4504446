/*
 * Hands out the topic-list action bar listener to any caller that asks for it.
 */
package com.valdelor.bungiemobile.experiences.forums.fragments;

public interface ForumTopicActionBarListenerProvider {
    ForumTopicListActionBarListener getActionbarListener();
}
