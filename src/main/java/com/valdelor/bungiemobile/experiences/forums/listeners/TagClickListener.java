/*
 * Callback for a tapped forum tag, passed as a category plus a context.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.content.Context;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;

public interface TagClickListener {
    void onTagClick(ForumCategory category, Context context);
}
