package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.content.Context;

import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetPostResponse;

public interface TopicClickListener {
    /**
     * Handle selection of detail post result
     *
     * @return flag if the selection was handled internally
     */
    boolean loadDetailPost(BnetPostResponse childPost);
    /**
     * Called with a context to work from; unlike loadDetailPost it reports nothing back.
     */
    void onTopicClick(BnetPostResponse post, Context context);
}
