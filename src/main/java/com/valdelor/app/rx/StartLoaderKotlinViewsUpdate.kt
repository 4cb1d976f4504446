package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ViewsUpdate for one-shot loaders; model passes unchanged.
 */
class StartLoaderKotlinViewsUpdate(private val viewCallback: (model: RxFragmentModel) -> Unit) : IRxLoader.ViewsUpdate<RxFragmentModel> {
    override fun call(model: RxFragmentModel) {
        return viewCallback.invoke(model)
    }
}
