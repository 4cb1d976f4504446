package com.valdelor.app.rx

/**
 * Adapts a Kotlin lambda to IRxLoader.ModelUpdate for one-shot loaders; data passes unchanged.
 */
class StartLoaderKotlinModelUpdate(private val modelCallback: (Any?) -> Unit) : IRxLoader.ModelUpdate<Any?> {
    override fun call(data: Any?) {
        return modelCallback.invoke(data)
    }
}
