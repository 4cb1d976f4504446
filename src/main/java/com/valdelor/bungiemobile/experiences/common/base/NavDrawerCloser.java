package com.valdelor.bungiemobile.experiences.common.base;

/**
 * A simple interface that fragments can use to ask their hosting activity to
 * close the nav drawer.
 */
public interface NavDrawerCloser {
    /**
     * Returns nothing, so the caller cannot tell whether a drawer was open.
     */
    void closeNavDrawer();
}
