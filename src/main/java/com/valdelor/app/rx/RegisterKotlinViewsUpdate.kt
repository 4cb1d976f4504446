/*
 * Adapts a Kotlin lambda to IRxLoader.ViewsUpdate, passing each model to the callback.
 */
package com.valdelor.app.rx

class RegisterKotlinViewsUpdate<M : RxFragmentModel>(private val viewCallback: (model: M) -> Unit) : IRxLoader.ViewsUpdate<M> {
    override fun call(model: M) {
        return viewCallback.invoke(model)
    }
}
