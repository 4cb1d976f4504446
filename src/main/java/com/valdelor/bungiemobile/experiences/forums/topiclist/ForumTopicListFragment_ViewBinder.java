package com.valdelor.bungiemobile.experiences.forums.topiclist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ForumTopicListFragment_ViewBinder implements ViewBinder<ForumTopicListFragment> {
    @Override
    public Unbinder bind(Finder finder, ForumTopicListFragment target, Object source) {
        return new ForumTopicListFragment_ViewBinding<>(target, finder, source);
    }
}
