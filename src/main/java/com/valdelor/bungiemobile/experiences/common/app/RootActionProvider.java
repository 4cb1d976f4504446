package com.valdelor.bungiemobile.experiences.common.app;

/**
 * Implemented by an older screen's activity: gives its fragments the action handler of a section.
 * (The current app's experiences.root.RootActionProvider hands out the current app's handlers.)
 */
public interface RootActionProvider {
    RootActionHandler getRootActionHandler(NavigationItem navigationItem);
}
