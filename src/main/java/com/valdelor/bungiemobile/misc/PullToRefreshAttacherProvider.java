/*
 * Interface for components that expose a shared PullToRefreshAttacher instance to other code.
 */
package com.valdelor.bungiemobile.misc;

import uk.co.senab.actionbarpulltorefresh.library.PullToRefreshAttacher;

/**
 * Supplies a {@link PullToRefreshAttacher} instance.
 */
public interface PullToRefreshAttacherProvider {
    public PullToRefreshAttacher getPullToRefreshAttacher();
}
