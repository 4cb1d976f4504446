package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ViewsUpdate; the model passes through unchanged.
 */
class RegisterKotlinViewsUpdate(private val viewCallback: (model: RxFragmentModel) -> Unit) : IRxLoader.ViewsUpdate<RxFragmentModel> {
    override fun call(model: RxFragmentModel) {
        return viewCallback.invoke(model)
    }
}
