/*
 * Lets a host supply the PostClickListener that handles forum post actions.
 */
package com.valdelor.bungiemobile.experiences.forums.index;

import com.valdelor.bungiemobile.experiences.forums.listeners.PostClickListener;

public interface PostActionHandlerProvider
{
    PostClickListener getPostClickListener();
}
