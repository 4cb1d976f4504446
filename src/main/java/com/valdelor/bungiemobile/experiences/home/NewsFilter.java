package com.valdelor.bungiemobile.experiences.home;

/**
 * A filter to apply to news type (patch notes are considered UPDATES for the purposes of rendering a list view).
 */
public enum NewsFilter {
    /**
     * HomeFragment maps section header clicks only to ALL and UPDATES.
     */
    ALL,
    TORRINO,
    COMMUNITY,
    DESTINY,
    UPDATES
}
