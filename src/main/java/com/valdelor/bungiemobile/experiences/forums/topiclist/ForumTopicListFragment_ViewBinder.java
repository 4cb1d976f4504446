/*
 * Binds a ForumTopicListLoaderFragment for ButterKnife by creating its view binding from the
 * fragment, the finder and the source.
 */
package com.valdelor.bungiemobile.experiences.forums.topiclist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicListFragment_ViewBinder implements ViewBinder<ForumTopicListLoaderFragment> {
    @Override
    public Unbinder bind(Finder finder, ForumTopicListLoaderFragment target, Object source) {
        // Unlike the other binders, this passes finder and source through uncast.
        return new ForumTopicListLoaderFragment_ViewBinding<>(target, finder, source);
    }
}
