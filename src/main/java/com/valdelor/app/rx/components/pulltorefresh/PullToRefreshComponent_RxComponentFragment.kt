/*
 * Registers a PullToRefreshComponent on a fragment, with the fragment itself as the refresh
 * listener.
 */
package com.valdelor.app.rx.components.pulltorefresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.valdelor.app.R
import com.valdelor.app.rx.ListFragment
import com.valdelor.app.rx.components.base.RxComponentFragment

fun RxComponentFragment<*>.addComponentPullToRefresh(
    pullToRefreshLayoutId: Int
): PullToRefreshComponent {
    // The cast throws ClassCastException if the fragment does not implement
    // SwipeRefreshLayout.OnRefreshListener.
    return addComponent(PullToRefreshComponent(pullToRefreshLayoutId, this as SwipeRefreshLayout.OnRefreshListener))
}

fun ListFragment<*>.addComponentPullToRefresh(
    pullToRefreshLayoutId: Int = R.id.ptr_layout
): PullToRefreshComponent {
    // ListFragment needs no cast here, and the layout id defaults to R.id.ptr_layout.
    return addComponent(PullToRefreshComponent(pullToRefreshLayoutId, this))
}
