/*
 * Turns a tap on a followed-tag row into a forum category. The category is built from the tag's
 * display name and the current core settings, then passed to the forum home action handler with
 * the tapped view's context.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.text.TextUtils;
import android.view.View;

import com.valdelor.bungiemobile.experiences.forums.ForumCategory;
import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungienet.platform.codegen.contracts.contract.BnetLegacyFollowingResponse;
import com.valdelor.bungienet.platform.coresettings.CoreSettings;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;

public class ForumCategoriesTagClickListener implements AdapterChildItem.OnClickListener<BnetLegacyFollowingResponse> {
    public ForumCategoriesTagClickListener(ForumHomeActionHandler actionHandler) {
        m_actionHandler = actionHandler;
    }

    @Override
    public void onListViewItemClick(BnetLegacyFollowingResponse item, View v) {
        // The tap is dropped silently when there is no handler, no tag detail, or a null or empty
        // display name.
        if (m_actionHandler != null && item.getDetail() != null && !TextUtils.isEmpty(item.getDetail().getDisplayName())) {
            m_actionHandler.onTagClick(new ForumCategory(item.getDetail().getDisplayName(), CoreSettings.settings()), v.getContext());
        }
    }

    private final ForumHomeActionHandler m_actionHandler;
}
