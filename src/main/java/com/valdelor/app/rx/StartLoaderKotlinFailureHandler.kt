/*
 * Adapts a Kotlin lambda to IRxLoader.FailureHandler, passing each connection failure straight to
 * the callback, for startLoaderKotlin.
 */
package com.valdelor.app.rx

import com.valdelor.bungienet.platform.rx.RxConnectionDataListener

class StartLoaderKotlinFailureHandler(private val failureCallback: (failure: RxConnectionDataListener.ConnectionFailure) -> Unit) : IRxLoader.FailureHandler {
    override fun call(connectionFailure: RxConnectionDataListener.ConnectionFailure) {
        return failureCallback.invoke(connectionFailure)
    }
}
