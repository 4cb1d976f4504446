package com.valdelor.bungiemobile.experiences.common.views;

/**
 * Reports the current page.
 */
public interface CurrentPageTracker {
    /**
     * Implementers decide whether pages count from zero or one.
     */
    int getCurrentPage();
}
