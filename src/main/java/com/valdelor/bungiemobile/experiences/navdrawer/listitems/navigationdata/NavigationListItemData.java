package com.valdelor.bungiemobile.experiences.navdrawer.listitems.navigationdata;

import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;

/**
 * Holds the navigation item that a list row represents. The field is public and mutable.
 */
public class NavigationListItemData {
    public NavigationItem m_navButton;
}
