/*
 * Forwards a tap on a forum category row to the forum home action handler. The category object is
 * passed on unchanged, along with the tapped view's context.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.view.View;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;

public class ForumCategoryClickListener implements AdapterChildItem.OnClickListener<ForumCategory> {
    public ForumCategoryClickListener(ForumHomeActionHandler actionHandler) {
        m_actionHandler = actionHandler;
    }

    @Override
    public void onListViewItemClick(ForumCategory item, View v) {
        // The handler is not null-checked here, unlike in the tag listener.
        m_actionHandler.onCategoryClick(item, v.getContext());
    }

    private final ForumHomeActionHandler m_actionHandler;
}
