package com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata;

import android.content.Intent;

import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;

/**
 * Holds the navigation item that a list row represents and its launch intent. The fields are
 * public and mutable.
 */
public class NavigationListItemData {
    public NavigationItem m_navButton;
    public Intent m_intent;

    public NavigationListItemData(NavigationItem navButton, Intent intent) {
        m_navButton = navButton;
        m_intent = intent;
    }
}
