package com.valdelor.bungiemobile.experiences.common.app;

/**
 * The sections of the older screens, by which a host activity (a RootActionProvider) hands its
 * fragments the action handler of their section. (The current app's
 * experiences.navdrawer.model.NavigationItem names the current app's drawer entries, so the older
 * code imports this enum.)
 */
public enum NavigationItem {
    About,
    Advisors,
    Armory,
    Community,
    Destiny,
    Forums,
    Grimoire,
    Groups,
    Help,
    Legend,
    Media,
    News,
    Progress,
    Stats,
    Vendors
}
