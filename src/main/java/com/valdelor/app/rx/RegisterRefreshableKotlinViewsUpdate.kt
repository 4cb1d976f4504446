package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ViewsUpdate for refreshable loaders; model passes unchanged.
 */
class RegisterRefreshableKotlinViewsUpdate(private val viewCallback: (model: RxFragmentModel) -> Unit) : IRxLoader.ViewsUpdate<RxFragmentModel> {
    override fun call(model: RxFragmentModel) {
        return viewCallback.invoke(model)
    }
}
