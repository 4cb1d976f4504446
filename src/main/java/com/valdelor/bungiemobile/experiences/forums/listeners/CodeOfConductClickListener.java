/*
 * Forwards a tap on any string row bound to it to the forum home action handler's code-of-conduct
 * action.
 */
package com.valdelor.bungiemobile.experiences.forums.listeners;

import android.view.View;

import com.valdelor.bungiemobile.experiences.forums.root.ForumHomeActionHandler;
import com.valdelor.bungieui.layouts.sectionedadapter.items.AdapterChildItem;

public class CodeOfConductClickListener implements AdapterChildItem.OnClickListener<String> {
    public CodeOfConductClickListener(ForumHomeActionHandler actionHandler) {
        m_actionHandler = actionHandler;
    }

    @Override
    public void onListViewItemClick(String item, View v) {
        // The tapped item and view are ignored, and the handler is not null-checked before this
        // call.
        m_actionHandler.onCodeOfConductClick();
    }

    private final ForumHomeActionHandler m_actionHandler;
}
