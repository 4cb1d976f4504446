/*
 * Supplies the RootActionHandler to use for the currently selected navigation item.
 */
package com.valdelor.bungiemobile.experiences.root;

import com.valdelor.bungiemobile.experiences.navdrawer.model.NavigationItem;

public interface RootActionProvider {
    RootActionHandler getRootActionHandler(NavigationItem currentItem);
}
