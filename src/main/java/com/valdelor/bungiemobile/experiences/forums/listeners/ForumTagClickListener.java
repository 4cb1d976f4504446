package com.valdelor.bungiemobile.experiences.forums.listeners;

/**
 * The older forum screens' tag click listener (their TagClickListener; that name holds the current
 * app's form, which takes a ForumCategory and a context): a tag is chosen by its text.
 */
public interface ForumTagClickListener {
    void onTagClick(String topicTag);
}
