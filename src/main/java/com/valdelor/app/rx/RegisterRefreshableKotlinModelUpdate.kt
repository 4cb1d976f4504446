package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ModelUpdate for refreshable loaders; data passes unchanged.
 */
class RegisterRefreshableKotlinModelUpdate(private val modelCallback: (Any?) -> Unit) : IRxLoader.ModelUpdate<Any?> {
    override fun call(data: Any?) {
        return modelCallback.invoke(data)
    }
}
