/*
 * Creates a LoadingViewComponent, registers it on the fragment through addComponent and returns
 * addComponent's result.
 */
package com.valdelor.app.rx.components.loadingview

import com.valdelor.app.rx.components.base.RxComponentFragment

fun RxComponentFragment<*>.addComponentLoadingView(): LoadingViewComponent {
    return addComponent(LoadingViewComponent())
}
